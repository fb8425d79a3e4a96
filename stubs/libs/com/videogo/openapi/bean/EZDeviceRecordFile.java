/*
 * Stands in for the camera cloud SDK's EZDeviceRecordFile (the camera cloud is a host not served
 * here): a recording on the camera's memory card. No camera is reachable, so none is ever made.
 */
package com.videogo.openapi.bean;

import java.util.Calendar;

public class EZDeviceRecordFile {

    private int type;
    private Calendar startTime;
    private Calendar stopTime;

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
