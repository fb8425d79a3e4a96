/*
 * Lists houses as rows, each with its district name, bound house and a check box whose image
 * follows that House's isSelected flag; setAll sets every flag at once and redraws the list.
 */
package com.cymelin.userclient.ui.activity.smart.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cymelin.userclient.R
import com.cymelin.userclient.model.mine.House

/**
 * 选择房屋适配器
 */
class DeviceHouseAdapter(data: List<House>) :
    BaseQuickAdapter<House, BaseViewHolder>(R.layout.item_device_house, data) {

    override fun convert(helper: BaseViewHolder, item: House) {
        helper.setText(R.id.item_room_tv_name, item.residentialDistricName)
        helper.setText(R.id.item_room_tv_addr, item.bindingHouse)
        if (item.isSelected) {
            helper.setImageResource(R.id.item_room_iv_selected, R.mipmap.i_check_box_active)
        } else {
            helper.setImageResource(R.id.item_room_iv_selected, R.mipmap.i_check_box)
        }
    }

    /**
     * Sets isSelected on every house to the given value, then redraws the whole list; a failure is
     * only printed, so some flags may already have changed.
     */
    fun setAll(all: Boolean) {
        try {
            for (house in data) {
                house.isSelected = all
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
