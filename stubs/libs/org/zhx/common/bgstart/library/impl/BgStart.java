/*
 * Stands in for the BgStart library's BgStart (not served here), which asks some phone makers'
 * systems for leave to start activities from the background. This host has no such restriction:
 * the permission counts as granted, and startActivity starts the activity directly (as a new task
 * when the context is not an Activity).
 */
package org.zhx.common.bgstart.library.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.zhx.common.bgstart.library.api.PermissionLisenter;

public class BgStart {

    private static final BgStart INSTANCE = new BgStart();

    public static BgStart getInstance() {
        return INSTANCE;
    }

    public void requestStartPermisstion(Activity activity, PermissionLisenter listener, String... brands) {
        if (listener != null) {
            listener.onGranted();
        }
    }

    public void startActivity(Context context, Intent intent, String activityClassName) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
