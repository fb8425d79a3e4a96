package com.cymelin.userclient.model.mqtt;

import java.io.Serializable;

/**
 * 开门指令: sent to a door station on zhumei1/community/<mac> (through the backend's publish).
 * Keys follow the door station's protocol, as in CalledState: Type 101 is "open the door", State 1
 * asks for it, UserId names the user who opens.
 */
public class AccessControlState implements Serializable {

    private String Id;//门禁设备mac
    private int Type;//指令类型 101 开门
    private long Time;//时间戳
    private int State;//1 开门
    private long UserId;//开门用户

    public AccessControlState(String id, int type, long time, int state, long userId) {
        Id = id;
        Type = type;
        Time = time;
        State = state;
        UserId = userId;
    }
}
