package com.cymelin.userclient.model.mqtt;

import java.io.Serializable;

/**
 * 对讲状态: the app's call-state message to a door station, sent over the P2P link. Same keys as
 * CalledState without TalkState: Type 102, State 4 end, 5 viewing, 6 calling the station;
 * UserName carries the user's mobile.
 */
public class CallState implements Serializable {

    private String Id;//门禁设备mac
    private int Type;//设备类型 102
    private long Time;//时间戳
    private int State;//手机客户端状态
    private String UserName;//呼叫者

    public CallState(String id, int type, long time, int state, String userName) {
        Id = id;
        Type = type;
        Time = time;
        State = state;
        UserName = userName;
    }
}
