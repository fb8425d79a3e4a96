/*
 * Lists timers, each showing its trigger time as hours and minutes, a switch, and an on or off
 * label taken from the timing state.
 */
package com.cymelin.userclient.ui.adapter;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.smart.Timing;
import com.cymelin.userclient.utils.DateUtils;

import java.util.List;

//定时列表适配器
public class TimingAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public TimingAdapter(List<Object> data) {
        super(R.layout.item_timing, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        try{
            // Taps are registered as a child click on this view id, which is separate from the
            // Switch widget itself.
            helper.addOnClickListener(R.id.item_timing_view_switch_open);
            Timing timing = (Timing) item;
            helper.setText(R.id.item_timing_tv_time, DateUtils.dateToStrLong(timing.getTriggeringTime(),"HH:mm"));
            Switch aSwitch = helper.getView(R.id.item_timing_switch_open);
            // A state of 1 checks the switch and shows the open label. Any other value unchecks it
            // and shows the closed label.
            if(timing.getTimingState() == 1){
                aSwitch.setChecked(true);
                helper.setText(R.id.item_timing_tv_state,"开启");
            }else {
                aSwitch.setChecked(false);
                helper.setText(R.id.item_timing_tv_state,"关闭");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
