package com.cymelin.userclient.model.smart;

import java.io.Serializable;
import java.util.List;

/**
 * Body of "create device group": the group name, its house, optionally its room (null: no room),
 * and the member devices.
 */
public class DeviceGroup implements Serializable {

    private String groupName;//分组名称
    private long houseId;//房屋id
    private Long roomId;//房间id
    private List<SmartDevice> userSmartDeviceParams;//分组设备

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public List<SmartDevice> getUserSmartDeviceParams() {
        return userSmartDeviceParams;
    }

    public void setUserSmartDeviceParams(List<SmartDevice> userSmartDeviceParams) {
        this.userSmartDeviceParams = userSmartDeviceParams;
    }
}
