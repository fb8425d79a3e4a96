/*
 * Generic serializable instruction sent to a gateway. It carries a gateway id, a device id, a type
 * code, a timestamp, an optional list of device payloads of type T, and two optional Integer
 * flags. The three-argument constructor fills only GatewayId, Type and Time, so every other field
 * stays null until its setter runs.
 */
package com.cymelin.userclient.model.mqtt;

import java.io.Serializable;
import java.util.List;

/**
 * T is left open, so the same class can carry a list of any device payload type.
 */
public class GatewayInstruction<T> implements Serializable {

    private String GatewayId;
    private String id;//设备id
    private Integer Type;
    /**
     * Null until setDevices is called; a gateway-level instruction can leave it unset.
     */
    private List<T> Devices;
    private Long Time;

    private Integer Security;//设置安防开关
    private Integer OnLineState;//向网关下发刷新子设备状态刷新(1)


    public GatewayInstruction() {
    }

    public GatewayInstruction(String gatewayId, Integer type, Long time) {
        GatewayId = gatewayId;
        Type = type;
        Time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGatewayId() {
        return GatewayId;
    }

    public void setGatewayId(String gatewayId) {
        GatewayId = gatewayId;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    public Long getTime() {
        return Time;
    }

    public void setTime(Long time) {
        Time = time;
    }

    public List<T> getDevices() {
        return Devices;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * here.
     */
    public void setDevices(List<T> devices) {
        Devices = devices;
    }

    public Integer getSecurity() {
        return Security;
    }

    public void setSecurity(Integer security) {
        Security = security;
    }

    public Integer getOnLineState() {
        return OnLineState;
    }

    public void setOnLineState(Integer onLineState) {
        OnLineState = onLineState;
    }
}
