/*
 * Holds one device message for a resident's house: its title, time, content and read state, keyed
 * by its own id and the house id. All fields are boxed and unchecked, so readsState and
 * messageTime stay null until a setter is called.
 */
package com.cymelin.userclient.model.mine;

import java.io.Serializable;
import java.util.Date;

public class DeviceMessage implements Serializable {

    // 住户设备消息id
    private Long deviceMessageId;

    // 住户房屋id
    private Long houseId;

    // 消息标题
    private String messageTitle;

    // 消息时间
    private Date messageTime;

    // 阅读状态
    private Integer readsState;

    // 消息内容
    private String content;

    public Long getDeviceMessageId() {
        return deviceMessageId;
    }

    public void setDeviceMessageId(Long deviceMessageId) {
        this.deviceMessageId = deviceMessageId;
    }

    public Long getHouseId() {
        return houseId;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public Date getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(Date messageTime) {
        this.messageTime = messageTime;
    }

    public Integer getReadsState() {
        return readsState;
    }

    /**
     * The read state is stored exactly as given; the class defines no allowed values for it.
     */
    public void setReadsState(Integer readsState) {
        this.readsState = readsState;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
