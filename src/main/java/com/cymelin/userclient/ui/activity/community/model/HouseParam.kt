/*
 * Immutable house record holding its ids, district name, room, family-member and equipment counts,
 * and rental status.
 */
package com.cymelin.userclient.ui.activity.community.model

data class HouseParam(
    val assetQrCode: Any,
    val bindingHouse: String,
    val equipmentCount: Int,
    val familyMemberCount: Int,
    val houseId: Int,
    val houseName: Any,
    val houseState: Any,
    val houseType: Any,
    val houseUserParams: Any,
    val ownerManagementParams: Any,
    val rentalStatus: Int,
    val residentialDistricId: Int,
    val residentialDistricName: String,
    val roomCount: Int
)
