/*
 * Plays and stops one shared door-call ringtone held in a static field, and keeps pending push
 * messages as a single list stored through MyAppUtils under one key. callPlay and callStop work on
 * that same ringtone, so a stop from any caller ends a ring started by another.
 * addPushMessageToLocal reads the whole stored list, appends to it and writes it back.
 * initPushMessage stops the ring and overwrites the list with an empty one.
 */
package com.cymelin.userclient.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.cymelin.mvp.utils.ZLLog;
import com.cymelin.userclient.jPush.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息工具类：门禁呼叫铃声，以及未及时处理的推送消息的本地保存.
 */
public class PushMessageUtils {
    private static final String TAG = "PushMessageUtils";
    /** 本地保存推送消息的键 */
    private static final String FILE_INFO_PUSH_MESSAGE_LIST = "FILE_INFO_PUSH_MESSAGE_LIST";

    /**
     * It is null when no ring has been started or after a stop, which makes callPlay build a new
     * Ringtone.
     */
    private static Ringtone ringtone;

    /**
     * 播放门禁呼叫铃声. A ring already playing keeps playing.
     */
    public static void callPlay(Context context) {
        if (ringtone != null && ringtone.isPlaying()) {
            return;
        }
        // The user's chosen phone ringtone comes first; when none is set, the default notification
        // sound is used instead.
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
        if (ringtone == null) {
            ZLLog.w(TAG, "callPlay: no ringtone");
            return;
        }
        // Looping exists only from Android P on, so on older versions the sound plays once and is
        // not repeated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ringtone.setLooping(true);
        }
        ringtone.play();
    }

    /**
     * 停止门禁呼叫铃声
     */
    public static void callStop(Context context) {
        stopRingtone();
    }

    private static void stopRingtone() {
        if (ringtone != null) {
            ringtone.stop();
            // Clearing the field makes the next callPlay build a new Ringtone instead of reusing
            // the stopped one.
            ringtone = null;
        }
    }

    /**
     * 将推送消息保存至本地 (appended to the list kept under FILE_INFO_PUSH_MESSAGE_LIST).
     */
    public static void addPushMessageToLocal(Context context, PushMessage pushMessage) {
        if (pushMessage == null) {
            return;
        }
        // readPushMessages always returns a fresh, mutable list, so the append works even when
        // nothing was stored yet.
        List<PushMessage> list = readPushMessages(context);
        list.add(pushMessage);
        MyAppUtils.saveFileInfo(context, list, FILE_INFO_PUSH_MESSAGE_LIST);
    }

    /**
     * 推送工具类初始化：停止铃声，清空本地保存的推送消息 (called when the user logs out).
     */
    public static void initPushMessage(Context context) {
        callStop(context);
        MyAppUtils.saveFileInfo(context, new ArrayList<PushMessage>(), FILE_INFO_PUSH_MESSAGE_LIST);
    }

    @SuppressWarnings("unchecked")
    private static List<PushMessage> readPushMessages(Context context) {
        Object stored = MyAppUtils.readFileListInfo(context, PushMessage.class, FILE_INFO_PUSH_MESSAGE_LIST);
        List<PushMessage> list = new ArrayList<>();
        // Anything stored that is not a List, including nothing at all, gives an empty list.
        if (stored instanceof List) {
            list.addAll((List<PushMessage>) stored);
        }
        return list;
    }
}
