/*
 * Draws one row per scene condition or action. Each row shows either an "add" placeholder or an
 * info block, chosen by isShowAdd. convert first fills the name and location defaults. It then
 * branches on conditionsType 1 to 6 to set the icon, name, state and location, and any other value
 * gets an "undefined event" row. setTime formats the repeat days for the two time types.
 */
package com.cymelin.userclient.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.smart.SceneModeCondition;
import com.cymelin.userclient.service.mqtt.MqttJsonUtils;
import com.cymelin.userclient.utils.DateUtils;
import com.cymelin.userclient.utils.DeviceIntentUtils;

import java.util.List;

public class SceneDetailsAdapter extends BaseQuickAdapter<SceneModeCondition, BaseViewHolder> {
    public SceneDetailsAdapter(List<SceneModeCondition> data) {
        super(R.layout.item_scene_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneModeCondition item) {
        try {
            // Both containers report clicks to the host through the adapter's child click
            // listener.
            helper.addOnClickListener(R.id.item_scene_details_ll_add);
            helper.addOnClickListener(R.id.item_scene_details_ll_info);
            // setGone with true shows the view, so the add container and the info container are
            // never both visible.
            helper.setGone(R.id.item_scene_details_ll_add, item.isShowAdd());
            helper.setGone(R.id.item_scene_details_ll_info, !item.isShowAdd());
            // Defaults: the device name, plus the room name or else the mode name as location. The
            // type branches below overwrite these.
            if (!item.isShowAdd()) {
                helper.setText(R.id.item_scene_details_tv_name, item.getDeviceName());
                if (!TextUtils.isEmpty(item.getRoomName())) {
                    helper.setText(R.id.item_scene_details_tv_location, item.getRoomName());
                } else if (!TextUtils.isEmpty(item.getModeName())) {
                    helper.setText(R.id.item_scene_details_tv_location, item.getModeName());
                }
            }
            if (item.getConditionsType() == 1) {
                helper.setImageResource(R.id.item_scene_details_iv_type, R.mipmap.i_time_gray);
                helper.setText(R.id.item_scene_details_tv_name, "触发时间");
                // Without a trigger time, the state text keeps whatever the reused view showed
                // before.
                if (item.getTriggeringTime() != null) {
                    helper.setText(R.id.item_scene_details_tv_state, DateUtils.dateToStrLong(item.getTriggeringTime(), "HH:mm"));
                }
                setTime(helper, item);
            } else if (item.getConditionsType() == 2) {
                helper.setImageResource(R.id.item_scene_details_iv_type, R.mipmap.i_time_gray);
                helper.setText(R.id.item_scene_details_tv_name, "触发时间");
                // Shows a time range, e.g. "08:00-18:00".
                helper.setText(R.id.item_scene_details_tv_state, DateUtils.dateToStrLong(item.getStartTime(), "HH:mm") + "-" + DateUtils.dateToStrLong(item.getEndTime(), "HH:mm"));
                setTime(helper, item);
            } else if (item.getConditionsType() == 3) {
                helper.setText(R.id.item_scene_details_tv_name, item.getDeviceName());
                if (TextUtils.isEmpty(item.getRoomName())) {
                    // Clearing the location is needed because row views are reused, and a stale
                    // room from an earlier row would stay otherwise.
                    helper.setText(R.id.item_scene_details_tv_location, "");
                } else {
                    helper.setText(R.id.item_scene_details_tv_location, item.getRoomName());
                }
                //设备状态
                helper.setText(R.id.item_scene_details_tv_state, MqttJsonUtils.getAllState(item.getDeviceState()));

//设备图标
                int imageResource = DeviceIntentUtils.INSTANCE.getImageResource(item.getProductKey());
                // A non-positive resource means no icon is known for the product key. The icon is
                // made transparent and the state text is replaced with an "undefined device"
                // label.
                if (imageResource > 0) {
                    helper.setImageResource(R.id.item_scene_details_iv_type, imageResource);
                } else {
                    helper.setImageResource(R.id.item_scene_details_iv_type, R.color.color_transport);
                    helper.setText(R.id.item_scene_details_tv_state, "未定义设备");
                }
            } else if (item.getConditionsType() == 4) {
                helper.setImageResource(R.id.item_scene_details_iv_type, R.mipmap.i_scene_gray);
                helper.setText(R.id.item_scene_details_tv_name, "执行场景");
                helper.setText(R.id.item_scene_details_tv_state, item.getModeName());
                if (TextUtils.isEmpty(item.getRoomName())) {
                    helper.setText(R.id.item_scene_details_tv_location, "");
                } else {
                    helper.setText(R.id.item_scene_details_tv_location, item.getRoomName());
                }
            } else if (item.getConditionsType() == 5) {
                helper.setImageResource(R.id.item_scene_details_iv_type, R.mipmap.i_message_gray);
                helper.setText(R.id.item_scene_details_tv_name, "发送通知");
                helper.setText(R.id.item_scene_details_tv_state, item.getPhoneNotification());
                if (TextUtils.isEmpty(item.getRoomName())) {
                    helper.setText(R.id.item_scene_details_tv_location, "");
                } else {
                    helper.setText(R.id.item_scene_details_tv_location, item.getRoomName());
                }
            }
            //设备组
            else if (item.getConditionsType() == 6) {
                helper.setText(R.id.item_scene_details_tv_name, item.getDeviceGroupName());
                if (TextUtils.isEmpty(item.getRoomName())) {
                    helper.setText(R.id.item_scene_details_tv_location, "");
                } else {
                    helper.setText(R.id.item_scene_details_tv_location, item.getRoomName());
                }
                //设备状态
                helper.setText(R.id.item_scene_details_tv_state, MqttJsonUtils.getAllState(item.getDeviceState()));
                //设备图标
                if (item.getProductKey().contains("SBZ-01")) {
                    helper.setImageResource(R.id.item_scene_details_iv_type, R.mipmap.i_group_gray);
                } else {
                    helper.setImageResource(R.id.item_scene_details_iv_type, R.color.color_transport);
                    helper.setText(R.id.item_scene_details_tv_state, "未定义设备");
                }
            } else {
                // An unknown type keeps the default name and location and shows an "undefined
                // event" state.
                helper.setImageResource(R.id.item_scene_details_iv_type, R.color.color_transport);
                helper.setText(R.id.item_scene_details_tv_state, "未定义事件");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty repeat string shows "仅一次" (once only). Otherwise digits 1 to 7 become weekday names
     * and commas are dropped: "1,3,5" becomes "周一 ,3,5", then "周一 ,周三 ,周五 ", and finally "周一 周三 周五
     * ". The replacement text holds no digits, so later replacements never alter earlier ones.
     */
    private void setTime(BaseViewHolder helper, SceneModeCondition item) {
        if (TextUtils.isEmpty(item.getMrepeat())) {
            helper.setText(R.id.item_scene_details_tv_location, "仅一次");
        } else {
            helper.setText(R.id.item_scene_details_tv_location, item.getMrepeat().replace("1", "周一 ").
                    replace("2", "周二 ").replace("3", "周三 ").
                    replace("4", "周四 ").replace("5", "周五 ").replace("6", "周六 ").
                    replace("7", "周日").replace(",", ""));
        }
    }
}
