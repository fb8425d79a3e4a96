/*
 * Draws one repair's progress entries as a vertical timeline. getItemViewType turns each position
 * and the item count into a TimelineView line type, and convert passes that type to initLine so
 * first, middle and last rows get their own line shape. Position 0 gets the 73a08c marker with
 * bold 333333 text, and every other row gets the dddddd marker with normal 999999 text.
 */
package com.cymelin.userclient.ui.adapter

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.vipulasri.timelineview.TimelineView
import com.cymelin.userclient.R
import com.cymelin.userclient.model.communitys.RepairProgress
import com.cymelin.userclient.ui.widget.view.AutoSplitTextView
import com.cymelin.userclient.utils.DateUtils

/**
 * RepairProgressAdapter
 * 处理进度列表适配器
 */

class RepairProgressAdapter(data: List<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_repair_progress, data) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        try {

            val repairProgress = item as RepairProgress

            //处理时间与进度条...
            val timelineView = helper.getView<TimelineView>(R.id.item_repair_progress_timeline_view)
            // For three entries, positions 0, 1 and 2 map to the start, normal and end types; a
            // single entry gets its own only-one type.
            timelineView.initLine(helper.itemViewType)
            if (helper.adapterPosition == 0){
                timelineView.marker = mContext.resources.getDrawable(R.drawable.bg_radius_8_color_73a08c)
            }else{
                timelineView.marker = mContext.resources.getDrawable(R.drawable.bg_radius_8_color_dddddd)
            }

            //时间：
            helper.setText(R.id.item_repair_progress_tv_time , """
                    ${DateUtils.dateToStrLong(repairProgress.progressTime,"MM-dd")}
                    ${DateUtils.dateToStrLong(repairProgress.progressTime,"HH:mm")}
                    """.trimIndent())
            //内容：
            helper.setText(R.id.item_repair_progress_tv_content, repairProgress.progressContent)

            //状态：
            val tvTime = helper.getView<TextView>(R.id.item_repair_progress_tv_time)
            val tvContent = helper.getView<AutoSplitTextView>(R.id.item_repair_progress_tv_content)
            // Color and typeface are set in both branches because a recycled row would otherwise
            // keep the bold dark style of position 0.
            if (helper.adapterPosition == 0){

                tvTime.setTextColor(mContext.resources.getColor(R.color.color_333333))
                tvContent.setTextColor(mContext.resources.getColor(R.color.color_333333))

                tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

            }else{

                tvTime.setTextColor(mContext.resources.getColor(R.color.color_999999))
                tvContent.setTextColor(mContext.resources.getColor(R.color.color_999999))

                tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    override fun getItemViewType(position: Int): Int {
        return TimelineView.getTimeLineViewType(position, itemCount)
    }

}
