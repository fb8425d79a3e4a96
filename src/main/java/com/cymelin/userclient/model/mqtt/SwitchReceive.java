/*
 * Serializable switch status report: an id, three power-switch values, an online value and a
 * SoVersion string, all set only through setters.
 */
package com.cymelin.userclient.model.mqtt;

import java.io.Serializable;

public class SwitchReceive implements Serializable {

    private String id;
    /**
     * The three switch values are boxed Integer, so a gang missing from a report stays null.
     * Unboxing it into an int throws NullPointerException.
     */
    private Integer PowerSwitch_1;//开关状态
    private Integer PowerSwitch_2;//开关状态
    private Integer PowerSwitch_3;//开关状态
    private Integer OnLineState;//在线状态

    /**
     * Stored as a free-form String; no format is checked.
     */
    private String SoVersion;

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

    public Integer getOnLineState() {
        return OnLineState;
    }

    public void setOnLineState(Integer onLineState) {
        OnLineState = onLineState;
    }

    public String getSoVersion() {
        return SoVersion;
    }

    public void setSoVersion(String soVersion) {
        SoVersion = soVersion;
    }
}
