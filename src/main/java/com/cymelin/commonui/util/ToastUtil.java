package com.cymelin.commonui.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts with the application context, so a closing screen does not cut them off.
 */
public class ToastUtil {

    public static void shortToast(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
