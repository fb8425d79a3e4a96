/*
 * Stands for the QQ sign-in SDK's entry point (com.tencent.tauth.Tencent). A plain stand-in, not
 * the vendor's SDK: login signs in the test account of QQ's sign-in stand-in (QQAccount), whose
 * user consents, and answers the listener on the main thread with its openid and an access token,
 * as the SDK does (through its web sign-in when the QQ app is not on the phone). It starts no
 * activity, so no activity result is ever its own.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQAccount;
import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        String[] signedIn = QQAccount.signIn(token.getAppId());
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0).put("openid", signedIn[0]).put("access_token", signedIn[1]).put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(answer));
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        return false;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken);
    }

    public QQToken getQQToken() {
        return token;
    }
}
