// Stands in for the push service on the phone (its client, cn.jpush, is a plain stand-in in the app):
// the driver's "push" command hands a notification that arrived (its extras, the JSON the app's
// server sent) to the app's push receivers, as the service's client does; its "open" command is the
// user tapping the last notification that arrived, which the receivers then hear opened.
package com.cymelin.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.jpush.android.api.JPushInterface;

final class Push {
    private static int notifications;
    /** The extras of the last notification that arrived, null before one. */
    private static String last;

    private Push() {
    }

    static void deliver(Context app, String extras) throws ReflectiveOperationException {
        last = extras;
        send(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, extras, ++notifications);
    }

    /** The user taps the last notification that arrived; "" once done, else why not. */
    static String open(Context app) throws ReflectiveOperationException {
        if (last == null) return "no notification has arrived\n";
        send(app, JPushInterface.ACTION_NOTIFICATION_OPENED, last, notifications);
        return "";
    }

    private static void send(Context app, String action, String extras, int id) throws ReflectiveOperationException {
        Intent intent = new Intent(action)
                .addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, id);
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
                    .onReceive(app, intent);
        }
    }
}
