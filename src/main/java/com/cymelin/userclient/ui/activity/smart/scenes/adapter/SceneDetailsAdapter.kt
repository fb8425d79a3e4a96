/*
 * Binds each scene-condition row of a list. A row shows either an "add" layout or an info layout.
 * The info layout's icon, title, state and location texts are chosen by the item's conditionsType
 * code, 1 to 6. Types 1 and 2 then call setTime, which overwrites the location text with a weekday
 * list built from the repeat string. All binding runs inside one try block, so an exception stops
 * binding partway through the row.
 */
package com.cymelin.userclient.ui.activity.smart.scenes.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cymelin.userclient.R
import com.cymelin.userclient.model.smart.SceneModeCondition
import com.cymelin.userclient.service.mqtt.MqttJsonUtils
import com.cymelin.userclient.utils.DateUtils
import com.cymelin.userclient.utils.DeviceIntentUtils

/**
 * Keeps no state of its own; each row is inflated from item_scene_details, and data is the list
 * the adapter shows.
 */
class SceneDetailsAdapter(data: List<SceneModeCondition>):
    BaseQuickAdapter<SceneModeCondition, BaseViewHolder>(R.layout.item_scene_details,data) {

    override fun convert(helper: BaseViewHolder, item: SceneModeCondition) {

        try {
            // Registering both child views sends taps to the adapter's child-click callback, so
            // the hosting screen can tell the add button from the info card.
            helper.addOnClickListener(R.id.item_scene_details_ll_add);
            helper.addOnClickListener(R.id.item_scene_details_ll_info);

            // setGone shows the view when the flag is true and hides it otherwise, so exactly one
            // of the add and info layouts is visible.
            helper.setGone(R.id.item_scene_details_ll_add,item.isShowAdd);
            helper.setGone(R.id.item_scene_details_ll_info,item.isShowAdd.not());

            // Default name and location for info rows; the type branches below may overwrite them.
            // A non-empty room name takes precedence over the mode name, and if both are empty the
            // location is not touched here.
            if(item.isShowAdd.not()){
                helper.setText(R.id.item_scene_details_tv_name,item.deviceName);
                if(!TextUtils.isEmpty(item.roomName)){
                    helper.setText(R.id.item_scene_details_tv_location,item.roomName);
                }else if(!TextUtils.isEmpty(item.modeName)){
                    helper.setText(R.id.item_scene_details_tv_location,item.modeName);
                }
            }

            // The title is replaced with a fixed repeat-time label. The state shows the single
            // trigger time as HH:mm, or is blank when no time is set.
            if(item.conditionsType==1){//单一时间
                helper.setImageResource(R.id.item_scene_details_iv_type,R.mipmap.i_time_gray);
                helper.setText(R.id.item_scene_details_tv_name,"重复时间");
                if(item.triggeringTime!=null){
                    helper.setText(R.id.item_scene_details_tv_state, DateUtils.dateToStrLong(item.triggeringTime,"HH:mm"));
                }else{
                    helper.setText(R.id.item_scene_details_tv_state,"");
                }
                setTime(helper,item);
            }else if(item.conditionsType==2){//时间段
                helper.setImageResource(R.id.item_scene_details_iv_type,R.mipmap.i_time_gray);
                helper.setText(R.id.item_scene_details_tv_name,"重复时间");
                // The state shows the range as two HH:mm values joined by a dash, for example
                // 08:00-18:00.
                helper.setText(R.id.item_scene_details_tv_state, DateUtils.dateToStrLong(item.startTime,"HH:mm")+"-"+
                        DateUtils.dateToStrLong(item.endTime,"HH:mm"));
                setTime(helper,item);
            }else if(item.conditionsType==3){//设备事件
                helper.setText(R.id.item_scene_details_tv_name,item.deviceName);
                if (TextUtils.isEmpty(item.roomName)) {
                    helper.setText(R.id.item_scene_details_tv_location, "");
                } else {
                    helper.setText(R.id.item_scene_details_tv_location, item.roomName);
                }
                helper.setText(R.id.item_scene_details_tv_state, MqttJsonUtils.getAllState(item.deviceState));
                val productKey=item.productKey;
                // A result above zero is used as the icon. Otherwise the icon is cleared to a
                // transparent colour, and the state set two lines earlier is replaced with an
                // undefined-device label.
                val resImg=DeviceIntentUtils.getImageResource(productKey)
                if(resImg>0){
                    helper.setImageResource(R.id.item_scene_details_iv_type,resImg)
                }else{
                    helper.setImageResource(R.id.item_scene_details_iv_type,R.color.color_transport);
                    helper.setText(R.id.item_scene_details_tv_state,"未定义设备");
                }

            }else if(item.conditionsType==4){//执行场景
                helper.setImageResource(R.id.item_scene_details_iv_type,R.mipmap.i_scene_gray);
                helper.setText(R.id.item_scene_details_tv_name,"执行场景");
                helper.setText(R.id.item_scene_details_tv_state,item.modeName);
                if (TextUtils.isEmpty(item.roomName)) {
                    helper.setText(R.id.item_scene_details_tv_location, "");
                } else {
                    helper.setText(R.id.item_scene_details_tv_location, item.roomName);
                }
            }else if(item.conditionsType==5){//发送通知
                helper.setImageResource(R.id.item_scene_details_iv_type,R.mipmap.i_message_gray);
                helper.setText(R.id.item_scene_details_tv_name,"发送通知");
                helper.setText(R.id.item_scene_details_tv_state,item.phoneNotification);
                if (TextUtils.isEmpty(item.roomName)) {
                    helper.setText(R.id.item_scene_details_tv_location, "");
                } else {
                    helper.setText(R.id.item_scene_details_tv_location, item.roomName);
                }
            }else if(item.conditionsType==6){//组控制
                helper.setText(R.id.item_scene_details_tv_name,item.deviceGroupName);
                if (TextUtils.isEmpty(item.roomName)) {
                    helper.setText(R.id.item_scene_details_tv_location, "");
                } else {
                    helper.setText(R.id.item_scene_details_tv_location, item.roomName);
                }
                helper.setText(R.id.item_scene_details_tv_state, MqttJsonUtils.getAllState(item.deviceState));
                val productKey=item.productKey;
                // Only a product key containing SBZ-01 gets the group icon; any other key gets the
                // same fallback as type 3.
                if(productKey.contains("SBZ-01")){
                    helper.setImageResource(R.id.item_scene_details_iv_type,R.mipmap.i_group_gray)
                }else{
                    helper.setImageResource(R.id.item_scene_details_iv_type,R.color.color_transport);
                    helper.setText(R.id.item_scene_details_tv_state,"未定义设备");
                }

            }else {
                // Any other type code lands here. Only the icon and state are reset, so the name
                // and location keep the values set above.
                helper.setImageResource(R.id.item_scene_details_iv_type,R.color.color_transport);
                helper.setText(R.id.item_scene_details_tv_state,"未定义事件");
            }

        }catch (e:Exception){
            // The exception is only printed, not rethrown.
            e.printStackTrace();
        }



    }
    //1-7 对应星期一到星期日
    private fun setTime(helper:BaseViewHolder,item:SceneModeCondition){
        // A null or empty repeat string means the condition fires only once.
        if(TextUtils.isEmpty(item.mrepeat)){
            helper.setText(R.id.item_scene_details_tv_location,"只一次");
        }else{
            var oldTime=item.mrepeat;
            // Digits 1 to 7 become Monday to Sunday, with a space after each label except Sunday,
            // and then the commas are removed. For example, "1,3,7" becomes "星期一 星期三 星期日".
            var newTime =oldTime.replace("1","星期一 ").replace("2","星期二 ").replace("3","星期三 ").replace("4","星期四 ")
                    .replace("5","星期五 ").replace("6","星期六 ").replace("7","星期日").replace(",","");
            helper.setText(R.id.item_scene_details_tv_location,newTime);
        }

    }
}
