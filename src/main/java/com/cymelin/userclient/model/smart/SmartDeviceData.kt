/*
 * Holds one smart device record with its identity, product, room, gateway, sharing and group
 * fields, plus a selection flag.
 */
package com.cymelin.userclient.model.smart

/**
 * Only isSelected is mutable, and it is a constructor property, so it counts in equals and
 * hashCode: two records differing only in selection compare unequal. Group and user-device ids
 * default to 0.
 */
data class SmartDeviceData(
    val cameraModel: Any,
    val controlDeviceCount: String,
    val deviceName: String,
    val deviceSpeciesName: String,
    val deviceTrustId: Any,
    val firmwareVersion: String,
    val gatewayMacAddr: String,
    val groupName: Any,
    val isCamera: Int,
    val isGateway: Int,
    val isGroup: Int,
    val macAddress: String,
    val productDeviceId: Int,
    val productDeviceName: String,
    val productKey: String,
    val productModel: String,
    val roomId: Int,
    val roomName: String,
    val serialNumber: Any,
    val shareInUserId: Int,
    val shareInUserMobile: Any,
    val shareInUserNick: Any,
    val shareOutUserCount: Int,
    val smartDeviceGroupId: Int = 0,
    val state: Int,
    val userName: String,
    val userSmartDeviceId: Int = 0,
    val verificationCode: Any,
    var isSelected: Boolean = false
)
