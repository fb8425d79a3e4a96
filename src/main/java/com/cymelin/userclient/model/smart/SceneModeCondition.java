/*
 * Holds one condition of a scene mode: ids linking it to a mode, a device or a device group, two
 * int type codes, time fields, a repeat string, a device state and mode id, plus names kept only
 * for display. Every field is a plain mutable value read and written through its own getter and
 * setter, with no checks. The showAdd flag is the only field given an explicit default (false);
 * the one-argument constructor or the setter changes it. toString joins every field into one line
 * for logging.
 */
package com.cymelin.userclient.model.smart;

import java.io.Serializable;
import java.util.Date;

/**
 * @description 执行条件
 */
public class SceneModeCondition implements Serializable {

    /**
     * Like every long id here, this starts at 0 and stays 0 until a setter or deserialization
     * assigns it; nothing in the class checks it.
     */
    private long sceneModeConditionsId;//场景模式条件id pk
    private long sceneModeId;//场景模式id
    private long userSmartDeviceId;//用户智能设备id
    /**
     * Both a device id and a group id are stored, and nothing here requires exactly one of them to
     * be set; either can be 0.
     */
    private long smartDeviceGroupId;//设备分组id;
    /**
     * Both type codes are stored exactly as given, with no range check, and default to 0.
     */
    private int conditionsType;// 条件类型
    private int type;//类型
    /**
     * The three Date fields hold the caller's object itself, so changing a Date after setting it,
     * or one returned by a getter, changes this condition too.
     */
    private Date triggeringTime; //触发时间 定时类型
    private Date startTime; //定时类型开始时间
    private Date endTime;   //结束时间
    /**
     * Kept as a free-form string; no repeat format is parsed or enforced here.
     */
    private String mrepeat;// 重复事件

    private String deviceState; //设备状态
    private String modeId; //模式对应的id
    private String phoneNotification;//手机通知

    //用于显示具体条件的名字
    private String modeName; //模式的名字
    private String deviceName;//设备名称
    private String deviceGroupName;//设备group名称
    /**
     * Like the name fields above, productKey and roomName are only stored and printed; no logic
     * here reads them.
     */
    private String productKey;
    private String roomName;


    private boolean showAdd=false;



    /**
     * Leaves every field at the Java default: 0 for the ids and codes, null for the Dates and
     * Strings, false for showAdd.
     */
    public SceneModeCondition() {
    }

    /**
     * Sets only showAdd; all other fields keep the same defaults as the no-argument constructor.
     */
    public SceneModeCondition(boolean showAdd) {
        this.showAdd = showAdd;
    }


    public long getSceneModeConditionsId() {
        return sceneModeConditionsId;
    }

    public void setSceneModeConditionsId(long sceneModeConditionsId) {
        this.sceneModeConditionsId = sceneModeConditionsId;
    }

    public long getSceneModeId() {
        return sceneModeId;
    }

    public void setSceneModeId(long sceneModeId) {
        this.sceneModeId = sceneModeId;
    }

    public long getUserSmartDeviceId() {
        return userSmartDeviceId;
    }

    public void setUserSmartDeviceId(long userSmartDeviceId) {
        this.userSmartDeviceId = userSmartDeviceId;
    }

    public long getSmartDeviceGroupId() {
        return smartDeviceGroupId;
    }

    public void setSmartDeviceGroupId(long smartDeviceGroupId) {
        this.smartDeviceGroupId = smartDeviceGroupId;
    }

    public int getConditionsType() {
        return conditionsType;
    }

    public void setConditionsType(int conditionsType) {
        this.conditionsType = conditionsType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Date getTriggeringTime() {
        return triggeringTime;
    }

    /**
     * Stores the reference, not a copy; the same applies to setStartTime and setEndTime.
     */
    public void setTriggeringTime(Date triggeringTime) {
        this.triggeringTime = triggeringTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getMrepeat() {
        return mrepeat;
    }

    public void setMrepeat(String mrepeat) {
        this.mrepeat = mrepeat;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public String getModeId() {
        return modeId;
    }

    public void setModeId(String modeId) {
        this.modeId = modeId;
    }

    public String getPhoneNotification() {
        return phoneNotification;
    }

    public void setPhoneNotification(String phoneNotification) {
        this.phoneNotification = phoneNotification;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceGroupName() {
        return deviceGroupName;
    }

    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isShowAdd() {
        return showAdd;
    }

    public void setShowAdd(boolean showAdd) {
        this.showAdd = showAdd;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and Dates use Date.toString; a null field
        // still prints, for example mrepeat set to null gives mrepeat='null' instead of throwing.
        return "SceneModeCondition{" +
                "sceneModeConditionsId=" + sceneModeConditionsId +
                ", sceneModeId=" + sceneModeId +
                ", userSmartDeviceId=" + userSmartDeviceId +
                ", smartDeviceGroupId=" + smartDeviceGroupId +
                ", conditionsType=" + conditionsType +
                ", type=" + type +
                ", triggeringTime=" + triggeringTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", mrepeat='" + mrepeat + '\'' +
                ", deviceState='" + deviceState + '\'' +
                ", modeId='" + modeId + '\'' +
                ", phoneNotification='" + phoneNotification + '\'' +
                ", modeName='" + modeName + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceGroupName='" + deviceGroupName + '\'' +
                ", productKey='" + productKey + '\'' +
                ", roomName='" + roomName + '\'' +
                ", showAdd=" + showAdd +
                '}';
    }
}
