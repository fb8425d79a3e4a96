/*
 * Shows devices or device groups that can be shared, each with a name, a room, a share count and a
 * check box. Taps on the row area, the check image and the check view go to the adapter's child
 * click listener.
 */
package com.cymelin.userclient.ui.activity.smart.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cymelin.userclient.R
import com.cymelin.userclient.model.smart.SmartDeviceData

/**
 * 设备共享适配器
 */
class ShareDeviceAdapter(data: List<SmartDeviceData>) :
    BaseQuickAdapter<SmartDeviceData, BaseViewHolder>(R.layout.item_share_device, data) {

    private var showNext: Boolean = false//是否显示下一步
    private var showAdded: Boolean = true//是否显示已添加字段


    fun setShowNext(showNext: Boolean) {
        this.showNext = showNext
    }

    fun setShowAdded(showAdded: Boolean) {
        this.showAdded = showAdded
    }

    override fun convert(helper: BaseViewHolder, item: SmartDeviceData) {
        //点击事件
        helper.addOnClickListener(R.id.item_device_ll_selected)
        helper.addOnClickListener(R.id.item_device_iv_selected)
        helper.addOnClickListener(R.id.item_device_check)
        //设置设备名
        if (TextUtils.isEmpty(item.deviceName)) {
            helper.setText(R.id.item_device_tv_name, item.productDeviceName)
        } else {
            helper.setText(R.id.item_device_tv_name, item.deviceName)
        }
        //设置房间名
        if (TextUtils.isEmpty(item.roomName)) {
            helper.setText(R.id.item_device_tv_type, "无房间")
        } else {
            helper.setText(R.id.item_device_tv_type, "房间名称:" + item.roomName)
        }
        //设置分享信息
        if (item.shareOutUserCount == 0) {
            if (item.smartDeviceGroupId == 0) {
                helper.setText(R.id.item_device_user_info, "此设备未分享给任何人")
            } else {
                helper.setText(R.id.item_device_user_info, "此分组未分享给任何人")
            }
        } else {
            if (item.smartDeviceGroupId == 0) {
                helper.setText(R.id.item_device_user_info, "此设备已分享给" + item.shareOutUserCount + "个人")
            } else {
                helper.setText(R.id.item_device_user_info, "此分组已分享给" + item.shareOutUserCount + "个人")
            }
        }

        //设置选中状态
        if (item.isSelected) {
            helper.setImageResource(R.id.item_device_iv_selected, R.mipmap.i_check_box_active)
        } else {
            helper.setImageResource(R.id.item_device_iv_selected, R.mipmap.i_check_box)
        }
    }
}
