/*
 * Serializable switch payload for a device with up to three gangs: an id, three power-switch
 * values and a binding flag.
 */
package com.cymelin.userclient.model.mqtt;

import java.io.Serializable;

public class SwitchMqtt implements Serializable {

    private String id;
    private Integer PowerSwitch_1;//开关1电源开关
    private Integer PowerSwitch_2;//开关2电源开关
    private Integer PowerSwitch_3;//开关3电源开关
    /**
     * Like the switch fields, this is a boxed Integer, so any value not set stays null instead of
     * 0.
     */
    private Integer Binding;//是否接受网关下发

    public SwitchMqtt() {
    }

    /**
     * Sets only the id and leaves all three switches and Binding null, so a caller can set just
     * the gang it wants to change.
     */
    public SwitchMqtt(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getPowerSwitch_1() {
        return PowerSwitch_1;
    }

    public void setPowerSwitch_1(Integer powerSwitch_1) {
        PowerSwitch_1 = powerSwitch_1;
    }

    public Integer getPowerSwitch_2() {
        return PowerSwitch_2;
    }

    public void setPowerSwitch_2(Integer powerSwitch_2) {
        PowerSwitch_2 = powerSwitch_2;
    }

    public Integer getPowerSwitch_3() {
        return PowerSwitch_3;
    }

    public void setPowerSwitch_3(Integer powerSwitch_3) {
        PowerSwitch_3 = powerSwitch_3;
    }

    public Integer getBinding() {
        return Binding;
    }

    public void setBinding(Integer binding) {
        Binding = binding;
    }
}
