/*
 * Keeps the logged-in user's fields in the MMKV store "UserInfo" and reads them back, falling back
 * to an empty string or zero when a key is missing. getInstance keeps the first instance it
 * creates. The store handle is a static field that each constructor sets, so all getters and
 * setters work on the same store. saveUser writes every field, and clearUser wipes the store but
 * restores the mobile. A getUserId of 0 means no user is stored.
 */
package com.cymelin.userclient.utils;

import android.content.Context;

import com.cymelin.mvp.utils.MMKVHelper;
import com.cymelin.userclient.model.User;

/**
 * The logged-in user, kept in the "UserInfo" store: profile, login token and MQTT password.
 */
public class UserInfo {

    private static UserInfo userInfo;
    /**
     * This field is static and is reassigned by every constructor call, including a direct new
     * UserInfo, so all instances use the store opened last.
     */
    private static MMKVHelper mmkvHelper;

    public UserInfo(Context context) {
        mmkvHelper = new MMKVHelper().init(context, "UserInfo");
    }

    public static UserInfo getInstance(Context context) {
        if (userInfo == null) {
            userInfo = new UserInfo(context);
        }
        return userInfo;
    }

    /**
     * Stores the user's fields; null clears the stored user (the mobile stays, to prefill the
     * login screen). Returns whether the user is stored.
     */
    public boolean saveUser(Context context, User user) {
        if (user == null) {
            clearUser();
            return true;
        }
        mmkvHelper.putObject("UserId", user.getUserId());
        mmkvHelper.putObject("Username", nonNull(user.getUsername()));
        mmkvHelper.putObject("Nickname", nonNull(user.getNickname()));
        mmkvHelper.putObject("Mobile", nonNull(user.getMobile()));
        mmkvHelper.putObject("Photo", nonNull(user.getPhoto()));
        mmkvHelper.putObject("Password", nonNull(user.getPassword()));
        mmkvHelper.putObject("MQTTPassword", nonNull(user.getMqttPassword()));
        mmkvHelper.putObject("Token", nonNull(user.getToken()));
        // A missing jump type is stored as 0, the same value getJumpType returns when nothing is
        // stored.
        mmkvHelper.putObject("JumpType", user.getJumpType() == null ? 0 : user.getJumpType());
        // The result is found by reading the id back from the store and comparing it with the
        // user's id.
        return getUserId() == user.getUserId();
    }

    public void clearUser() {
        // The mobile is read before the wipe and written back after it, so the login screen can
        // still prefill it. Every other key is removed, including the token and both passwords.
        String mobile = getMobile();
        mmkvHelper.clear();
        setMobile(mobile);
    }

    public long getUserId() {
        return mmkvHelper.getObject("UserId", 0L);
    }

    public String getUsername() {
        return mmkvHelper.getObject("Username", "");
    }

    public String getNickname() {
        return mmkvHelper.getObject("Nickname", "");
    }

    public String getMobile() {
        return mmkvHelper.getObject("Mobile", "");
    }

    public void setMobile(String mobile) {
        mmkvHelper.putObject("Mobile", nonNull(mobile));
    }

    public String getPhoto() {
        return mmkvHelper.getObject("Photo", "");
    }

    public String getPassword() {
        return mmkvHelper.getObject("Password", "");
    }

    public String getToken() {
        return mmkvHelper.getObject("Token", "");
    }

    public int getJumpType() {
        return mmkvHelper.getObject("JumpType", 0);
    }

    public String getMQTTPassword() {
        return mmkvHelper.getObject("MQTTPassword", "");
    }

    public void setMQTTPassword(String password) {
        mmkvHelper.putObject("MQTTPassword", nonNull(password));
    }

    /**
     * Every string write goes through this method, so the store never holds a null string. For
     * example, a user with no photo is stored with "" under Photo.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
