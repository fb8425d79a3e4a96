// Stands in for the push service on the phone (its client, cn.jpush, is a plain stand-in in the app):
// the driver's "push" command hands a notification that arrived (its extras, the JSON the app's
// server sent) to the app's push receivers, as the service's client does.
package com.cymelin.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.jpush.android.api.JPushInterface;

final class Push {
    private static int notifications;

    private Push() {
    }

    static void deliver(Context app, String extras) throws ReflectiveOperationException {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, ++notifications);
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
                    .onReceive(app, intent);
        }
    }
}
