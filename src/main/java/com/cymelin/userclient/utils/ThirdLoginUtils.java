package com.cymelin.userclient.utils;

import android.app.Activity;
import android.content.Context;

import com.cymelin.commonui.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * 第三方登录：QQ、微信. The QQ results come back to the given listener (through
 * Tencent.onActivityResultData in the calling activity); the WeChat result comes to
 * wxapi.WXEntryActivity, which leaves it in ThirdLoginInfo.
 */
public class ThirdLoginUtils {
    /** Same app id as wxapi.WXEntryActivity uses. */
    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static final String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";

    /**
     * QQ登录
     */
    public static void loginQQ(Activity activity, IUiListener listener) {
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        tencent.login(activity, "all", listener);
    }

    /**
     * 获取QQ用户信息 (the listener gets a JSONObject with "nickname")
     */
    public static void getQQUserInfo(Context context, String openId, String accessToken,
                                     String expiresIn, IUiListener listener) {
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());
        tencent.setOpenId(openId);
        tencent.setAccessToken(accessToken, expiresIn);
        new com.tencent.connect.UserInfo(context, tencent.getQQToken()).getUserInfo(listener);
    }

    /**
     * 微信登录
     */
    public static void loginWX(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtil.shortToast(activity, "您还未安装微信客户端");
            return;
        }
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }
}
