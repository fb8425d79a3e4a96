/*
 * Carries one owner-management record; as a data class, its equality, hash and copy use every
 * constructor property, so changing isHomeowner or userId changes its hash.
 */
package com.cymelin.userclient.model.communitys

data class OwnerManagementInfo(
    val bindingUsername: Any,
    val createTime: String,
    val enableState: Int,
    val faceUrl: String,
    val idNumber: String,
    val isCallCenter: Int,
    val mobile: String,
    val ownerGender: Int,
    val ownerManagementId: Int,
    val ownerName: String,
    val ownerNum: Any,
    val plateNumber: Any,
    val residentialDistricId: Int,
    val type: Int,
    val workingGroupId: Any,
    val memberType:Int,
    var isHomeowner:Boolean = false,
    var userId:Long
)
