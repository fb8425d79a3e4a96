/*
 * Shows each feedback entry's content and its submission time, formatted as a string.
 */
package com.cymelin.userclient.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.Feedback;
import com.cymelin.userclient.utils.DateUtils;

import java.util.List;

/**
 * 反馈列表 适配器
 */
public class FeedbackAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public FeedbackAdapter(List<Object> datas) {
        super(R.layout.item_feedback, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        try {
            // Items are cast to Feedback. Any other type throws inside the try and leaves the row
            // unbound.
            Feedback data = (Feedback) item;
            helper.setText(R.id.item_feedback_tv_title, data.getContent());
            // The pattern gives year, month, day, hour and minute, with Chinese unit characters
            // after the date parts.
            helper.setText(R.id.item_feedback_tv_time, DateUtils.dateToStrLong(data.getFeedbackTime(),"yyyy年MM月dd日 HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
