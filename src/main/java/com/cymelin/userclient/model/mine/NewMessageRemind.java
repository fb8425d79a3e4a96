/*
 * Carries four new-message counts, one each for device messages, notices, firmware versions and
 * bills. It prints all of them through toString. Each count is a primitive int that reads 0 until
 * set, and nothing here rejects negative values.
 */
package com.cymelin.userclient.model.mine;

import java.io.Serializable;

public class NewMessageRemind implements Serializable {

    // deviceMessageCount:   设备消息新消息数量
    // noticeCount:          公告新消息数量
    // firmwareVersionCount: 固件版本新消息数量
    // payCount:             账单新消息数量

    private int deviceMessageCount;
    private int noticeCount;
    private int firmwareVersionCount;
    private int payCount;

    public int getDeviceMessageCount() {
        return deviceMessageCount;
    }

    public void setDeviceMessageCount(int deviceMessageCount) {
        this.deviceMessageCount = deviceMessageCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public int getFirmwareVersionCount() {
        return firmwareVersionCount;
    }

    public void setFirmwareVersionCount(int firmwareVersionCount) {
        this.firmwareVersionCount = firmwareVersionCount;
    }

    public int getPayCount() {
        return payCount;
    }

    public void setPayCount(int payCount) {
        this.payCount = payCount;
    }

    @Override
    public String toString() {
        // Prints every count in declaration order. For example, a fresh instance gives
        // NewMessageRemind{deviceMessageCount=0, noticeCount=0, firmwareVersionCount=0,
        // payCount=0}.
        return "NewMessageRemind{" +
                "deviceMessageCount=" + deviceMessageCount +
                ", noticeCount=" + noticeCount +
                ", firmwareVersionCount=" + firmwareVersionCount +
                ", payCount=" + payCount +
                '}';
    }
}
