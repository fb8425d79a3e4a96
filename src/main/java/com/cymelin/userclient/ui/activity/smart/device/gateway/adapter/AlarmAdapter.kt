/*
 * Binds each AlarmItem to a row of item_alarm_view, writing its title and info into two text views
 * and colouring them and the text_line view by the item's check flag.
 */
package com.cymelin.userclient.ui.activity.smart.device.gateway.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cymelin.userclient.R

class AlarmAdapter(data: List<AlarmItem>) :
        BaseQuickAdapter<AlarmItem, BaseViewHolder>(R.layout.item_alarm_view,data) {

    override fun convert(helper: BaseViewHolder, item: AlarmItem) {
        helper.setText(R.id.text_title,item.alarmTitle)
        helper.setText(R.id.text_info,item.alarmInfo)
        // A checked item paints title, info and line red, and an unchecked one paints all three
        // with the color_BFBFBF resource, so a reused row never keeps the other state's colour.
        if (item.isCheck){
            helper.setTextColor(R.id.text_title, Color.RED)
            helper.setTextColor(R.id.text_info, Color.RED)
            helper.setBackgroundColor(R.id.text_line,Color.RED)
        }else{
            helper.setTextColor(R.id.text_title, mContext.resources.getColor(R.color.color_BFBFBF))
            helper.setTextColor(R.id.text_info, mContext.resources.getColor(R.color.color_BFBFBF))
            helper.setBackgroundColor(R.id.text_line,mContext.resources.getColor(R.color.color_BFBFBF))
        }
    }
}
