/*
 * Binds each House to an item_house_home row with the district name, the bound house address and a
 * fixed occupied label.
 */
package com.cymelin.userclient.ui.activity.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cymelin.userclient.R
import com.cymelin.userclient.model.mine.House

class HomeCommunityAdapter(data: List<House>) : BaseQuickAdapter<House, BaseViewHolder>(R.layout.item_house_home, data) {
    override fun convert(helper: BaseViewHolder, house: House) {
        // The layout check always matches the layout given to the constructor, and any exception
        // is printed and leaves the rest of the row unset.
        try {
            when (mLayoutResId) {
                R.layout.item_house_home -> {
                    helper.setText(R.id.item_home_tv_home_name, "小区" + house.residentialDistricName)
                    helper.setText(R.id.item_home_tv_community_info, "房屋地址：" + house.bindingHouse)
                    helper.setText(R.id.item_home_tv_state, "已入住")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
