package com.cymelin.userclient.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cymelin.mvp.utils.ZLLog;
import com.peergine.android.livemulti.pgLibLiveMultiRender;

import org.greenrobot.eventbus.EventBus;

/**
 * P2P对讲：以当前用户身份登录P2P服务器，持有唯一的直播对象 m_Live.
 * Node events are posted on EventBus as P2PData. Events of the node itself (Login, Logout) carry
 * no peer, so they are posted with dataMac as sCapID: the door call screen that set it then
 * sees them.
 */
public class P2PUtils {
    private static final String TAG = "P2P";

    private static P2PUtils p2PUtils;

    /** P2P服务器地址: the system property cymelin.p2p (runs point it at this machine), else the given one. */
    public static String serverAddress() {
        return System.getProperty("cymelin.p2p", "203.0.113.1:7781");
    }

    private final pgLibLiveMultiRender m_Live;
    /** 已登录的用户名, null 表示未登录 */
    private String loginUser;
    private boolean isLogin;
    /** 当前已连接的门禁设备 */
    private String mac = "";
    /** 门禁呼叫界面正在处理的设备 */
    private String dataMac = "";

    private P2PUtils(Context context) {
        m_Live = new pgLibLiveMultiRender(context.getApplicationContext());
        m_Live.SetEventListener(this::onEvent);
    }

    public static synchronized P2PUtils getInstance(Context context) {
        if (p2PUtils == null) {
            p2PUtils = new P2PUtils(context);
        }
        return p2PUtils;
    }

    /**
     * 登录P2P服务器. Does nothing without a logged-in user or when this user is already logged in
     * (or logging in); another user's session is ended first.
     */
    public void logInNow(Context context) {
        long userId = UserInfo.getInstance(context).getUserId();
        if (userId == 0) {
            ZLLog.w(TAG, "logInNow: no user");
            return;
        }
        String user = String.valueOf(userId);
        if (user.equals(loginUser)) {
            return;
        }
        if (loginUser != null) {
            logOut();
        }
        loginUser = user;
        int code = m_Live.Initialize(user, "", serverAddress());
        ZLLog.i(TAG, "logInNow " + user + " code " + code);
        if (code != pgLibLiveMultiRender.ERR_NONE) {
            loginUser = null;
        }
    }

    /** 注销P2P */
    public void logOut() {
        m_Live.Clean();
        loginUser = null;
        isLogin = false;
        mac = "";
    }

    public boolean isLogin() {
        return isLogin;
    }

    public pgLibLiveMultiRender getM_Live() {
        return m_Live;
    }

    public String getMac() {
        return mac;
    }

    public String getDataMac() {
        return dataMac;
    }

    public void setDataMac(String dataMac) {
        this.dataMac = dataMac == null ? "" : dataMac;
    }

    private void onEvent(String sAct, String sData, String sCapID) {
        switch (sAct) {
            case "Login":
                isLogin = loginUser != null;
                break;
            case "Logout":
                // After logOut the node is already logged out; its own late Logout must not
                // forget the user that logs in next.
                if (isLogin) {
                    loginUser = null;
                }
                isLogin = false;
                break;
            case "Connect":
                mac = sCapID;
                break;
            case "Disconnect":
            case "Offline":
                if (TextUtils.equals(mac, sCapID)) {
                    mac = "";
                }
                break;
            default:
        }
        P2PData data = new P2PData();
        data.setSAct(sAct);
        data.setSData(sData == null ? "" : sData);
        data.setSCapID(TextUtils.isEmpty(sCapID) ? dataMac : sCapID);
        EventBus.getDefault().post(data);
    }
}
