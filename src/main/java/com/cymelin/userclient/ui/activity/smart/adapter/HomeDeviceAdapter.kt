/*
 * Shows one family per row with its name, a count of members, rooms and devices, and whether the
 * user is owner or member.
 */
package com.cymelin.userclient.ui.activity.smart.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cymelin.userclient.R
import com.cymelin.userclient.model.mine.House

/**
 * 房屋信息模块分家庭适配器
 */
class HomeDeviceAdapter(data: List<House>) :
    BaseQuickAdapter<House, BaseViewHolder>(R.layout.item_house_home, data) {

    override fun convert(helper: BaseViewHolder, house: House) {
        try {
            // The constructor always passes item_house_home, so that branch runs; any other layout
            // id would leave the row unbound.
            when (mLayoutResId) {
                R.layout.item_house_home -> {//分家庭
                    //家庭名称
                    helper.setText(R.id.item_home_tv_home_name, house.houseName)
                    //详细信息
                    helper.setText(
                        R.id.item_home_tv_community_info,
                        "${house.familyMemberCount}个成员,${house.roomCount}个房间,${house.equipmentCount}个设备。"
                    )
                    //是否房主
                    if (house.isHomeowner) {
                        helper.setText(R.id.item_home_tv_state, "房主")
                    } else {
                        helper.setText(R.id.item_home_tv_state, "成员")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
