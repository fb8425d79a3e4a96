/*
 * Serializable holder for the state of a call: a cloud id, a device type, a timestamp, two int
 * status codes and the called user's name. Build it with the six-argument constructor, or with the
 * empty constructor and then the setters. toString prints all six fields for logging.
 */
package com.cymelin.userclient.model.mqtt;

import java.io.Serializable;

public class CalledState implements Serializable {

    private String Id;//物业云id
    private int Type;//设备类型
    /**
     * The code sets no unit or clock for Time, so the sender and the reader must agree on one.
     */
    private long Time;//时间戳
    private int State;//手机客户端状态
    private int TalkState;//对讲状态
    private String UserName;//被呼叫者名称



    /**
     * Leaves Id and UserName null and every number at 0, so any field never set reads as 0.
     */
    public CalledState() {
    }

    public CalledState(String id, int type, long time, int state, int talkState, String userName) {
        Id = id;
        Type = type;
        Time = time;
        State = state;
        TalkState = talkState;
        UserName = userName;
    }

    @Override
    public String toString() {
        // A null string still prints inside its quotes, for example Id='null'.
        return "CalledState{" +
                "Id='" + Id + '\'' +
                ", Type=" + Type +
                ", Time=" + Time +
                ", State=" + State +
                ", TalkState=" + TalkState +
                ", UserName='" + UserName + '\'' +
                '}';
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public long getTime() {
        return Time;
    }

    public void setTime(long time) {
        Time = time;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getTalkState() {
        return TalkState;
    }

    public void setTalkState(int talkState) {
        TalkState = talkState;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
