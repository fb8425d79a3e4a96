package com.cymelin.userclient.model.communitys

import java.io.Serializable

/**
 * 小区详情: one residential district as the server describes it (name, address, property phones,
 * photos, introduction, banner images). Phones, photos and banner images are comma-separated
 * strings. Not the same as ui/activity/community/model/CommunityDetailsInfo, which is a check-in
 * application to a district and its audit state.
 */
class CommunityDetails : Serializable {

    var residentialDistricId: Long = 0
    var residentialDistricName: String = ""
    var province: String = ""
    var city: String = ""
    var county: String = ""
    var address: String = ""
    //物业电话, 逗号分隔
    var propertyPhone: String = ""
    //小区相册, 逗号分隔
    var communityPhoto: String = ""
    //小区简介
    var communityProfile: String = ""
    //轮播图, 逗号分隔
    var shufflingFigure: String? = null
    //是否已录入人脸 (0 否, 1 是)
    var isFace: Int = 0
}
