/*
 * Stands in for the camera cloud SDK's EZOpenSDKListener (com.videogo.openapi; the camera cloud is
 * a host not served here): the callback of a local recording.
 */
package com.videogo.openapi;

public class EZOpenSDKListener {

    public enum EZStreamDownloadError {
        ERROR_STREAM_DOWNLOAD
    }

    public interface EZStreamDownloadCallback {
        void onSuccess(String file);

        void onError(EZStreamDownloadError error);
    }
}
