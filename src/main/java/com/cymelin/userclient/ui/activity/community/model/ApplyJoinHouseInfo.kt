package com.cymelin.userclient.ui.activity.community.model

/**
 * 加入房产提交后返回信息
 */
class ApplyJoinHouseInfo {
    //申请入住的id
    var applyCheckinId: Long? = null
    //申请人的用户名
    var applyUserName: String? = null
    //审核状态
    var auditState //审核状态
            : Int? = null
    //用户头像地址
    var faceUrl //用户头像地址
            : String? = null
    //0表示男，1表示女
    var gender //0表示男，1表示女
            : Int? = null
    //房号id
    var houseId: Long? = null
    //房号
    var houseNumber: String? = null
    //身份证号码
    var idNumber: String? = null
    //手机号
    var mobile //手机号
            : Long? = null
    //小区id
    var residentialDistricId: Long? = null
    //栋号
    var roomUnitId //栋号
            : Long? = null
}
