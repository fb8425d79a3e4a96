/*
 * Stands for the QQ sign-in SDK's profile request (com.tencent.connect.UserInfo). A plain
 * stand-in, not the vendor's SDK: the profile comes from QQ's open platform, a host not served
 * here, so the request ends in the listener's onError.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "QQ open platform not reachable",
                        "profile of " + token.getOpenId()));
            }
        });
    }
}
