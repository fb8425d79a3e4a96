/*
 * Fills each row of item_message from one DeviceMessage: its title, its time and its content.
 */
package com.cymelin.userclient.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.mine.DeviceMessage;
import com.cymelin.userclient.utils.DateUtils;

import java.util.List;

/**
 * 设备消息 适配器
 */
public class MessageAdapter extends BaseQuickAdapter<DeviceMessage, BaseViewHolder> {

    public MessageAdapter(List<DeviceMessage> datas) {
        // The list becomes the adapter's data.
        super(R.layout.item_message, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceMessage item) {
        helper.setText(R.id.item_message_tv_title, item.getMessageTitle());
        // A message without a time shows an empty time instead of being formatted; otherwise the
        // time is shown to the minute.
        helper.setText(R.id.item_message_tv_time, item.getMessageTime() == null ? ""
                : DateUtils.dateToStrLong(item.getMessageTime(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.item_message_tv_content, item.getContent());
    }
}
