/*
 * Stands in for the camera cloud SDK's LogUtil (com.videogo.util; not served here): writes to the
 * Android log.
 */
package com.videogo.util;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
