package com.cymelin.userclient.ui.activity.community.model

/**
 * Every field is non-null, unlike ApplyJoinHouseInfo. reasons is typed Any, so check its runtime
 * type before treating it as text.
 */
data class ApplyCheckin (
        //申请入住的id
        val applyCheckinId  :Int,
        //申请人的用户名
        val applyUserName  :String,
        //审核状态
        val auditState  :Int,
        //用户头像地址
        val faceUrl  :String ,
        //0表示男，1表示女
        val gender  :Int,
        //房号id
        val houseId  :Int,
        //房号
        val houseNumber  :String,
        //身份证号码
        val idNumber  :String,
        //手机号
        val mobile  :String,
        //拒绝理由
        val reasons:Any,
        //小区id
        val residentialDistricId  :Int,
        //栋号
        val roomUnitId  :Int,
        //用户id
        val userId  :Int
)
