/*
 * Stands in for the camera cloud SDK's EZDeviceInfo (the camera cloud is a host not served here):
 * what the cloud knows of a device: its cameras and whether it can talk back.
 */
package com.videogo.openapi.bean;

import com.videogo.openapi.EZConstants;

import java.util.List;

public class EZDeviceInfo {

    private final List<EZCameraInfo> cameraInfoList;
    private final EZConstants.EZTalkbackCapability talkbackCapability;

    public EZDeviceInfo(List<EZCameraInfo> cameraInfoList, EZConstants.EZTalkbackCapability talkbackCapability) {
        this.cameraInfoList = cameraInfoList;
        this.talkbackCapability = talkbackCapability;
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    public EZConstants.EZTalkbackCapability isSupportTalk() {
        return talkbackCapability;
    }
}
