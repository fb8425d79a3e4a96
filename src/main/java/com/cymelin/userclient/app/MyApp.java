package com.cymelin.userclient.app;

import com.cymelin.mvp.app.MvpApp;
import com.cymelin.userclient.model.User;
import com.cymelin.userclient.utils.UserInfo;
import com.tencent.mmkv.MMKV;

import android.text.TextUtils;

/**
 * The application. A user is logged in once one is stored; a login is needed while no token is
 * stored for that user.
 */
public class MyApp extends MvpApp {

    private static MyApp instance;
    private static User currentUser;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static void setCurrentUser(User user) {
        currentUser = user;
    }

    public static boolean isLogin() {
        return UserInfo.getInstance(instance).getUserId() != 0;
    }

    public static boolean isNeedLogin() {
        return TextUtils.isEmpty(UserInfo.getInstance(instance).getToken());
    }

    @Override
    public String getToken() {
        if (currentUser != null && !TextUtils.isEmpty(currentUser.getToken())) {
            return currentUser.getToken();
        }
        return UserInfo.getInstance(this).getToken();
    }
}
