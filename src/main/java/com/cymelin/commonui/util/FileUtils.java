package com.cymelin.commonui.util;

import android.content.Context;

import java.io.File;

/**
 * The app's cache directories.
 */
public class FileUtils {

    /**
     * The sub-directory subDir of the app's cache directory, made when missing.
     */
    public static File getCacheDirectory(Context context, String subDir) {
        File dir = new File(context.getCacheDir(), subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
