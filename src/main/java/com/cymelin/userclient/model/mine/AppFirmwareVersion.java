/*
 * Groups the firmware data of one house: its identity and display fields plus a list of
 * DeviceVersion entries, each carrying a device's current and new firmware version. The house
 * fields match those in House by name, but houseState here is a nullable Integer rather than a
 * primitive long.
 */
package com.cymelin.userclient.model.mine;

import java.io.Serializable;
import java.util.List;

public class AppFirmwareVersion implements Serializable {

    private Long houseId;
    private String houseName;
    private String residentialDistricName;
    private String bindingHouse;
    private String assetQrCode;
    private Integer houseState;
    /**
     * The list reference is stored and returned as given, with no copy, so every holder shares the
     * same list; it is null if the setter was never called.
     */
    private List<DeviceVersion> deviceVersionParams;

    public Long getHouseId() {
        return houseId;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getResidentialDistricName() {
        return residentialDistricName;
    }

    public void setResidentialDistricName(String residentialDistricName) {
        this.residentialDistricName = residentialDistricName;
    }

    public String getBindingHouse() {
        return bindingHouse;
    }

    public void setBindingHouse(String bindingHouse) {
        this.bindingHouse = bindingHouse;
    }

    public String getAssetQrCode() {
        return assetQrCode;
    }

    public void setAssetQrCode(String assetQrCode) {
        this.assetQrCode = assetQrCode;
    }

    public Integer getHouseState() {
        return houseState;
    }

    public void setHouseState(Integer houseState) {
        this.houseState = houseState;
    }

    public List<DeviceVersion> getDeviceVersionParams() {
        return deviceVersionParams;
    }

    public void setDeviceVersionParams(List<DeviceVersion> deviceVersionParams) {
        this.deviceVersionParams = deviceVersionParams;
    }
}
