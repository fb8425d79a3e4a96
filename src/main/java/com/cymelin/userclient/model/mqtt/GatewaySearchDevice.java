package com.cymelin.userclient.model.mqtt;

import java.io.Serializable;

/**
 * Command that asks a gateway to search for new sub-devices (Type 10), published to the gateway's
 * topic. Keys are spelled like those of GatewayInstruction.
 */
public class GatewaySearchDevice implements Serializable {

    private String GatewayId;
    private Long Time;
    private Integer Type;

    public GatewaySearchDevice() {
    }

    public GatewaySearchDevice(String gatewayId, Long time, Integer type) {
        GatewayId = gatewayId;
        Time = time;
        Type = type;
    }

    public String getGatewayId() {
        return GatewayId;
    }

    public void setGatewayId(String gatewayId) {
        GatewayId = gatewayId;
    }

    public Long getTime() {
        return Time;
    }

    public void setTime(Long time) {
        Time = time;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }
}
