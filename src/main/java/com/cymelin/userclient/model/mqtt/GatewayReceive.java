/*
 * Serializable record of a gateway: a MAC address, a long CommodId, a gateway id, an IP address
 * and an int bind code. All values go in and out through plain setters and getters, and the two
 * primitives default to 0.
 */
package com.cymelin.userclient.model.mqtt;

import java.io.Serializable;

public class GatewayReceive implements Serializable {

    private String macAddress;

    private long CommodId;
    private String GwId;
    private String Ip;


    /**
     * Because it is a primitive int, isBind reads 0 when never set, which is neither of the two
     * codes listed.
     */
    private int isBind;//1表示绑定要移除 2表示还未添加

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }



    public long getCommodId() {
        return CommodId;
    }

    public void setCommodId(long commodId) {
        CommodId = commodId;
    }


    public String getIp() {
        return Ip;
    }

    public void setIp(String ip) {
        Ip = ip;
    }

    public String getGwId() {
        return GwId;
    }

    public void setGwId(String gwId) {
        GwId = gwId;
    }
}
