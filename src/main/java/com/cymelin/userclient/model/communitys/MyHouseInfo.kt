/*
 * Data class describing one house with its counts, state codes, user list and owner list, with
 * equality and copying generated over all constructor fields. Only userId is var, so it alone can
 * be reassigned after construction, and the Any-typed fields accept any non-null value.
 */
package com.cymelin.userclient.model.communitys

import com.cymelin.userclient.utils.UserInfo

data class MyHouseInfo (

    val assetQrCode: Any,
    val bindingHouse: String,
    val equipmentCount: Int,
    val familyMemberCount: Int,
    val houseId: Int,
    val houseName: Any,
    val houseState: Int,
    val houseType: Any,
    val houseUserParams: List<UserInfo>,
    val ownerManagementParams: List<OwnerManagementInfo>,
    val rentalStatus: Int,
    val residentialDistricId: Int,
    val residentialDistricName: String,
    val roomCount: Int,
    var userId: String

)
