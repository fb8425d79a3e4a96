/*
 * Serializable summary of a house's property fee: ids and names for the house and its residential
 * district, the bound account, a unique QR code, a state code, a payable price and a payment
 * state.
 */
package com.cymelin.userclient.model.pay;

import java.io.Serializable;

public class PropertyCost implements Serializable{
    private long houseId;//房间ID
    private String houseName;//房间名称
    private String residentialDistricName;//小区名称
    private String bindingHouse;//房间关联的账号
    private String assetQrCode;//房间的唯一标识
    private int houseState;//按季度分
    /**
     * Unlike the primitive fields, this is a boxed Double, so it can be null. Unboxing a null into
     * a double throws NullPointerException.
     */
    private Double housePayPrice;
    /**
     * As an int this defaults to 0, so a summary built without setHousePayState reads as the first
     * listed state.
     */
    private int housePayState;//0：待缴费 1:待支付 2:已支付

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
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

    /**
     * The uniqueness noted on the field is not checked here; any String, null included, is stored.
     */
    public void setAssetQrCode(String assetQrCode) {
        this.assetQrCode = assetQrCode;
    }

    public int getHouseState() {
        return houseState;
    }

    public void setHouseState(int houseState) {
        this.houseState = houseState;
    }

    public Double getHousePayPrice() {
        return housePayPrice;
    }

    public void setHousePayPrice(Double housePayPrice) {
        this.housePayPrice = housePayPrice;
    }

    public int getHousePayState() {
        return housePayState;
    }

    public void setHousePayState(int housePayState) {
        this.housePayState = housePayState;
    }
}
