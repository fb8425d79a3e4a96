/*
 * Groups SearchDevice entries under one category name. Each SearchDevice also carries its own
 * category name, and nothing here keeps the two equal.
 */
package com.cymelin.userclient.model.smart;

import java.io.Serializable;
import java.util.List;

public class SearchDeviceCategory implements Serializable {

    /**
     * 1.设备品类 ,设备品类名称
     */
    private String deviceSpeciesName;

    /**
     * 2.新增的设备集合
     */
    private List<SearchDevice> seleChildDeviceParams;


    public String getDeviceSpeciesName() {
        return deviceSpeciesName;
    }

    public void setDeviceSpeciesName(String deviceSpeciesName) {
        this.deviceSpeciesName = deviceSpeciesName;
    }

    public List<SearchDevice> getSeleChildDeviceParams() {
        return seleChildDeviceParams;
    }

    /**
     * Keeps the caller's list itself; it may be null, and getSeleChildDeviceParams then returns
     * null.
     */
    public void setSeleChildDeviceParams(List<SearchDevice> seleChildDeviceParams) {
        this.seleChildDeviceParams = seleChildDeviceParams;
    }


}
