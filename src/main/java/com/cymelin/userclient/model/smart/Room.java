package com.cymelin.userclient.model.smart;

import java.io.Serializable;

/**
 * A room of a smart-home house. selected is the row's check state in the room lists.
 */
public class Room implements Serializable {

    private long roomId;//房间id
    private String roomName;//房间名称
    private long houseId;//所属房屋id
    private boolean selected;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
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
