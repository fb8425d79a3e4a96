package com.cymelin.userclient.ui.widget.utils;

import android.os.Build;

/**
 * Android version checks.
 */
public class VersionUtils {

    /**
     * Android 10 (Q) or newer: files of shared storage are read through content Uris.
     */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
