package com.cymelin.mvp.app;

import android.app.Application;

/**
 * Base Application of the MVP module. The HTTP interceptor reads the login token through it, so
 * the app's own Application decides where the token comes from.
 */
public class MvpApp extends Application {

    private static MvpApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MvpApp getInstance() {
        return instance;
    }

    /**
     * No token by default: requests then go out without the Token header.
     */
    public String getToken() {
        return null;
    }
}
