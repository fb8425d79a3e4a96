package com.cymelin.userclient.model.smart;

import java.io.Serializable;
import java.util.List;

/**
 * Body of "add child devices": the ids of the devices found by (or chosen under) the gateway
 * userSmartDeviceId, put into a house and optionally a room (null: no room).
 */
public class ChildDevice implements Serializable {

    private long houseId;//房屋id
    private Long roomId;//房间id
    private List<Long> residentialDeviceIds;//设备id
    private long userSmartDeviceId;//网关id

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

    public List<Long> getResidentialDeviceIds() {
        return residentialDeviceIds;
    }

    public void setResidentialDeviceIds(List<Long> residentialDeviceIds) {
        this.residentialDeviceIds = residentialDeviceIds;
    }

    public long getUserSmartDeviceId() {
        return userSmartDeviceId;
    }

    public void setUserSmartDeviceId(long userSmartDeviceId) {
        this.userSmartDeviceId = userSmartDeviceId;
    }
}
