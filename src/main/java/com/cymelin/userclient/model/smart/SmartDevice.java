/*
 * Describes one smart device for the user, with group, room, product, firmware, camera and network
 * address details. It can be passed between Android components as a Parcelable: writeToParcel
 * writes all 24 fields in a fixed order, and both the Parcel constructor and readFromParcel read
 * them back in that same order. CREATOR is the entry point Android uses to rebuild an instance,
 * through the protected constructor. Being Serializable as well, the same object can also go
 * through Java serialization.
 */
package com.cymelin.userclient.model.smart;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SmartDevice implements Serializable,Parcelable {

    private long userSmartDeviceId;//设备id
    private long smartDeviceGroupId;  //设备group
    private String groupName;
    private String deviceName; //设备名称
    private long roomId;            //房间id
    private String roomName;        //房间名称
    /**
     * isGateway, isGroup and isCamera are int flags, not booleans; any int value is stored and
     * sent through the Parcel without a check.
     */
    private int isGateway;      //是否是网关
    private int isGroup;      //是否是组类型
    private int state;//设备状态
    private long productDeviceId;//产品型号id
    private String productDeviceName; //设备型号
    private String productModel;    //产品类型名称
    private String firmwareVersion;    //固件版本
    private String deviceSpeciesName;    //当前的设备品类
    /**
     * Stored as given; it is not derived from any other field here.
     */
    private int controlDeviceCount;    //控制的设备数量
    private String userName;    //username
    private String productKey;
    private int isCamera;//是否是摄像头
    private String serialNumber;    //摄像头：序列号
    private String verificationCode;    //摄像头：密码
    private String cameraModel;    //摄像头：型号
    private String deviceTrustId;    //设备的 id
    private String macAddress;    //设备的 地址
    private String gatewayMacAddr;    //网关的 地址


    public long getUserSmartDeviceId() {
        return userSmartDeviceId;
    }

    public void setUserSmartDeviceId(long userSmartDeviceId) {
        this.userSmartDeviceId = userSmartDeviceId;
    }

    public long getSmartDeviceGroupId() {
        return smartDeviceGroupId;
    }

    public void setSmartDeviceGroupId(long smartDeviceGroupId) {
        this.smartDeviceGroupId = smartDeviceGroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getIsGateway() {
        return isGateway;
    }

    public void setIsGateway(int isGateway) {
        this.isGateway = isGateway;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getProductDeviceId() {
        return productDeviceId;
    }

    public void setProductDeviceId(long productDeviceId) {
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

    public String getDeviceSpeciesName() {
        return deviceSpeciesName;
    }

    public void setDeviceSpeciesName(String deviceSpeciesName) {
        this.deviceSpeciesName = deviceSpeciesName;
    }

    public int getControlDeviceCount() {
        return controlDeviceCount;
    }

    public void setControlDeviceCount(int controlDeviceCount) {
        this.controlDeviceCount = controlDeviceCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public int getIsCamera() {
        return isCamera;
    }

    public void setIsCamera(int isCamera) {
        this.isCamera = isCamera;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getCameraModel() {
        return cameraModel;
    }

    public void setCameraModel(String cameraModel) {
        this.cameraModel = cameraModel;
    }

    public String getDeviceTrustId() {
        return deviceTrustId;
    }

    public void setDeviceTrustId(String deviceTrustId) {
        this.deviceTrustId = deviceTrustId;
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


    /**
     * The write order here is the Parcel format. A field added, removed or moved must change at
     * the same position in both readers, or every later value is read from the wrong offset. For
     * example, roomId is the fifth value written, so the fifth read must be readLong. The flags
     * argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userSmartDeviceId);
        dest.writeLong(this.smartDeviceGroupId);
        // writeString accepts null, and readString later gives back null for it, so a null name
        // passes through unchanged.
        dest.writeString(this.groupName);
        dest.writeString(this.deviceName);
        dest.writeLong(this.roomId);
        dest.writeString(this.roomName);
        dest.writeInt(this.isGateway);
        dest.writeInt(this.isGroup);
        dest.writeInt(this.state);
        dest.writeLong(this.productDeviceId);
        dest.writeString(this.productDeviceName);
        dest.writeString(this.productModel);
        dest.writeString(this.firmwareVersion);
        dest.writeString(this.deviceSpeciesName);
        dest.writeInt(this.controlDeviceCount);
        dest.writeString(this.userName);
        dest.writeString(this.productKey);
        dest.writeInt(this.isCamera);
        dest.writeString(this.serialNumber);
        dest.writeString(this.verificationCode);
        dest.writeString(this.cameraModel);
        dest.writeString(this.deviceTrustId);
        dest.writeString(this.macAddress);
        dest.writeString(this.gatewayMacAddr);
    }

    /**
     * Repeats the constructor's 24 reads, in the same order, to overwrite every field of an
     * existing object. The Parcel must be positioned at the start of a block written by
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.userSmartDeviceId = source.readLong();
        this.smartDeviceGroupId = source.readLong();
        this.groupName = source.readString();
        this.deviceName = source.readString();
        this.roomId = source.readLong();
        this.roomName = source.readString();
        this.isGateway = source.readInt();
        this.isGroup = source.readInt();
        this.state = source.readInt();
        this.productDeviceId = source.readLong();
        this.productDeviceName = source.readString();
        this.productModel = source.readString();
        this.firmwareVersion = source.readString();
        this.deviceSpeciesName = source.readString();
        this.controlDeviceCount = source.readInt();
        this.userName = source.readString();
        this.productKey = source.readString();
        this.isCamera = source.readInt();
        this.serialNumber = source.readString();
        this.verificationCode = source.readString();
        this.cameraModel = source.readString();
        this.deviceTrustId = source.readString();
        this.macAddress = source.readString();
        this.gatewayMacAddr = source.readString();
    }

    /**
     * Leaves every field at its Java default: 0 for the numbers and null for the strings.
     */
    public SmartDevice() {
    }

    /**
     * Called by CREATOR.createFromParcel. Its read sequence must stay identical to writeToParcel
     * and readFromParcel.
     */
    protected SmartDevice(Parcel in) {
        this.userSmartDeviceId = in.readLong();
        this.smartDeviceGroupId = in.readLong();
        this.groupName = in.readString();
        this.deviceName = in.readString();
        this.roomId = in.readLong();
        this.roomName = in.readString();
        this.isGateway = in.readInt();
        this.isGroup = in.readInt();
        this.state = in.readInt();
        this.productDeviceId = in.readLong();
        this.productDeviceName = in.readString();
        this.productModel = in.readString();
        this.firmwareVersion = in.readString();
        this.deviceSpeciesName = in.readString();
        this.controlDeviceCount = in.readInt();
        this.userName = in.readString();
        this.productKey = in.readString();
        this.isCamera = in.readInt();
        this.serialNumber = in.readString();
        this.verificationCode = in.readString();
        this.cameraModel = in.readString();
        this.deviceTrustId = in.readString();
        this.macAddress = in.readString();
        this.gatewayMacAddr = in.readString();
    }

    /**
     * Returns 0 because every field is a primitive or a String, so no special contents such as
     * file descriptors are flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so both
     * the name and the modifiers must stay.
     */
    public static final Parcelable.Creator<SmartDevice> CREATOR = new Parcelable.Creator<SmartDevice>() {
        @Override
        public SmartDevice createFromParcel(Parcel source) {
            // Creates a new object and fills it from the Parcel's current position through the
            // protected constructor.
            return new SmartDevice(source);
        }

        @Override
        public SmartDevice[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Android fills the slots
            // afterwards.
            return new SmartDevice[size];
        }
    };
}
