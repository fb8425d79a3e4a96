/*
 * Holds one household member's join-house application as mutable nullable strings, so any field
 * can stay unset until it is filled.
 */
package com.cymelin.userclient.ui.activity.community.model

/**
 * Every id here is a String, unlike the Long ids in ApplyJoinHouseInfo, so values must be
 * converted before comparing across them.
 */
class ApplyJoinHouseMemberInfo {
    /**
     * 住户id
     */
    var ownerManagementId: String? = null
    //姓名
    var ownerName: String? = null
    //身份证号码
    var idNumber: String? = null
    // 申请人手机号
    var mobile: String? = null
    // 住户手机号
    var userMobile: String? = null
    //用户头像地址
    var faceUrl: String? = null
    //房号id
    var houseId: String? = null
    //小区id
    var residentialDistricId: String? = null
    //用户id
    var userId: String? = null
}
