/*
 * Stands for the P2P intercom SDK's live render (com.peergine.android.livemulti.pgLibLiveMultiRender):
 * the app's node on the intercom P2P service, through which it reaches door stations. A plain
 * stand-in, not the vendor's SDK: the P2P service is a host not served here, so there is no
 * network. Initialize logs the node in at once; no door station can be reached, so Connect is
 * answered with an "Offline" event for that peer, and per-peer calls answer ERR_NO_PEER.
 * Events come to the listener on the main thread, after the call that caused them returns.
 */
package com.peergine.android.livemulti;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class pgLibLiveMultiRender {

    /** Receives node events: sAct names the event, sCapID the peer ("" for the node itself). */
    public interface OnEventListener {
        void event(String sAct, String sData, String sCapID);
    }

    public static final int ERR_NONE = 0;
    public static final int ERR_NOT_INITIALIZED = 1;
    /** The peer is not connected (the app treats this like success when ending a session). */
    public static final int ERR_NO_PEER = 6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnEventListener listener;
    private String user;

    public pgLibLiveMultiRender(Context context) {
        pgLibLiveMultiView.setContext(context);
    }

    public void SetEventListener(OnEventListener eventListener) {
        listener = eventListener;
    }

    public int Initialize(String sUser, String sPass, String sSvrAddr) {
        user = sUser;
        report("Login", "0", "");
        return ERR_NONE;
    }

    public void Clean() {
        if (user != null) {
            user = null;
            report("Logout", "0", "");
        }
    }

    public int Connect(String sCapID) {
        if (user == null) {
            return ERR_NOT_INITIALIZED;
        }
        report("Offline", "", sCapID);
        return ERR_NONE;
    }

    public void Disconnect(String sCapID) {
    }

    public int VideoShowMode(int iMode) {
        return ERR_NONE;
    }

    public int VideoModeSize(int iMode, int iWidth, int iHeight) {
        return ERR_NONE;
    }

    public int VideoStart(String sCapID, int iStream, String sParam, SurfaceView view) {
        return ERR_NO_PEER;
    }

    public int VideoStop(String sCapID, int iStream) {
        return ERR_NO_PEER;
    }

    public int AudioStart(String sCapID, int iStream, String sParam) {
        return ERR_NO_PEER;
    }

    public int AudioStop(String sCapID, int iStream) {
        return ERR_NO_PEER;
    }

    public int AudioSyncDelay(String sCapID, int iStream, int iDelay) {
        return ERR_NO_PEER;
    }

    public int AudioMute(String sCapID, int iStream, boolean bInput, boolean bOutput) {
        return ERR_NO_PEER;
    }

    public int MessageSend(String sCapID, String sMsg) {
        return ERR_NO_PEER;
    }

    private void report(final String sAct, final String sData, final String sCapID) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.event(sAct, sData, sCapID);
                }
            }
        });
    }
}
