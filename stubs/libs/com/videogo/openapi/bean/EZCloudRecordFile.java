/*
 * Stands in for the camera cloud SDK's EZCloudRecordFile (the camera cloud is a host not served
 * here): a recording kept in the cloud. The stand-in cloud keeps none, so none is ever made.
 */
package com.videogo.openapi.bean;

import java.util.Calendar;

public class EZCloudRecordFile {

    private String fileId;
    private String coverPic;
    private int videoType;
    private Calendar startTime;
    private Calendar stopTime;

    public String getFileId() {
        return fileId;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public int getVideoType() {
        return videoType;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getStopTime() {
        return stopTime;
    }
}
