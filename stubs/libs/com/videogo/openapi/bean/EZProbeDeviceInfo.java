/*
 * Stands in for the camera cloud SDK's EZProbeDeviceInfo (the camera cloud is a host not served
 * here): what a probe learnt of a device: its picture and its serial.
 */
package com.videogo.openapi.bean;

public class EZProbeDeviceInfo {

    private final String defaultPicPath;
    private final String subSerial;

    public EZProbeDeviceInfo(String defaultPicPath, String subSerial) {
        this.defaultPicPath = defaultPicPath;
        this.subSerial = subSerial;
    }

    public String getDefaultPicPath() {
        return defaultPicPath;
    }

    public String getSubSerial() {
        return subSerial;
    }
}
