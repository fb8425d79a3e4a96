/*
 * Stands in for the camera cloud SDK's EZDeviceRecordFile (the camera cloud is a host not served
 * here): a recording on the camera's memory card, as the camera cloud's stand-in lists it.
 */
package com.videogo.openapi.bean;

import java.util.Calendar;

public class EZDeviceRecordFile {

    private final int type = 0;
    private final Calendar startTime;
    private final Calendar stopTime;

    public EZDeviceRecordFile(Calendar startTime, Calendar stopTime) {
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    public int getType() {
        return type;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getStopTime() {
        return stopTime;
    }
}
