/*
 * Lists the users a device is shared with, showing the mobile number with the nickname in brackets
 * and the share time, and passes taps on the delete button to the child click listener.
 */
package com.cymelin.userclient.ui.activity.smart.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cymelin.userclient.R
import com.cymelin.userclient.model.smart.SmartUserDeviceData

/**
 * 分享给谁适配器
 */
class ShareUserAdapter(data: List<SmartUserDeviceData>) :
    BaseQuickAdapter<SmartUserDeviceData, BaseViewHolder>(R.layout.item_share_user, data) {

    override fun convert(helper: BaseViewHolder, house: SmartUserDeviceData) {
        //用户信息
        helper.setText(R.id.item_home_tv_home_name, house.mobile + "(" + house.nickname + ")")
        //分享时间
        helper.setText(R.id.item_home_tv_community_info, "分享于:" + house.createTime)
        //删除分享
        helper.addOnClickListener(R.id.user_btn_delete)
    }
}
