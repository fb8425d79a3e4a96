package com.cymelin.userclient.utils;

import android.content.Context;

import com.cymelin.mvp.utils.MMKVHelper;

/**
 * Keeps the results of QQ / WeChat login in the MMKV store "ThirdLoginInfo", so that one screen
 * (e.g. WXEntryActivity) can leave them for another (LoginActivity, BindAccountActivity,
 * BindMobileActivity). getInstance returns the first instance it creates.
 */
public class ThirdLoginInfo {

    private static ThirdLoginInfo thirdLoginInfo;
    private static MMKVHelper mmkvHelper;

    public ThirdLoginInfo(Context context) {
        mmkvHelper = new MMKVHelper().init(context, "ThirdLoginInfo");
    }

    public static ThirdLoginInfo getInstance(Context context) {
        if (thirdLoginInfo == null) {
            thirdLoginInfo = new ThirdLoginInfo(context);
        }

        return thirdLoginInfo;
    }

    /**
     * Removes every key: WeChat and QQ results and the third-party id and type.
     */
    public void clear() {
        if (mmkvHelper != null) {
            mmkvHelper.clear();
        }
    }

    /**
     * WeChat's answer to the last login request: 0 agreed, -2 cancelled, -4 refused. 1 (also
     * when nothing is stored) means there is no answer to act on.
     */
    public void setWxErrorCode(int wxErrorCode) {
        if (mmkvHelper != null) {
            mmkvHelper.putObject("WxErrorCode", wxErrorCode);
        }
    }

    public int getWxErrorCode() {
        if (mmkvHelper != null) {
            return mmkvHelper.getObject("WxErrorCode", 1);
        }
        return 1;
    }

    public void setWxOpenId(String wxOpenId) {
        putString("WxOpenId", wxOpenId);
    }

    public String getWxOpenId() {
        return getString("WxOpenId");
    }

    public void setWxNikeName(String wxNikeName) {
        putString("WxNikeName", wxNikeName);
    }

    public String getWxNikeName() {
        return getString("WxNikeName");
    }

    public void setWxHeadImgUrl(String wxHeadImgUrl) {
        putString("WxHeadImgUrl", wxHeadImgUrl);
    }

    public String getWxHeadImgUrl() {
        return getString("WxHeadImgUrl");
    }

    public void setQQOpenId(String qqOpenId) {
        putString("QQOpenId", qqOpenId);
    }

    public void setQQNikeName(String qqNikeName) {
        putString("QQNikeName", qqNikeName);
    }

    /**
     * The open id the server returned for the third-party login; BindMobileActivity sends it as
     * thirdId.
     */
    public void setOpenId(String openId) {
        putString("OpenId", openId);
    }

    public String getOpenId() {
        return getString("OpenId");
    }

    public void setThirdId(long thirdId) {
        if (mmkvHelper != null) {
            mmkvHelper.putObject("ThirdId", thirdId);
        }
    }

    /**
     * 0 WeChat, 1 QQ.
     */
    public void setThirdType(int thirdType) {
        if (mmkvHelper != null) {
            mmkvHelper.putObject("ThirdType", thirdType);
        }
    }

    public int getThirdType() {
        if (mmkvHelper != null) {
            return mmkvHelper.getObject("ThirdType", 0);
        }
        return 0;
    }

    /** A null value is stored as "". */
    private void putString(String key, String value) {
        if (mmkvHelper != null) {
            mmkvHelper.putObject(key, value == null ? "" : value);
        }
    }

    private String getString(String key) {
        if (mmkvHelper != null) {
            return mmkvHelper.getObject(key, "");
        }
        return "";
    }
}
