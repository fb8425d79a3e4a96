/*
 * Describes one smart device for firmware upgrades: its identity and product fields, the firmware
 * version it runs, and a new version with a URL string for it. It is the element type of the list
 * held by AppFirmwareVersion. Versions are plain strings and nothing here compares them, so
 * whether an upgrade exists is decided outside this class.
 */
package com.cymelin.userclient.model.mine;

import java.io.Serializable;

public class DeviceVersion implements Serializable {
    private Long userSmartDeviceId;
    private String deviceName;
    private Long productDeviceId;
    private String productDeviceName;
    private String productModel;
    /**
     * Both version fields are free text. Comparing them as strings orders "1.10" before "1.9",
     * because '1' sorts below '9', so any version check needs its own parsing of the parts.
     */
    private String firmwareVersion;
    private String newFirmwareVersion;
    private String newFirmwareVersionUrl;
    private String productKey;
    /**
     * macAddress and gatewayMacAddr are separate strings, and neither format is checked or
     * normalised here.
     */
    private String macAddress;
    private String gatewayMacAddr;

    public Long getUserSmartDeviceId() {
        return userSmartDeviceId;
    }

    public void setUserSmartDeviceId(Long userSmartDeviceId) {
        this.userSmartDeviceId = userSmartDeviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Long getProductDeviceId() {
        return productDeviceId;
    }

    public void setProductDeviceId(Long productDeviceId) {
        this.productDeviceId = productDeviceId;
    }

    public String getProductDeviceName() {
        return productDeviceName;
    }

    public void setProductDeviceName(String productDeviceName) {
        this.productDeviceName = productDeviceName;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getNewFirmwareVersion() {
        return newFirmwareVersion;
    }

    public void setNewFirmwareVersion(String newFirmwareVersion) {
        this.newFirmwareVersion = newFirmwareVersion;
    }

    public String getNewFirmwareVersionUrl() {
        return newFirmwareVersionUrl;
    }

    public void setNewFirmwareVersionUrl(String newFirmwareVersionUrl) {
        this.newFirmwareVersionUrl = newFirmwareVersionUrl;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getGatewayMacAddr() {
        return gatewayMacAddr;
    }

    public void setGatewayMacAddr(String gatewayMacAddr) {
        this.gatewayMacAddr = gatewayMacAddr;
    }
}
