/*
 * Holds one timer for a user's smart device: its id, the device id, a trigger time, a repeat
 * string, a device-state message and an int timer state. Each field is only stored and returned,
 * without validation, and the class can be sent through Java serialization.
 */
package com.cymelin.userclient.model.smart;

import java.io.Serializable;
import java.util.Date;

public class Timing implements Serializable {

    /**
     * 设备定时id
     */
    private long deviceTimingId;

    /**
     * 用户智能设备id
     */
    private long userSmartDeviceId;
    /**
     * 触发时间
     */
    private Date triggeringTime;
    /**
     * 重复
     */
    private String mrepeat;
    /**
     * 激活设备消息
     */
    private String deviceState;
    /**
     * 定时状态
     */
    private int timingState;

    public long getDeviceTimingId() {
        return deviceTimingId;
    }

    public void setDeviceTimingId(long deviceTimingId) {
        this.deviceTimingId = deviceTimingId;
    }

    public long getUserSmartDeviceId() {
        return userSmartDeviceId;
    }

    public void setUserSmartDeviceId(long userSmartDeviceId) {
        this.userSmartDeviceId = userSmartDeviceId;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing it changes this timer.
     */
    public Date getTriggeringTime() {
        return triggeringTime;
    }

    /**
     * Keeps the caller's Date reference; a null value is accepted and stored.
     */
    public void setTriggeringTime(Date triggeringTime) {
        this.triggeringTime = triggeringTime;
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

    public int getTimingState() {
        return timingState;
    }

    /**
     * Any int is accepted; the class defines no allowed states.
     */
    public void setTimingState(int timingState) {
        this.timingState = timingState;
    }
}
