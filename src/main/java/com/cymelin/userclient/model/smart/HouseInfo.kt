/*
 * Immutable house summary holding ids, names, counts, state codes and the house's user list.
 */
package com.cymelin.userclient.model.smart

data class HouseInfo(
    val assetQrCode: String,
    val bindingHouse: String,
    val equipmentCount: Int,
    val familyMemberCount: Int,
    val houseId: Int,
    val houseName: String,
    val houseState: Int,
    val houseType: Any,
    val houseUserParams: List<HouseUser>,
    val ownerManagementParams: Any,
    val rentalStatus: Int,
    val residentialDistricId: Int,
    val residentialDistricName: String,
    val roomCount: Int
)
