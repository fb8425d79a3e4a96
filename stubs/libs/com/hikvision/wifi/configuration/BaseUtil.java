/*
 * Stands in for the camera Wi-Fi setup library's BaseUtil (com.hikvision.wifi.configuration; not
 * served here): the name of the Wi-Fi network the phone is on, as WiFiUtils gives it.
 */
package com.hikvision.wifi.configuration;

import android.content.Context;

import com.ezviz.sdk.configwifi.WiFiUtils;

public class BaseUtil {

    public static String getWifiSSID(Context context) {
        return WiFiUtils.getCurrentWifiSsid(context);
    }
}
