/*
 * Stands in for the camera cloud SDK's EZCameraInfo (the camera cloud is a host not served here):
 * one camera of a device, passed between screens as a Parcelable.
 */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.EZConstants;

import java.util.ArrayList;
import java.util.List;

public class EZCameraInfo implements Parcelable {

    private final String deviceSerial;
    private final int cameraNo;
    private int isShared;
    private final EZConstants.EZVideoLevel videoLevel;
    /** The picture qualities the camera offers, as the cloud reported them (not passed in a Parcel). */
    private final List<EZConstants.EZVideoLevel> videoQualityInfos = new ArrayList<>();

    public EZCameraInfo(String deviceSerial, int cameraNo, EZConstants.EZVideoLevel videoLevel,
            List<EZConstants.EZVideoLevel> videoQualityInfos) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
        this.videoLevel = videoLevel;
        this.videoQualityInfos.addAll(videoQualityInfos);
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    public List<EZConstants.EZVideoLevel> getVideoQualityInfos() {
        return videoQualityInfos;
    }

    public EZConstants.EZVideoLevel getVideoLevel() {
        return videoLevel;
    }

    private EZCameraInfo(Parcel in) {
        deviceSerial = in.readString();
        cameraNo = in.readInt();
        isShared = in.readInt();
        videoLevel = EZConstants.EZVideoLevel.values()[in.readInt()];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeInt(cameraNo);
        dest.writeInt(isShared);
        dest.writeInt(videoLevel.ordinal());
    }

    public static final Creator<EZCameraInfo> CREATOR = new Creator<EZCameraInfo>() {
        @Override
        public EZCameraInfo createFromParcel(Parcel in) {
            return new EZCameraInfo(in);
        }

        @Override
        public EZCameraInfo[] newArray(int size) {
            return new EZCameraInfo[size];
        }
    };
}
