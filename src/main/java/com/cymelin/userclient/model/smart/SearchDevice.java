/*
 * Describes one device in a search result: its IEEE string, a residential device id, a model name
 * and a category name. Each field is only stored and returned, and none is checked.
 */
package com.cymelin.userclient.model.smart;

import java.io.Serializable;

public class SearchDevice implements Serializable {

    /**
     * 设备IEEE
     */
    private String deviceIEEE;

    /**
     * 住宅设备id
     */
    private long residentialDeviceId;

    /**
     * 设备型号名称
     */
    private String productDeviceName;

    /**
     * 设备品类名称
     */
    private String deviceSpeciesName;


    public String getDeviceIEEE() {
        return deviceIEEE;
    }

    public void setDeviceIEEE(String deviceIEEE) {
        this.deviceIEEE = deviceIEEE;
    }

    /**
     * Defaults to 0 until set; 0 is returned as is, with no lookup.
     */
    public long getResidentialDeviceId() {
        return residentialDeviceId;
    }

    public void setResidentialDeviceId(long residentialDeviceId) {
        this.residentialDeviceId = residentialDeviceId;
    }

    public String getProductDeviceName() {
        return productDeviceName;
    }

    public void setProductDeviceName(String productDeviceName) {
        this.productDeviceName = productDeviceName;
    }

    public String getDeviceSpeciesName() {
        return deviceSpeciesName;
    }

    public void setDeviceSpeciesName(String deviceSpeciesName) {
        this.deviceSpeciesName = deviceSpeciesName;
    }

}
