/*
 * Shows device categories as chips whose background follows each item's selected flag. setAll sets
 * that flag on every item at once and redraws the list. The selection is kept in the model
 * objects, so it survives rows being recycled and rebound.
 */
package com.cymelin.userclient.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.smart.SmartDeviceCategory;

import java.util.List;

/**
 * 分类适配器
 */
public class CategoryAdapter extends BaseQuickAdapter<SmartDeviceCategory, BaseViewHolder> {

    public CategoryAdapter(List<SmartDeviceCategory> datas) {
        super(R.layout.item_category, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartDeviceCategory item) {
        try {
            helper.setText(R.id.item_category_tv_name,item.getTypeName());
            // Every bind sets one of the two backgrounds, so a recycled chip never keeps an old
            // highlight.
            if (item.isSelected()){
                helper.setBackgroundRes(R.id.item_category_tv_name,R.drawable.bg_radius_13_color_fa7065);
            }else {
                helper.setBackgroundRes(R.id.item_category_tv_name,R.drawable.bg_radius_13_color_ebebeb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the objects in the adapter's own data list and then rebinds every row. On an empty
     * list it only sends the notify.
     */
    public void setAll(boolean isSelect){
        try {
            for (SmartDeviceCategory data : getData()) {
                data.setSelected(isSelect);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
