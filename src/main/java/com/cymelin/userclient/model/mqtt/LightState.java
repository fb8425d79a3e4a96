/*
 * Serializable state of one light: an id, a binding flag, brightness, colour speed, colour
 * temperature, a nested HSVColor, a switch value and an online value. Every field is a reference
 * type and starts null, so a partly filled report leaves the missing values null. toString also
 * prints the nested colour through HSVColor.toString.
 */
package com.cymelin.userclient.model.mqtt;

import java.io.Serializable;

public class LightState implements Serializable {

    private String id;
    private Integer Binding;//是否接受网关下发
    private Integer Brightness;//亮度值
    private Integer ColorSpeed;//颜色渐变速度
    private Integer ColorTemperature;//色温(Kb)
    /**
     * The field has the same name as its type; in declarations the name still refers to the type.
     */
    private HSVColor HSVColor;
    private Integer LightSwitch;//灯开关
    private Integer OnLineState;//在线状态


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getLightSwitch() {
        return LightSwitch;
    }

    public void setLightSwitch(Integer lightSwitch) {
        LightSwitch = lightSwitch;
    }

    public Integer getColorSpeed() {
        return ColorSpeed;
    }

    public void setColorSpeed(Integer colorSpeed) {
        ColorSpeed = colorSpeed;
    }

    public Integer getBrightness() {
        return Brightness;
    }

    public void setBrightness(Integer brightness) {
        Brightness = brightness;
    }

    public Integer getColorTemperature() {
        return ColorTemperature;
    }

    public void setColorTemperature(Integer colorTemperature) {
        ColorTemperature = colorTemperature;
    }

    public HSVColor getHSVColor() {
        return HSVColor;
    }

    /**
     * this.HSVColor picks the field, because the parameter of the same name hides it. The colour
     * object is stored by reference, so later changes to it show through.
     */
    public void setHSVColor(HSVColor HSVColor) {
        this.HSVColor = HSVColor;
    }

    public Integer getBinding() {
        return Binding;
    }

    public void setBinding(Integer binding) {
        Binding = binding;
    }

    public Integer getOnLineState() {
        return OnLineState;
    }

    public void setOnLineState(Integer onLineState) {
        OnLineState = onLineState;
    }

    @Override
    public String toString() {
        // Prints the fields in a different order from their declarations. A null colour prints as
        // HSVColor=null; otherwise the nested text looks like HSVColor{Hue=..., ...}.
        return "LightState{" +
                "id='" + id + '\'' +
                ", LightSwitch=" + LightSwitch +
                ", ColorSpeed=" + ColorSpeed +
                ", Brightness=" + Brightness +
                ", ColorTemperature=" + ColorTemperature +
                ", HSVColor=" + HSVColor +
                ", Binding=" + Binding +
                ", OnLineState=" + OnLineState +
                '}';
    }
}
