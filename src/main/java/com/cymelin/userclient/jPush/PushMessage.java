/*
 * Holds the fields of a push payload, filled by JsonUtils.jsonToBean from a push's EXTRA_EXTRA
 * JSON; the receiver branches on pushType and reads the MAC, device names and timestamp from it.
 */
package com.cymelin.userclient.jPush;

import java.io.Serializable;

public class PushMessage implements Serializable {

    /**
     * pushType is a string compared against "1", "2", "3", "5" and "6", and is turned into an int
     * for call-state broadcasts.
     */
    private String pushType;
    private String macAddress;
    private String deviceName;

    private String deviceAddress;
    /**
     * timeStamp arrives as text and is parsed with Long.valueOf before it goes into the call
     * intent.
     */
    private String timeStamp;

    /**
     * In the notification path this is overwritten with the bundle's id before use.
     */
    private int notifactionId;

    private String residentialDistricId;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getNotifactionId() {
        return notifactionId;
    }

    public void setNotifactionId(int notifactionId) {
        this.notifactionId = notifactionId;
    }

    public String getResidentialDistricId() {
        return residentialDistricId;
    }

    public void setResidentialDistricId(String residentialDistricId) {
        this.residentialDistricId = residentialDistricId;
    }
}
