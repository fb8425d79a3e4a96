/*
 * Holds one application to join a house in a residential district, with the applicant's details, a
 * reason text and an audit state. Every numeric field is a primitive, so an unset id, gender or
 * state reads as 0 rather than null, and a reader cannot tell an unset value from a real 0.
 */
package com.cymelin.userclient.model.mine;

import java.io.Serializable;

public class ApplyJoin implements Serializable {

    /**
     * A primitive long reads 0 until set. Passing a null Long to the setter fails with
     * NullPointerException at the caller's unboxing, before this class sees it.
     */
    private long  applyCheckinId;
    private long residentialDistricId;
    private long roomUnitId;
    private String houseNumber;
    private String applyUserName;
    /**
     * Gender is a raw int code, and no range or allowed values are checked here.
     */
    private int gender;
    private String mobile;
    private String idNumber;
    private String faceUrl;
    private String reasons;
    /**
     * The audit state is a raw int with no range check; it reads 0 until set, just as the ids do.
     */
    private int auditState;
    private long houseId;

    public long getApplyCheckinId() {
        return applyCheckinId;
    }

    public void setApplyCheckinId(long applyCheckinId) {
        this.applyCheckinId = applyCheckinId;
    }

    public long getResidentialDistricId() {
        return residentialDistricId;
    }

    public void setResidentialDistricId(long residentialDistricId) {
        this.residentialDistricId = residentialDistricId;
    }

    public long getRoomUnitId() {
        return roomUnitId;
    }

    public void setRoomUnitId(long roomUnitId) {
        this.roomUnitId = roomUnitId;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getReasons() {
        return reasons;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }
}
