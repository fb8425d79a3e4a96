/*
 * Binds each PropertyCost to an item_property_costs row: district and house text always, then
 * housePayState picks between a paid label and a pay block carrying housePayPrice.
 */
package com.cymelin.userclient.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cymelin.userclient.R
import com.cymelin.userclient.model.pay.PropertyCost

/**
 * 列表展示
 * PropertyCostsAdapter
 */

class PropertyCostsAdapter(data: List<PropertyCost>) :
    BaseQuickAdapter<PropertyCost, BaseViewHolder>(R.layout.item_property_costs, data) {
    override fun convert(helper: BaseViewHolder, item: PropertyCost) {
        try {
            //数据绑定...
            helper.setText(R.id.item_property_costs_tv_title, "小区：" + item.residentialDistricName)
            helper.setText(R.id.item_property_costs_tv_house, "地址：" + item.bindingHouse)

            // The flag in setGone means visible here, so state 0 shows the paid label and hides
            // the pay block, and any other value swaps them. Both views are set in each branch
            // because recycled rows keep their last visibility.
            if (item.housePayState == 0){
                helper.setGone(R.id.item_property_costs_tv_paid, true)
                helper.setGone(R.id.item_property_costs_ll_pay, false)
            }else{

                helper.setGone(R.id.item_property_costs_tv_paid, false)
                helper.setGone(R.id.item_property_costs_ll_pay, true)
                //数据绑定...
                helper.setText(R.id.item_property_costs_tv_pay_price, item.housePayPrice.toString())

            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
