/*
 * Turns device categories into a two-level list of header rows (type 0) and device rows (type 1)
 * and keeps track of which rows are checked. setRvData builds one header per kept category with
 * its devices as sub items, then expands them into the visible data. Selection lives in each
 * entity's isSelected flag. The setSelected methods change that flag and redraw, and convert reads
 * it together with showNext and showAdded to pick texts and icons.
 */
package com.cymelin.userclient.ui.activity.smart.scenes.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cymelin.userclient.R
import com.cymelin.userclient.model.BaseEntity
import com.cymelin.userclient.model.smart.SmartDevice
import com.cymelin.userclient.model.smart.SmartDeviceCategory

/**
 * 功能:品类设备适配器
 */
class CategoryDeviceAdapter(data: List<BaseEntity>) :
    BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder>(data) {

    /**
     * When true, device rows get a next arrow instead of a checkbox and headers show only their
     * type name.
     */
    private var showNext = false //是否选择下一步所有设备
    /**
     * Affects only the text of named headers, and showNext overwrites that text.
     */
    private var showAdded = true//品类是否显示设备已添加

    init {
        //对应 在构造函数中完成多类型的注册
        addItemType(0, R.layout.item_category_device_zero)
        // These numbers must match the types setRvData gives BaseEntity: 0 for category headers, 1
        // for devices.
        addItemType(1, R.layout.item_category_device_one)
    }

    fun setShowNext(showNext: Boolean) {
        this.showNext = showNext
    }

    fun setShowAdded(showAdded: Boolean) {
        this.showAdded = showAdded
    }

    override fun convert(helper: BaseViewHolder, item: BaseEntity) {
        try {
            when (item.getItemType()) {
                0 -> {//品类
                    helper.addOnClickListener(R.id.item_category_device_zero_ll_selected)
                    val entity = item.data as SmartDeviceCategory
                    if (TextUtils.isEmpty(entity.typeName)) {
                        // An unnamed header works as a summary row; for example, 2 of 5 devices
                        // checked reads 已选中2个设备. The count call also rewrites data[0].isSelected
                        // while binding.
                        helper.setText(R.id.item_category_device_zero_tv_name, "已选中${getAllSelectedItemsCount()}个设备")
                        helper.setGone(R.id.item_category_device_zero_iv_selected, true)
                    } else {
                        if (showAdded) {
                            helper.setText(R.id.item_category_device_zero_tv_name, "以下设备已添加到${entity.typeName}")
                            helper.setGone(R.id.item_category_device_zero_iv_selected, false)
                        } else {
                            helper.setText(R.id.item_category_device_zero_tv_name, entity.typeName)
                            helper.setGone(R.id.item_category_device_zero_iv_selected, false)
                        }
                    }
                    // Runs after the text set above, so in showNext mode a header always shows its
                    // type name, even an empty one.
                    if (showNext) {
                        helper.setText(R.id.item_category_device_zero_tv_name, entity.typeName)
                        helper.setGone(R.id.item_category_device_zero_iv_selected, false)
                        helper.setGone(R.id.item_category_device_zero_ll_selected, !TextUtils.isEmpty(entity.typeName))
                    } else {
                        if (item.isSelected) {
                            helper.setImageResource(R.id.item_category_device_zero_iv_selected, R.mipmap.i_check_box_active)
                        } else {
                            helper.setImageResource(R.id.item_category_device_zero_iv_selected, R.mipmap.i_check_box)
                        }
                    }
                }
                1 -> {//具体的产品设备对象
                    helper.addOnClickListener(R.id.item_category_device_one_ll_selected)
                    val entity = item.data as SmartDevice
                    if (TextUtils.isEmpty(entity.deviceName)) {
                        helper.setText(R.id.item_category_device_one_tv_name, entity.productDeviceName)
                    } else {
                        helper.setText(R.id.item_category_device_one_tv_name, entity.deviceName)
                    }
                    if (showNext) {
                        helper.setImageResource(R.id.item_category_device_one_iv_selected, R.mipmap.i_next_black)
                    } else {
                        if (item.isSelected) {
                            helper.setImageResource(R.id.item_category_device_one_iv_selected, R.mipmap.i_check_box_active)
                        } else {
                            helper.setImageResource(R.id.item_category_device_one_iv_selected, R.mipmap.i_check_box)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 设置全部选中/反选
     */
    fun setSelectedAll(selected: Boolean) {
        try {
            data.forEach {
                // Headers and device rows alike get the flag, so the header checkboxes stay in
                // step with their devices.
                it.isSelected = selected
            }
            this.notifyDataSetChanged()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 设置当前标题选中/反选包含所有子项
     */
    fun setSelectedAllItems(position: Int) {
        try {
            val item = this.getItem(position)!!
            // The header flips first, then every sub item copies its new value, so mixed children
            // all end up matching it.
            item.isSelected = !item.isSelected
            if (item.subItems != null) {
                item.subItems.forEach {
                    it.isSelected = item.isSelected
                }
            }
            this.notifyDataSetChanged()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 设置当前子项选中/反选,并同步所属标题的选中状态
     */
    fun setSelectedParent(position: Int) {
        try {
            val item = this.getItem(position)!!
            item.isSelected = !item.isSelected
            // getParentPosition finds the header that owns this row; if none is found, the !!
            // throws, the exception is caught and no redraw happens.
            val parentItem = this.getItem(getParentPosition(item))!!
            if (parentItem.subItems != null && parentItem.subItems.size > 0) {
                // Example: after the flip, children [checked, unchecked] leave the header
                // unchecked, while [checked, checked] check it.
                var pass = true
                parentItem.subItems.forEach {
                    if (!it.isSelected) {
                        pass = false
                        return@forEach
                    }
                }
                parentItem.isSelected = pass
            }
            this.notifyDataSetChanged()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 获取选中的设备个数
     */
    fun getAllSelectedItemsCount(): Int {
        var count = 0
        try {
            var itemCount = 0
            data.forEach {
                if (it.itemType == 1) {
                    itemCount++
                    if (it.isSelected) {
                        count++
                    }
                }
            }
            // The first row counts as the summary header: it is checked only when devices exist
            // and all are checked, so 3 of 3 gives true and 0 of 0 gives false. Empty data throws
            // here, the exception is caught, and 0 is returned.
            data[0]!!.isSelected = itemCount > 0 && itemCount == count
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return count
    }

    /**
     * 设置数据到适配器 标题分组设备列表
     */
    fun setRvData(list: List<SmartDeviceCategory>?) {
        if (list == null || list.size == 0) {
            setNewData(mutableListOf())
            return
        }
        val dataList = mutableListOf<BaseEntity>()
        list.forEach { it ->
            val head = BaseEntity(0)
            head.data = it
            // A category with devices becomes a header with one sub item per device; a named
            // category without devices is dropped.
            if (it.userSmartDeviceParams != null && it.userSmartDeviceParams.size > 0) {
                it.userSmartDeviceParams?.forEach { it2 ->
                    val product = BaseEntity(1)
                    product.data = it2
                    head.addSubItem(product)
                }
                dataList.add(head)
            }
            // An unnamed category with no devices is kept as a lone header, which convert draws as
            // the count row. Example: [A with 2 devices, unnamed with none, B with none] keeps A
            // and the unnamed header.
            if (TextUtils.isEmpty(it.typeName) && (it.userSmartDeviceParams == null || it.userSmartDeviceParams.size == 0)) {
                dataList.add(head)
            }
        }

        setNewData(dataList)
        // Expanding inserts the device rows into data, where convert and getAllSelectedItemsCount
        // find them.
        expandAll()
    }
}
