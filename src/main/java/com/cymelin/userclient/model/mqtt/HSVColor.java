/*
 * Serializable HSV colour with three boxed Integer components, nested inside LightState.
 */
package com.cymelin.userclient.model.mqtt;

import java.io.Serializable;

public class HSVColor implements Serializable {

    /**
     * The setters store any Integer, including null or values outside the noted ranges; nothing
     * clamps them here.
     */
    private Integer Hue;//色相(0..360)
    private Integer Saturation;//饱和度(0..255)
    private Integer Value;//(0..255)

    public Integer getHue() {
        return Hue;
    }

    public void setHue(Integer hue) {
        Hue = hue;
    }

    public Integer getSaturation() {
        return Saturation;
    }

    public void setSaturation(Integer saturation) {
        Saturation = saturation;
    }

    public Integer getValue() {
        return Value;
    }

    public void setValue(Integer value) {
        Value = value;
    }


    @Override
    public String toString() {
        // A null component prints as null, for example Hue=null.
        return "HSVColor{" +
                "Hue=" + Hue +
                ", Saturation=" + Saturation +
                ", Value=" + Value +
                '}';
    }
}
