/*
 * Binds each item, cast to Repair, to an item_repair row: three text fields, a horizontal photo
 * strip built from repairPhoto where a tap opens ShowImageActivity, and a nested vertical list of
 * repairProgresses drawn by RepairProgressAdapter. A non-Repair item makes the cast throw, and the
 * exception is only printed, so the row keeps whatever its last binding left.
 */
package com.cymelin.userclient.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cymelin.userclient.R
import com.cymelin.userclient.model.communitys.Repair
import com.cymelin.userclient.ui.activity.ShowImageActivity
import com.cymelin.userclient.utils.MyAppUtils

/**
 * RepairAdapter
 * 我报修的列表
 */

class RepairAdapter(data: List<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_repair, data) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        try {

            val repair = item as Repair

            //房屋名
            helper.setText(R.id.item_repair_tv_house_name, repair.houseName)
            //签约房屋
            helper.setText(R.id.item_repair_tv_unit_name, repair.bindingHouse)

            //报修描述
            helper.setText(R.id.item_repair_tv_repair_description, repair.content)

            //报修照片：commaSplitStr转换为数组...
            val photoRV = helper.getView<RecyclerView>(R.id.item_repair_rv_photo)
            // Each bind creates a new layout manager and PhotoAdapter, replacing the ones a
            // recycled row carried from an earlier repair.
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            photoRV.layoutManager = layoutManager
            // Empty parts are skipped: an empty repairPhoto gives no photo, and "a,b," gives "a" and "b".
            val repairPhotoList = MyAppUtils.getUrls(repair.repairPhoto)

            val photoAdapter = PhotoAdapter(R.layout.item_photo_65_65, repairPhotoList)
            photoRV.adapter = photoAdapter
            //图片-点击事件
            photoAdapter.setOnItemClickListener { adapter, view, position ->

                try {

                    // The tapped item is the URL at that position in repairPhotoList; a missing or
                    // non-String item fails the cast and is only printed.
                    val src =  adapter.getItem(position) as String
                    ShowImageActivity.newInstance(mContext, src)

                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            //处理进度-列表展示
            val repairProgressRV = helper.getView<RecyclerView>(R.id.item_repair_rv_progress)
            repairProgressRV.layoutManager = LinearLayoutManager(mContext)

            // The copy widens the progresses to MutableList<Any> for RepairProgressAdapter and
            // keeps their order, so the first progress here is the one that adapter highlights.
            val list: MutableList<Any> = ArrayList()
            list.addAll(repair.repairProgresses)
            val repairProgressAdapter = RepairProgressAdapter(list)
            repairProgressRV.adapter = repairProgressAdapter

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
