/*
 * Binds smart devices into one of two layouts, chosen by the layout id given to the constructor.
 * The home layout shows the device name, falling back to the product name, and an icon picked from
 * the product key. Only for "SBZ-01" groups and the smart light does it also show an on/off
 * switch, with colours and status text that follow getState. The group layout binds only the name
 * and a more button. isShare is only stored and returned by its accessors; convert never reads it.
 */
package com.cymelin.userclient.ui.adapter;

import android.text.TextUtils;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.utils.DeviceIntentUtils;

import java.util.List;

/**
 * 首页设备适配器
 */
public class DeviceAdapter extends BaseQuickAdapter<SmartDevice, BaseViewHolder> {

    /**
     * This flag is read by callers through getIsShare; convert does not use it.
     */
    private boolean isShare = false;

    public DeviceAdapter(List<SmartDevice> datas) {
        super(R.layout.item_home_device, datas);
    }

    public DeviceAdapter(int layoutResId, List<SmartDevice> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartDevice item) {
        // Any layout id other than the two handled here binds nothing.
        if (mLayoutResId == R.layout.item_home_device) {
            helper.addOnClickListener(R.id.item_device_view_switch_open);
            helper.addOnClickListener(R.id.item_device_iv_more);

            if (TextUtils.isEmpty(item.getDeviceName())) {
                helper.setText(R.id.item_device_tv_gateway, item.getProductDeviceName());
            } else {
                helper.setText(R.id.item_device_tv_gateway, item.getDeviceName());
            }
            // The count/status text is cleared first because rows are recycled. The empty check in
            // the non-switch branch below depends on this.
            helper.setText(R.id.item_device_tv_device_num, "");
            if (item.getProductKey() != null) {
                // This sets a default icon from the product key, which the branches below may
                // replace.
                helper.setImageResource(R.id.item_device_iv_device_type, DeviceIntentUtils.INSTANCE.getImageResource(item.getProductKey()));
            }
            // Only a group ("SBZ-01") or the smart light sets this flag, so only those two show
            // the switch row.
            boolean isShowSwitch = false;

            if (item.getProductKey() != null) {
                if (item.getProductKey().equals("SBZ-01")) {
                    helper.setImageResource(R.id.item_device_iv_device_type, R.mipmap.i_group);
                    isShowSwitch = true;
                    // The group row shows its member count, for example 3 gives "3个设备".
                    helper.setText(R.id.item_device_tv_device_num, item.getControlDeviceCount() + "个设备");
                } else if (item.getProductKey().equals(DeviceIntentUtils.getFEBIT_Light_TGTS_1())) {//智能灯
                    isShowSwitch = true;
                } else if (item.getProductKey().equals("ZM-KG-03")) {//面板开关
                } else if (item.getProductKey().equals("HEIMAN-Sensor-MC")) {//门磁
                } else if (item.getProductKey().equals("SXT-01")) {
                    helper.setImageResource(R.id.item_device_iv_device_type, R.mipmap.i_camera);
                }
            }

            // Background and text colours are reset to the off look on every bind, so a recycled
            // row does not keep the highlight from an item that was on.
            helper.setBackgroundRes(R.id.item_device_ll_background, R.drawable.bg_radius_20_color_ffffff);
            helper.setTextColor(R.id.item_device_tv_device_num, mContext.getResources().getColor(R.color.color_BBBBBB));
            helper.setTextColor(R.id.item_device_tv_gateway, mContext.getResources().getColor(R.color.color_333333));

            helper.setGone(R.id.item_device_ll_switch_open, isShowSwitch);

            // The status text stays "离线" unless a non-zero state below changes it.
            String state = "离线";
            if (isShowSwitch) {//显示开关
                Switch sw = helper.getView(R.id.item_device_switch_open);

                // State 0 means the switch is off and the device is offline. State 1 means on,
                // with the highlighted colours and white icons. Any other non-zero value means off
                // but still online, for example state 2 gives an unchecked switch and "在线".
                if (item.getState() == 0) {
                    sw.setChecked(false);
                } else {
                    if (item.getState() == 1) {
                        sw.setChecked(true);
                        helper.setBackgroundRes(R.id.item_device_ll_background, R.drawable.bg_radius_20_color_74a08c);
                        helper.setTextColor(R.id.item_device_tv_device_num, mContext.getResources().getColor(R.color.color_2E735D));
                        helper.setTextColor(R.id.item_device_tv_gateway, mContext.getResources().getColor(R.color.color_FFFFFF));

                        // The product key cannot be null here, because isShowSwitch is only set
                        // inside the non-null check above.
                        if (item.getProductKey().equals(DeviceIntentUtils.getFEBIT_Light_TGTS_1())) {
                            helper.setImageResource(R.id.item_device_iv_device_type, R.mipmap.i_light_white);
                        } else if (item.getProductKey().equals("SBZ-01")) {//设备分组
                            helper.setImageResource(R.id.item_device_iv_device_type, R.mipmap.i_group_white);
                        }
                    } else {
                        sw.setChecked(false);
                    }
                    state = "在线";
                }
                if (item.getProductKey() != null) {
                    // Only the light replaces the count text with its online state; a group keeps
                    // its "个设备" count.
                    if (item.getProductKey().equals(DeviceIntentUtils.getFEBIT_Light_TGTS_1())) {//智能灯显示在线离线
                        helper.setText(R.id.item_device_tv_device_num, state);
                    }
                }
            } else {
                // Non-switch devices other than the "SXT-01" camera get an online/offline label.
                // The camera's text stays blank, and a null key leaves both text and icon at their
                // defaults.
                if (item.getProductKey() != null) {
                    if (!item.getProductKey().equals("SXT-01")) {
                        TextView tvState = helper.getView(R.id.item_device_tv_device_num);
                        String stateText = tvState.getText().toString();
                        // After the clear above this text is empty, so the label is always
                        // written. A non-zero state gives "在线" and state 0 gives "离线".
                        if (TextUtils.isEmpty(stateText)) {
                            if (item.getState() != 0) {
                                state = "在线";
                            }
                            helper.setText(R.id.item_device_tv_device_num, state);
                        }
                    }
                }
            }
        } else if (mLayoutResId == R.layout.item_group_device) {
            // The group layout only needs its more button and the name, which uses the same
            // fallback as the home layout.
            helper.addOnClickListener(R.id.item_group_device_iv_more);

            if (TextUtils.isEmpty(item.getDeviceName())) {
                helper.setText(R.id.item_group_device_tv_name, item.getProductDeviceName());
            } else {
                helper.setText(R.id.item_group_device_tv_name, item.getDeviceName());
            }


        }
    }

    public boolean getIsShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }
}
