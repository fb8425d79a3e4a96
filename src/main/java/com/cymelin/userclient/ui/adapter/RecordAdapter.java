package com.cymelin.userclient.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.communitys.DeviceRecordReport;
import com.cymelin.userclient.utils.DateUtils;
import com.cymelin.userclient.utils.GlideUtils;

import java.util.List;

//记录列表适配器
public class RecordAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public RecordAdapter(List<Object> data) {
        super(R.layout.item_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any other exception stops binding at that point, so the photo below is not loaded for
        // that row.
        try{
            DeviceRecordReport report = (DeviceRecordReport) item;
            helper.setText(R.id.item_record_tv_title, DateUtils.dateToStrLong(report.getReportTime(),"yyyy-MM-dd HH:mm:ss"));
            // A talk state takes priority over the open type. With neither set, the content text
            // is cleared.
            if(report.getTalkState()!=null){
                if(report.getTalkState() == 1){
                    //接听
                    // Seconds are split into hours, minutes and seconds, and leading zero units
                    // are skipped. 3725 gives "1小时2分5秒", and 59 gives "59秒". A missing or
                    // non-numeric talk time shows "接听" alone.
                    String time = "";
                    try{
                        int second = Integer.parseInt(report.getTalkTime());
                        if(second >= 3600){
                            time = time + (second/3600) + "小时";
                            second = second%3600;
                        }
                        if (second>=60){
                            time = time + (second/60) + "分";
                            second = second%60;
                        }
                        time = time +second + "秒";
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    helper.setText(R.id.item_record_tv_content,"接听" + time);
                }else{
                    //未接听
                    helper.setText(R.id.item_record_tv_content,"未接听");
                }
            }else if(report.getOpenType()!=null){
                //开门方式
                helper.setText(R.id.item_record_tv_content,report.getOpenTypeName());
            }else{
                helper.setText(R.id.item_record_tv_content,"");
            }

            // The cast truncates the dimension's float pixel value.
            GlideUtils.setImageShowRadius(mContext,report.getSnapPhotoUrl(),(ImageView) helper.getView(R.id.item_record_iv),
                    (int)mContext.getResources().getDimension(R.dimen.dp_8));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
