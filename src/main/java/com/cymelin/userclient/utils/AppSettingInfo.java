/*
 * Keeps app settings in an MMKV store named AppSettingInfo behind a lazily created shared
 * instance; it holds only the time a verification code was sent.
 */
package com.cymelin.userclient.utils;

import android.content.Context;

import com.cymelin.mvp.utils.MMKVHelper;

public class AppSettingInfo {

    private static AppSettingInfo appSettingInfo;
    /**
     * This field is static but set in the constructor, so each new AppSettingInfo reinitialises
     * the store that all instances share.
     */
    private static MMKVHelper mmkvHelper;

    public AppSettingInfo(Context context) {
        mmkvHelper = new MMKVHelper().init(context, "AppSettingInfo");
    }

    public static AppSettingInfo getInstance(Context context) {
        if (appSettingInfo == null) {
            appSettingInfo = new AppSettingInfo(context);
        }

        return appSettingInfo;
    }

    public void setSendCodeTime(long time) {
        if (mmkvHelper != null) {
            mmkvHelper.putObject("SendCodeTime", time);
        }
    }

    public long getSendCodeTime() {
        if (mmkvHelper != null) {
            // Returns 0L when nothing is stored; the cast expects the stored value to be a Long.
            return (long) mmkvHelper.getObject("SendCodeTime", 0L);
        }
        return 0L;
    }


}
