/*
 * Serializable record of one payment for a house: the record id and house id, the payment name,
 * state and type, the price, a latest-or-not marker, a billing-period string and a creation time.
 */
package com.cymelin.userclient.model.pay;

import java.io.Serializable;
import java.util.Date;

public class HousePayOrder implements Serializable {
    private long paymentRecordId;//房间缴费记录id
    private long houseId;
    private String paymentName;
    private int paymentState;
    /**
     * Held as a double, so sums of prices can carry binary rounding errors, for example 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double price;
    /**
     * As an int this defaults to 0, so an instance built without setIsNew counts as the latest
     * record.
     */
    private int isNew;//0:最新 1非最新
    private String paymentType;
    /**
     * The start and end of the period are kept together in one String; nothing here splits or
     * parses them.
     */
    private String startDateEndDate;//缴费周期起止
    private Date createTime;

    public long getPaymentRecordId() {
        return paymentRecordId;
    }

    public void setPaymentRecordId(long paymentRecordId) {
        this.paymentRecordId = paymentRecordId;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public int getPaymentState() {
        return paymentState;
    }

    public void setPaymentState(int paymentState) {
        this.paymentState = paymentState;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getStartDateEndDate() {
        return startDateEndDate;
    }

    public void setStartDateEndDate(String startDateEndDate) {
        this.startDateEndDate = startDateEndDate;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Stores the given Date reference without copying it, and the getter returns that same
     * reference, so changing the Date outside this object also changes it here.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
