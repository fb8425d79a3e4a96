/*
 * Stands in for the camera cloud SDK's EZPlayer (com.videogo.openapi; the camera cloud is a host
 * not served here). No camera is reachable from this host: starting live view reports message 103
 * and starting playback message 206 to the Handler, each with an ErrorInfo saying the device
 * cannot be reached. There is no picture to capture or record, and the other controls have no
 * stream to act on.
 */
package com.videogo.openapi;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;

public class EZPlayer {

    private static final int MSG_REALPLAY_PLAY_FAIL = 103;
    private static final int MSG_REMOTEPLAYBACK_PLAY_FAIL = 206;

    private Handler handler;

    EZPlayer() {
    }

    private void fail(int what) {
        if (handler != null) {
            handler.obtainMessage(what, EZOpenSDK.unreachable().getErrorInfo()).sendToTarget();
        }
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
        fail(MSG_REALPLAY_PLAY_FAIL);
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
    }

    public void stopVoiceTalk() {
    }

    public void setVoiceTalkStatus(boolean talking) {
    }

    /** 0 when a picture was saved; -1 here, as there is no picture. */
    public int capturePicture(String path) {
        return -1;
    }

    /** false: there is no stream to record. */
    public boolean startLocalRecordWithFile(String path) {
        return false;
    }

    public void stopLocalRecord() {
    }

    public void setStreamDownloadCallback(EZOpenSDKListener.EZStreamDownloadCallback callback) {
    }

    public void startPlayback(EZCloudRecordFile file) {
        fail(MSG_REMOTEPLAYBACK_PLAY_FAIL);
    }

    public void startPlayback(EZDeviceRecordFile file) {
        fail(MSG_REMOTEPLAYBACK_PLAY_FAIL);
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
