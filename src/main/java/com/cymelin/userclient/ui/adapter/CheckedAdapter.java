/*
 * Binds checklist rows: a name plus a checkbox icon taken from each item's isChecked, and
 * optionally a text colour that follows the same flag. The first constructor accepts another
 * layout, but convert still looks up the item_checked view ids. A custom layout therefore needs
 * those ids, or binding fails inside the catch.
 */
package com.cymelin.userclient.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.ItemChecked;

import java.util.List;

/**
 * 选择列表
 */
public class CheckedAdapter extends BaseQuickAdapter<ItemChecked, BaseViewHolder> {

    /**
     * When this is false, convert leaves the text colour at the layout default.
     */
    private boolean changeTextColor = false;

    public CheckedAdapter( int layoutResId,  List<ItemChecked> datas) {
        super(layoutResId, datas);
    }
    public CheckedAdapter( List<ItemChecked> datas) {
        super(R.layout.item_checked, datas);
    }

    /**
     * This only affects rows bound afterwards, so call it before the list is filled or follow it
     * with notifyDataSetChanged.
     */
    public void setChangeTextColor(boolean changeTextColor) {
        this.changeTextColor = changeTextColor;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemChecked item) {
        try {
            helper.setText(R.id.item_checked_tv_name,item.getName());
            // The icon is set in both cases, so a recycled row always matches its item.
            if (item.isChecked()){
                helper.setImageResource(R.id.item_checked_iv_selected,R.mipmap.i_check_box_active);
            }else {
                helper.setImageResource(R.id.item_checked_iv_selected,R.mipmap.i_check_box);
            }
            // A checked item gets the dark colour and an unchecked item the light grey.
            if (changeTextColor){
                if (item.isChecked()){
                    helper.setTextColor(R.id.item_checked_tv_name,mContext.getResources().getColor(R.color.color_333333));
                }else {
                    helper.setTextColor(R.id.item_checked_tv_name,mContext.getResources().getColor(R.color.color_BFBFBF));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the checked flag on every item in the data list, then redraws. An empty list just
     * triggers the notify.
     */
    public void setAll(boolean isSelect) {
        try {
            for (ItemChecked data : getData()) {
                data.setChecked(isSelect);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
