/*
 * Stands for the QQ sign-in SDK's profile request (com.tencent.connect.UserInfo). A plain
 * stand-in, not the vendor's SDK: QQ's sign-in stand-in (QQAccount) answers the signed-in
 * account's profile, with its nickname, for a token it issued to that openid, and an error for
 * any other; the listener hears it on the main thread.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQAccount;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!QQAccount.valid(token.getOpenId(), token.getAccessToken())) {
                    listener.onError(new UiError(100016, "access token invalid", "profile of " + token.getOpenId()));
                    return;
                }
                try {
                    listener.onComplete(new JSONObject().put("ret", 0).put("nickname", QQAccount.NICKNAME));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
