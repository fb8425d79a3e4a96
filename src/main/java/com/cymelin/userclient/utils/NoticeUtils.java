/*
 * Plays alert feedback: one-off or patterned vibration through the system Vibrator, a single
 * notification sound, and a looping ringtone held in one static MediaPlayer. playRing calls
 * stopRing to release the previous player before it creates a new one. isPlaying and stopRing both
 * work on that same field, so at most one looping ringtone is held at a time.
 */
package com.cymelin.userclient.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

/**
 * NoticeUtils
 *
 */

public class NoticeUtils {
    /**
     * 震动（一定时间）
     *
     * @todo 需要添加权限  <uses-permission android:name="android.permission.VIBRATE"/>
     */
    public static void vibrate(Context context, long milliseconds) {

        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * 指定震动时间及暂停时间
     *
     * @param pattern 时间数组  {400, 1000, 500, 1000}
     * @param isRepeat 重复开始的下标，-1 表示只震动一次
     */
    public static void vibrate(Context context, long[] pattern, int isRepeat) {
        // Pattern elements alternate wait and vibrate durations in milliseconds, starting with a
        // wait; isRepeat is the index to loop back to, and a non-negative value keeps vibrating
        // until virateCancle is called.
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(pattern, isRepeat);
    }

    /**
     * 停止震动
     */
    public static void virateCancle(Context context) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.cancel();
    }

    /**
     * 播放系统默认铃声
     */
    public static void playNotificationRing(Context context) {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(context, notification);
        // Plays once; the Ringtone object is not kept, so this class cannot stop it.
        r.play();
    }

    /**
     * 开启振动
     */
    public static void playNotificationVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Starts immediately, vibrates 180 ms, pauses 80 ms, vibrates 120 ms, and does not repeat.
        long[] pattern = { 0, 180, 80, 120 };
        vibrator.vibrate(pattern, -1);

    }

    private static MediaPlayer mMediaPlayer;

    /**
     * 循环播放系统默认铃声
     */
    public static void playRing(Context context) {
        try {
            // TYPE_ALL asks for the default sound of any ringtone type rather than only the
            // notification sound.
            Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALL);
            // Stops and releases any previous player before replacing the reference.
            stopRing();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(context, alert);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mMediaPlayer.setLooping(true);
            // prepare is synchronous, so the call blocks until the source is ready; any failure
            // here is only printed.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否正在播放
     */
    public static boolean isPlaying() {
        // Returns false when no player exists or the query throws.
        try {
            if (mMediaPlayer != null) {
                return mMediaPlayer.isPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 停止播放资源声音
     */
    public static void stopRing() {
        try {
            if (mMediaPlayer != null) {
                // The player is stopped if it is playing, then released, and the field is cleared.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
