/*
 * Holds one device operation record report as a serializable bean. Every field is boxed, so any of
 * them may be null until its setter runs. Besides plain accessors, two switches convert the
 * open-type code. getOpenTypeName turns this record's openType into a Chinese label, and the
 * static getOpenTypeByName turns a label back into a code. Codes 1, 2, 4 and 5 survive that round
 * trip, and every other code comes back as -1.
 */
package com.cymelin.userclient.model.communitys;

import java.io.Serializable;
import java.util.Date;

//设备操作记录上报表
public class DeviceRecordReport implements Serializable {
    private Long deviceRecordReportId;
    private Long residentialDistricId;
    private Integer reportType;
    private Date reportTime;
    /**
     * Only 1, 2, 4 and 5 have labels in getOpenTypeName; any other value, 3 included, maps to the
     * unknown-method label.
     */
    private Integer openType;
    private String cardNum;
    private Integer remoteOpenType;
    private String roAddress;
    private Long faceId;
    private String snapPhotoUrl;
    private Integer caPoType;
    private Date openTime;
    private String macAddress;
    private String talkTime;
    private Integer talkState;
    private String caPoContent;
    private Integer caPoState;
    private String handleContent;
    /**
     * userId is kept as a String while the other ids in this record are Long.
     */
    private String userId;

    /**
     * The switch unboxes openType, so calling this while it is null throws NullPointerException.
     * For example, openType 4 returns the face label, and 0 or 3 return the unknown-method label.
     */
    public String getOpenTypeName(){
        // The label strings here must match those in getOpenTypeByName character for character;
        // editing one side alone breaks the reverse lookup for that code.
        switch(openType){
            case 1:
                return "卡开门";
            case 2:
                return "远程开门";
            case 4:
                return "人脸开门";
            case 5:
                return "APP开门";
            default:
                return "未知开门方式";
        }
    }

    /**
     * A String switch compares with equals, so a null name throws NullPointerException and any
     * unmatched text returns -1. The unknown-method label is also unmatched: a record with
     * openType 3 gives the unknown label, which maps back to -1, not 3.
     */
    public static int getOpenTypeByName(String name){
        switch(name){
            case "卡开门":
                return 1;
            case "远程开门":
                return 2;
            case "人脸开门":
                return 4;
            case "APP开门":
                return 5;
            default:
                return -1;
        }
    }


    public Long getDeviceRecordReportId() {
        return deviceRecordReportId;
    }

    public void setDeviceRecordReportId(Long deviceRecordReportId) {
        this.deviceRecordReportId = deviceRecordReportId;
    }

    public Long getResidentialDistricId() {
        return residentialDistricId;
    }

    public void setResidentialDistricId(Long residentialDistricId) {
        this.residentialDistricId = residentialDistricId;
    }

    public Integer getReportType() {
        return reportType;
    }

    public void setReportType(Integer reportType) {
        this.reportType = reportType;
    }

    public Date getReportTime() {
        return reportTime;
    }

    public void setReportTime(Date reportTime) {
        this.reportTime = reportTime;
    }

    public Integer getOpenType() {
        return openType;
    }

    public void setOpenType(Integer openType) {
        this.openType = openType;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public Integer getRemoteOpenType() {
        return remoteOpenType;
    }

    public void setRemoteOpenType(Integer remoteOpenType) {
        this.remoteOpenType = remoteOpenType;
    }

    public String getRoAddress() {
        return roAddress;
    }

    public void setRoAddress(String roAddress) {
        this.roAddress = roAddress;
    }

    public Long getFaceId() {
        return faceId;
    }

    public void setFaceId(Long faceId) {
        this.faceId = faceId;
    }

    public String getSnapPhotoUrl() {
        return snapPhotoUrl;
    }

    public void setSnapPhotoUrl(String snapPhotoUrl) {
        this.snapPhotoUrl = snapPhotoUrl;
    }

    public Integer getCaPoType() {
        return caPoType;
    }

    public void setCaPoType(Integer caPoType) {
        this.caPoType = caPoType;
    }

    public Date getOpenTime() {
        return openTime;
    }

    public void setOpenTime(Date openTime) {
        this.openTime = openTime;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public Integer getTalkState() {
        return talkState;
    }

    public void setTalkState(Integer talkState) {
        this.talkState = talkState;
    }

    public String getCaPoContent() {
        return caPoContent;
    }

    public void setCaPoContent(String caPoContent) {
        this.caPoContent = caPoContent;
    }

    public Integer getCaPoState() {
        return caPoState;
    }

    public void setCaPoState(Integer caPoState) {
        this.caPoState = caPoState;
    }

    public String getHandleContent() {
        return handleContent;
    }

    public void setHandleContent(String handleContent) {
        this.handleContent = handleContent;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
