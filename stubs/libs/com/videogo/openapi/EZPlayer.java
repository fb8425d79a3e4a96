/*
 * Stands in for the camera cloud SDK's EZPlayer (com.videogo.openapi; the camera cloud is a host
 * not served here): a player that opens no stream. Starting live view, playback and talk asks the
 * camera cloud's stand-in (see EZOpenSDK) on a thread of its own: a device that is offline is
 * reported to the Handler as message 103 (live view) or 206 (playback) with an ErrorInfo 400901,
 * a token the cloud does not take as message 110002; an online device is reached, but no picture
 * comes, so nothing is reported, there is nothing to capture or record, and sound has nothing to
 * play.
 */
package com.videogo.openapi;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;

public class EZPlayer {

    private static final int MSG_REALPLAY_PLAY_FAIL = 103;
    private static final int MSG_REMOTEPLAYBACK_PLAY_FAIL = 206;
    private static final int MSG_TOKEN_INVALID = 110002;
    private static final int TOKEN_INVALID = 400902;

    private final String deviceSerial;
    private volatile Handler handler;

    EZPlayer(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    /** Tells the cloud what the player starts or stops, and reports a failure as the message given. */
    private void ask(String call, String state, int failure) {
        new Thread(() -> {
            try {
                EZOpenSDK.call(call, deviceSerial, "state", state);
            } catch (BaseException e) {
                Handler target = handler;
                if (target != null && failure != 0) {
                    if (e.getErrorCode() == TOKEN_INVALID) {
                        target.sendEmptyMessage(MSG_TOKEN_INVALID);
                    } else {
                        target.obtainMessage(failure, e.getErrorInfo()).sendToTarget();
                    }
                }
            }
        }).start();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setPlayVerifyCode(String verifyCode) {
    }

    public void setSurfaceHold(SurfaceHolder holder) {
    }

    public void setSurfaceEx(SurfaceTexture surface) {
    }

    public void startRealPlay() {
        ask("live", "live view start", MSG_REALPLAY_PLAY_FAIL);
    }

    public void stopRealPlay() {
    }

    public void release() {
        handler = null;
    }

    public void openSound() {
    }

    public void closeSound() {
    }

    public void startVoiceTalk() {
        ask("talk", "start", 0);
    }

    public void stopVoiceTalk() {
        ask("talk", "stop", 0);
    }

    public void setVoiceTalkStatus(boolean talking) {
    }

    /** 0 when a picture was saved; -1 here, as no picture comes. */
    public int capturePicture(String path) {
        return -1;
    }

    /** false: no stream comes to record. */
    public boolean startLocalRecordWithFile(String path) {
        return false;
    }

    public void stopLocalRecord() {
    }

    public void setStreamDownloadCallback(EZOpenSDKListener.EZStreamDownloadCallback callback) {
    }

    public void startPlayback(EZCloudRecordFile file) {
        ask("live", "playback start " + file.getFileId(), MSG_REMOTEPLAYBACK_PLAY_FAIL);
    }

    public void startPlayback(EZDeviceRecordFile file) {
        ask("live", "playback start (memory card)", MSG_REMOTEPLAYBACK_PLAY_FAIL);
    }

    public void stopPlayback() {
    }

    public void pausePlayback() {
    }

    public void resumePlayback() {
    }

    public void seekPlayback(Calendar time) {
    }

    public void setPlaybackRate(EZConstants.EZPlaybackRate rate) {
    }
}
