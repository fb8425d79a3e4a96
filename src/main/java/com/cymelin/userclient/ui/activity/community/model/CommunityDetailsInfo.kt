package com.cymelin.userclient.ui.activity.community.model

/***
 * 小区-申请加入小区，审核状态。
 */

data class CommunityDetailsInfo(
        val applyCheckinId : Int,
        val applyUserName : String,
        val auditState : Int,
        val buildingName : String,
        val districtAreaName : String,
        val faceUrl : String,
        val gender : Int,
        val houseNumber : String,
        val idNumber : String,
        val mobile : String,
        val reasons : String,
        val residentialDistricId : Int,
        val residentialDistricName : String,
        val unitName : String
)
