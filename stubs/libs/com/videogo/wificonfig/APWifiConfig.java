/*
 * Stands in for the camera cloud SDK's APWifiConfig (com.videogo.wificonfig; the camera cloud is a
 * host not served here): the callback of a Wi-Fi setup through the device's hotspot.
 */
package com.videogo.wificonfig;

public class APWifiConfig {

    public interface APConfigCallback {
        void onSuccess();

        void OnError(int code);
    }
}
