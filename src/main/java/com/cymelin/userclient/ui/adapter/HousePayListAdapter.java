/*
 * Binds payment orders into rows that show the payment name, creation time, price and a status
 * label. The label text comes from paymentState codes 1 to 6. Only code 1 (unpaid) gets the
 * highlight colour; every other code, including unknown ones, gets grey. Items arrive as Object
 * and are cast to HousePayOrder, and any exception is caught and printed.
 */
package com.cymelin.userclient.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.pay.HousePayOrder;
import com.cymelin.userclient.utils.DateUtils;

import java.util.List;

/**
 * 缴费列表适配器
 */
public class HousePayListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public HousePayListAdapter(List<Object> datas) {
        super(R.layout.item_house_pay_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        try {
            HousePayOrder data = (HousePayOrder) item;
            helper.setText(R.id.item_house_pay_list_tv_title, data.getPaymentName());
            // The creation time is formatted down to the second with dashes and colons.
            helper.setText(R.id.item_house_pay_list_tv_time, DateUtils.dateToStrLong(data.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            // Whatever string form getPrice produces is appended to the yuan sign, with no
            // rounding or padding applied here.
            helper.setText(R.id.item_house_pay_list_tv_pay_price, "￥" + data.getPrice());

            // Every branch sets both the text and the colour, so a recycled row never keeps the
            // previous order's colour.
            if (data.getPaymentState() == 1) {// 待支付
                helper.setText(R.id.item_house_pay_list_tv_pay_state, "未缴费");
                helper.setTextColor(R.id.item_house_pay_list_tv_pay_state,mContext.getResources().getColor(R.color.color_FA7065));
            } else if (data.getPaymentState() == 2) {// 支付成功
                helper.setText(R.id.item_house_pay_list_tv_pay_state, "已缴费");
                helper.setTextColor(R.id.item_house_pay_list_tv_pay_state,mContext.getResources().getColor(R.color.color_BFBFBF));
            } else if (data.getPaymentState() == 3) {// 退款中
                helper.setText(R.id.item_house_pay_list_tv_pay_state, "退款中");
                helper.setTextColor(R.id.item_house_pay_list_tv_pay_state,mContext.getResources().getColor(R.color.color_BFBFBF));
            } else if (data.getPaymentState() == 4) {// 已退款
                helper.setText(R.id.item_house_pay_list_tv_pay_state, "已退款");
                helper.setTextColor(R.id.item_house_pay_list_tv_pay_state,mContext.getResources().getColor(R.color.color_BFBFBF));
            } else if (data.getPaymentState() == 5) {// 已取消
                helper.setText(R.id.item_house_pay_list_tv_pay_state, "已取消");
                helper.setTextColor(R.id.item_house_pay_list_tv_pay_state,mContext.getResources().getColor(R.color.color_BFBFBF));
            } else if (data.getPaymentState() == 6) {// 退款失败
                helper.setText(R.id.item_house_pay_list_tv_pay_state, "退款失败");
                helper.setTextColor(R.id.item_house_pay_list_tv_pay_state,mContext.getResources().getColor(R.color.color_BFBFBF));
            } else {
                helper.setText(R.id.item_house_pay_list_tv_pay_state, "未知状态");
                helper.setTextColor(R.id.item_house_pay_list_tv_pay_state,mContext.getResources().getColor(R.color.color_BFBFBF));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
