package com.cymelin.userclient.model.smart;

import java.io.Serializable;
import java.util.List;

/**
 * A group of devices under one name: a device category or a room of the smart-home tab, with its
 * devices. An empty typeName marks the "all devices" header of the selection lists. The same bean
 * is the body of "add room": roomName, houseId and the chosen devices.
 */
public class SmartDeviceCategory implements Serializable {

    private String typeName;//品类或房间名称
    private List<SmartDevice> userSmartDeviceParams;//该分类下的设备
    private String roomName;//新增房间名称
    private long houseId;//房屋id
    /**
     * Selection in the category bar only; transient, so it is not sent with the add-room body.
     */
    private transient boolean selected;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<SmartDevice> getUserSmartDeviceParams() {
        return userSmartDeviceParams;
    }

    public void setUserSmartDeviceParams(List<SmartDevice> userSmartDeviceParams) {
        this.userSmartDeviceParams = userSmartDeviceParams;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
