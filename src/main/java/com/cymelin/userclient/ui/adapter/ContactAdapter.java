/*
 * Shows each item as a phone-number string and registers the copy button so clicks reach the
 * adapter's child-click listener.
 */
package com.cymelin.userclient.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;

import java.util.List;

/**
 * 联系信息适配器
 */
public class ContactAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public ContactAdapter(List<Object> datas) {
        super(R.layout.item_contact, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        try {
            // The listener is registered before the cast, so the copy button still works if the
            // item turns out not to be a String.
            helper.addOnClickListener(R.id.item_contact_tv_copy);
            helper.setText(R.id.item_contact_tv_mobile, (String) item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
