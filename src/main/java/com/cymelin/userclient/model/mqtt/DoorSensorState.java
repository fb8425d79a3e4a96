package com.cymelin.userclient.model.mqtt;

import java.io.Serializable;

/**
 * Arming state sent to a security sensor (door, gas, infrared, smoke, water, remote), as one
 * device entry of a GatewayInstruction or as a scene/timer device state. Field names are the JSON
 * keys: id is lower case, AlarmStatus starts upper case, like DoorSensorReceive.
 */
public class DoorSensorState implements Serializable {

    private String id;//设备mac
    private Integer AlarmStatus;//布防状态

    public DoorSensorState() {
    }

    public DoorSensorState(String id, Integer alarmStatus) {
        this.id = id;
        AlarmStatus = alarmStatus;
    }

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
}
