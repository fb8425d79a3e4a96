/*
 * Stands for the P2P intercom SDK's live render (com.peergine.android.livemulti.pgLibLiveMultiRender):
 * the app's node on the intercom P2P service, through which it reaches door stations. A plain
 * stand-in, not the vendor's SDK or protocol: it talks plain HTTP to the service at the address
 * Initialize names (host:port; stubs/server's P2pServer in runs): /login, /connect, /message,
 * /disconnect and /logout with user and peer in the query; each answer lists the events to
 * report, one a line ("<event>\t<data>"). An unreachable service reports a peer "Offline". No
 * audio or video flows. Events come to the listener on the main thread, in order, after the
 * call that caused them returns; none comes of a session that Clean ended.
 */
package com.peergine.android.livemulti;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
    private final ExecutorService network = Executors.newSingleThreadExecutor();
    private final Set<String> peers = ConcurrentHashMap.newKeySet();
    private OnEventListener listener;
    private String user;
    private String server;
    /** The sessions Clean has ended: what a request answers after its session ended is not reported. */
    private volatile int ended;

    public pgLibLiveMultiRender(Context context) {
        pgLibLiveMultiView.setContext(context);
    }

    public void SetEventListener(OnEventListener eventListener) {
        listener = eventListener;
    }

    public int Initialize(String sUser, String sPass, String sSvrAddr) {
        user = sUser;
        server = sSvrAddr;
        send("login", "", "");
        return ERR_NONE;
    }

    public void Clean() {
        if (user != null) {
            send("logout", "", "");
            ended++;
            report("Logout", "0", "", ended);
            user = null;
            peers.clear();
        }
    }

    public int Connect(String sCapID) {
        if (user == null) {
            return ERR_NOT_INITIALIZED;
        }
        send("connect", sCapID, "");
        return ERR_NONE;
    }

    public void Disconnect(String sCapID) {
        if (peers.remove(sCapID)) {
            send("disconnect", sCapID, "");
            report("Disconnect", "", sCapID, ended);
        }
    }

    public int VideoShowMode(int iMode) {
        return ERR_NONE;
    }

    public int VideoModeSize(int iMode, int iWidth, int iHeight) {
        return ERR_NONE;
    }

    public int VideoStart(String sCapID, int iStream, String sParam, SurfaceView view) {
        return connected(sCapID);
    }

    public int VideoStop(String sCapID, int iStream) {
        return connected(sCapID);
    }

    public int AudioStart(String sCapID, int iStream, String sParam) {
        return connected(sCapID);
    }

    public int AudioStop(String sCapID, int iStream) {
        return connected(sCapID);
    }

    public int AudioSyncDelay(String sCapID, int iStream, int iDelay) {
        return connected(sCapID);
    }

    public int AudioMute(String sCapID, int iStream, boolean bInput, boolean bOutput) {
        return connected(sCapID);
    }

    public int MessageSend(String sCapID, String sMsg) {
        if (connected(sCapID) == ERR_NONE) {
            send("message", sCapID, sMsg);
        }
        return connected(sCapID);
    }

    private int connected(String sCapID) {
        return peers.contains(sCapID) ? ERR_NONE : ERR_NO_PEER;
    }

    /** Sends one request to the service off the main thread and reports the events it answers. */
    private void send(final String what, final String peer, final String body) {
        final String address = "http://" + server + "/" + what + "?user=" + Uri.encode(user) + "&peer=" + Uri.encode(peer);
        final int session = ended;
        network.execute(new Runnable() {
            @Override
            public void run() {
                String answer;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    try (InputStream in = connection.getInputStream()) {
                        answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                } catch (Exception e) {
                    answer = what.equals("connect") ? "Offline\t" : "";
                }
                for (String line : answer.split("\n")) {
                    int tab = line.indexOf('\t');
                    if (tab > 0) {
                        if (line.startsWith("Connect\t") && session == ended) {
                            peers.add(peer);
                        }
                        report(line.substring(0, tab), line.substring(tab + 1), peer, session);
                    }
                }
            }
        });
    }

    private void report(final String sAct, final String sData, final String sCapID, final int session) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && session == ended) {
                    listener.event(sAct, sData, sCapID);
                }
            }
        });
    }
}
