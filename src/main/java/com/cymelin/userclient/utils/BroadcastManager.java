package com.cymelin.userclient.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends and receives the app's own broadcasts by action name. Broadcasts stay inside the app; one
 * receiver is kept per action, so adding an action again replaces the receiver registered before.
 */
public class BroadcastManager {

    private static BroadcastManager instance;

    private final Context context;
    private final Map<String, BroadcastReceiver> receivers = new HashMap<>();

    private BroadcastManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        // A new application (a new process) gets a new manager.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    public void addAction(String action, BroadcastReceiver receiver) {
        BroadcastReceiver old = receivers.put(action, receiver);
        if (old != null) {
            context.unregisterReceiver(old);
        }
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void sendBroadcast(String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
