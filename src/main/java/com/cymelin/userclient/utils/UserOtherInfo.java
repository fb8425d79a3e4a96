/*
 * Keeps the Ys access token in an MMKVHelper store named "UserOtherInfo", reached through a lazily
 * created shared instance; the setter returns false and the getter returns an empty string when no
 * helper is set.
 */
package com.cymelin.userclient.utils;

import android.content.Context;

import com.cymelin.mvp.utils.MMKVHelper;

public class UserOtherInfo {

    private static UserOtherInfo userOtherInfo;
    private static MMKVHelper mmkvHelper;
    public static UserOtherInfo getInstance(Context context) {
        if (userOtherInfo == null) {
            userOtherInfo = new UserOtherInfo(context);
        }

        return userOtherInfo;
    }

    /**
     * Each construction replaces the static helper that every instance shares.
     */
    public UserOtherInfo(Context context) {
        mmkvHelper = new MMKVHelper().init(context, "UserOtherInfo");
    }

    public boolean setYsAccessToken(String ysAccessToken) {
        if (mmkvHelper != null) {
            mmkvHelper.putObject("YsAccessToken", ysAccessToken);
            return true;
        } else {
            return false;
        }
    }

    public String getYsAccessToken() {
        if (mmkvHelper != null) {
            return mmkvHelper.getObject("YsAccessToken", "");
        }

        return "";
    }

}
