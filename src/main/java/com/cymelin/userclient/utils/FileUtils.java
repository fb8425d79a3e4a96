package com.cymelin.userclient.utils;

import com.cymelin.userclient.app.MyApp;

/**
 * The app's directories for files it makes.
 */
public class FileUtils {

    /**
     * The directory for pictures the app saves (its own pictures directory).
     */
    public static String initPath() {
        return FileSaveUtils.initPicturePath(MyApp.getInstance());
    }
}
