/*
 * Holds one house with its identity and display fields, its state, its list of HouseUser members,
 * and counts of rooms, devices and family members. Two flags, homeowner and selected, start false
 * and keep whatever the last setter call put there. memberType records a member type as a raw int.
 */
package com.cymelin.userclient.model.mine;

import com.cymelin.userclient.model.smart.HouseUser;

import java.io.Serializable;
import java.util.List;

public class House implements Serializable {

    private long houseId;
    private String houseName;
    private String residentialDistricName;
    private String bindingHouse;
    /**
     * houseState is a primitive long here, while AppFirmwareVersion keeps the same name as a
     * nullable Integer. Copying a value from there into here therefore unboxes it, and that fails
     * on null.
     */
    private long houseState;
    private String assetQrCode;
    /**
     * The member list is stored and returned by reference, with no copy, and is null until set.
     */
    private List<HouseUser> houseUserParams;
    /**
     * The three counts are stored independently; nothing here ties familyMemberCount to the size
     * of houseUserParams or checks them for negatives.
     */
    private int roomCount;
    private int equipmentCount;
    private int familyMemberCount;
    /**
     * The explicit false equals the default for a boolean field, so both flags start false on
     * every new instance.
     */
    private boolean homeowner = false;
    private boolean selected = false;
    // 成员类型
    private int memberType;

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

    public long getHouseState() {
        return houseState;
    }

    public void setHouseState(long houseState) {
        this.houseState = houseState;
    }

    public String getAssetQrCode() {
        return assetQrCode;
    }

    public void setAssetQrCode(String assetQrCode) {
        this.assetQrCode = assetQrCode;
    }

    public List<HouseUser> getHouseUserParams() {
        return houseUserParams;
    }

    public void setHouseUserParams(List<HouseUser> houseUserParams) {
        this.houseUserParams = houseUserParams;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public int getEquipmentCount() {
        return equipmentCount;
    }

    public void setEquipmentCount(int equipmentCount) {
        this.equipmentCount = equipmentCount;
    }

    public int getFamilyMemberCount() {
        return familyMemberCount;
    }

    public void setFamilyMemberCount(int familyMemberCount) {
        this.familyMemberCount = familyMemberCount;
    }

    public boolean isHomeowner() {
        return homeowner;
    }

    public void setHomeowner(boolean homeowner) {
        this.homeowner = homeowner;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }
}
