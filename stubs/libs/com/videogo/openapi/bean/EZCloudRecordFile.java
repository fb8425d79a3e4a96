/*
 * Stands in for the camera cloud SDK's EZCloudRecordFile (the camera cloud is a host not served
 * here): a recording kept in the cloud, as the camera cloud's stand-in lists it (no cover picture).
 */
package com.videogo.openapi.bean;

import java.util.Calendar;

public class EZCloudRecordFile {

    private final String fileId;
    private final String coverPic = "";
    private final int videoType = 0;
    private final Calendar startTime;
    private final Calendar stopTime;

    public EZCloudRecordFile(String fileId, Calendar startTime, Calendar stopTime) {
        this.fileId = fileId;
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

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
