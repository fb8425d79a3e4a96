/*
 * Serializable holder for one door sensor report: a device id plus alarm, battery, contact and
 * online values, filled only through the setters.
 */
package com.cymelin.userclient.model.mqtt;

import java.io.Serializable;

public class DoorSensorReceive implements Serializable {

    private String id;
    /**
     * All four status fields are boxed Integer, so a value that was never set stays null, and
     * unboxing it into an int throws NullPointerException.
     */
    private Integer AlarmStatus;//报警信号
    private Integer BatteryPercentage;//电池电量百分比
    private Integer ContactState;//门的状态
    private Integer OnLineState;//在线状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getAlarmStatus() {
        return AlarmStatus;
    }

    public void setAlarmStatus(Integer alarmStatus) {
        AlarmStatus = alarmStatus;
    }

    public Integer getBatteryPercentage() {
        return BatteryPercentage;
    }

    /**
     * No check keeps this within a percentage range; any Integer, null included, is stored.
     */
    public void setBatteryPercentage(Integer batteryPercentage) {
        BatteryPercentage = batteryPercentage;
    }

    public Integer getContactState() {
        return ContactState;
    }

    public void setContactState(Integer contactState) {
        ContactState = contactState;
    }

    public Integer getOnLineState() {
        return OnLineState;
    }

    public void setOnLineState(Integer onLineState) {
        OnLineState = onLineState;
    }
}
