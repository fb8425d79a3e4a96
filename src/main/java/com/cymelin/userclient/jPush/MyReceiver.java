/*
 * Receives the push SDK's broadcasts and turns door-call and call-state pushes into in-app
 * actions: ringing, opening DoorCallActivity, stopping the ringtone, or posting EventBus events.
 * onReceive dispatches on the intent action. The notification and custom-message paths parse the
 * EXTRA_EXTRA JSON into a PushMessage and branch on its string pushType, while the opened path
 * routes taps to an activity. Type 1 pushes post a P2PData carrying the device MAC before ringing,
 * and types 3 and 5 act only when their MAC equals the one P2PUtils currently holds. Registration,
 * rich-push and connection broadcasts are only logged.
 */
package com.cymelin.userclient.jPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.mvp.utils.ZLLog;
import com.cymelin.userclient.service.NetWorkData;
import com.cymelin.userclient.ui.activity.community.DoorCallActivity;
import com.cymelin.userclient.ui.activity.mine.fee.PropertyCostsActivity;
import com.cymelin.userclient.utils.AppRunningUtils;
import com.cymelin.userclient.utils.BroadcastManager;
import com.cymelin.userclient.utils.P2PData;
import com.cymelin.userclient.utils.P2PUtils;
import com.cymelin.userclient.utils.PushMessageUtils;

import java.util.Iterator;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.zhx.common.bgstart.library.impl.BgStart;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-推送";

    @Override
    public void onReceive(Context context, Intent intent) {
        // This outer catch takes any exception from the dispatch, including from
        // processCustomMessage, which has no catch of its own, and only logs it, so no exception
        // escapes onReceive; a broadcast with no extras makes printBundle throw before any branch
        // runs and ends here.
        try{
        Bundle bundle = intent.getExtras();
        ZLLog.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // The registration id is read only for logging; nothing stores it here.
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            ZLLog.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            ZLLog.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            processCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // The notification id comes from the bundle and is copied into the parsed message,
            // replacing any value the JSON gave.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            PushMessage pushMessage;
            // This inner catch confines a bad payload to this branch: a missing or invalid
            // EXTRA_EXTRA, or a missing MAC in types 3 and 5, just prints a stack trace.
            try {
                pushMessage = JsonUtils.jsonToBean(bundle.getString(JPushInterface.EXTRA_EXTRA), PushMessage.class);
                if (pushMessage.getPushType()!=null){
                    pushMessage.setNotifactionId(notifactionId);
                    ZLLog.i(TAG, "NOTIFICATION_RECEIVED notifactionId ： "+pushMessage.getNotifactionId());
                    if (Objects.equals(pushMessage.getPushType(),"1")){
                        // If DoorCallActivity is already on screen the push is ignored entirely:
                        // no event, no ring, and the notification stays.
                        if (AppRunningUtils.getShowActivityName(context).equals(DoorCallActivity.class.getName()))return;
                        // A null or non-numeric timeStamp throws NumberFormatException here, before
                        // any ringing; the catch below then drops the push.
                        Long timeStamp = Long.valueOf(pushMessage.getTimeStamp());
                        // The event, the notification removal and the ring all happen before the
                        // foreground check, so they occur whether or not the call screen opens.
                        P2PData p2PData = new P2PData();
                        p2PData.setType(2);
                        p2PData.setMac(pushMessage.getMacAddress());
                        EventBus.getDefault().post(p2PData);
                        JPushInterface.clearNotificationById(context, notifactionId);
                        PushMessageUtils.callPlay(context);
//                        判断是App是否运行
                        boolean isRunForeground = AppRunningUtils.isRunForeground(context);
                        // In the foreground the call screen opens at once with the MAC, the parsed
                        // timestamp and a house name that falls back to deviceAddress when
                        // deviceName is empty; otherwise no activity starts and the message is
                        // stored locally.
                        if (isRunForeground){
                            Intent intent1 = new Intent(context, DoorCallActivity.class);
                            intent1.putExtra("INTENT_MAC_ADDRESS",pushMessage.getMacAddress());
                            intent1.putExtra("INTENT_TIME_STAMP",timeStamp);
                            String deviceName = pushMessage.getDeviceName();
                            if (TextUtils.isEmpty(deviceName)){
                                intent1.putExtra("INTENT_HOUSE_NAME",pushMessage.getDeviceAddress());
                            }else {
                                intent1.putExtra("INTENT_HOUSE_NAME",deviceName);
                            }
                            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not
                            // an activity.
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        }else {
                            //将消息保存至本地数据库
                            PushMessageUtils.addPushMessageToLocal(context, pushMessage);
                        }
                    }else if (Objects.equals(pushMessage.getPushType(),"3")||
                            Objects.equals(pushMessage.getPushType(),"5")){
                        // Types 3 and 5 apply only to the current call: the push's MAC must equal
                        // the one P2PUtils holds, and then the ring stops and a package-only
                        // BROADCAST_CALL_STATE broadcast carries the type as an int, 3 or 5.
                        if (pushMessage.getMacAddress().equals(P2PUtils.getInstance(context).getMac())){
//                            停止声音
                            PushMessageUtils.callStop(context);
                            Intent callStateIntent = new Intent();
                            callStateIntent.putExtra("INTENT_CALL_PUSH_TYPE",Integer.valueOf(pushMessage.getPushType()));
                            context.sendBroadcast(callStateIntent.setAction("BROADCAST_CALL_STATE").setPackage(context.getPackageName()));
                        }
                    }else if (Objects.equals(pushMessage.getPushType(),"6")){
                        // Type 6 only posts a NetWorkData event of type 1004; no activity or sound
                        // is involved.
                        NetWorkData netWorkData = new NetWorkData();
                        netWorkData.setType(1004);
                        EventBus.getDefault().post(netWorkData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            ZLLog.d(TAG, "ACTION_NOTIFICATION_OPENED");
            PushMessage pushMessage;
            try {
                // callIntent stays null for push types other than 1 and 2, so tapping such a
                // notification opens nothing.
                Intent callIntent = null;
                pushMessage = JsonUtils.jsonToBean(bundle.getString(JPushInterface.EXTRA_EXTRA), PushMessage.class);
                if (pushMessage.getPushType()!=null){
                    if (Objects.equals(pushMessage.getPushType(), "1")) {
                        callIntent = new Intent(context, DoorCallActivity.class);
                        callIntent.putExtra("INTENT_MAC_ADDRESS",pushMessage.getMacAddress());
                        // Unlike the received path, this tap path passes only the device address
                        // as the house name and no timestamp.
                        callIntent.putExtra("INTENT_HOUSE_NAME",pushMessage.getDeviceAddress());
                    }else if (Objects.equals(pushMessage.getPushType(), "2")) {
                        callIntent = new Intent(context, PropertyCostsActivity.class);
                    }
                    if (callIntent!=null){
                        // CLEAR_TOP closes any activities above an existing instance of the
                        // target, so that instance comes to the front.
                        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(callIntent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            ZLLog.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // The connection state defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            ZLLog.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            ZLLog.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
        }catch (Exception e){
            ZLLog.e(TAG, "[MyReceiver] onReceive error: " + e);
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each key becomes one line; the notification id and the connection flag are read with
        // their typed getters, and any other key falls back to bundle.get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty EXTRA_EXTRA adds nothing to the output, and JSON that fails to parse is
                // logged as an error and skipped, so printing never aborts the receive.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    ZLLog.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // The JSON is flattened to one line per field: {"pushType":"1"} adds a
                        // line ending "value: [pushType - 1]".
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    ZLLog.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Handles the custom-message path with the same type branches as a received notification, but
     * a type 1 push always launches DoorCallActivity through BgStart, whether or not the app is in
     * the foreground, and exceptions here are left to onReceive's outer catch.
     */
    private void processCustomMessage(Context context, Bundle bundle) {

        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        ZLLog.i(TAG, "processCustomMessage："+extras);
        ZLLog.i(TAG, "processCustomMessage："+"notifactionId "+notifactionId);
        // An empty or absent extras string ends the method with nothing done.
        if (!TextUtils.isEmpty(extras)){
            PushMessage pushMessage = JsonUtils.jsonToBean(extras, PushMessage.class);
            if (pushMessage.getPushType()!=null){
                ZLLog.i(TAG, "processCustomMessage PushType ： "+pushMessage.getPushType());
                ZLLog.i(TAG, "processCustomMessage pushMessage notifactionId ： "+pushMessage.getNotifactionId());
                if (Objects.equals(pushMessage.getPushType(),"1")){
                    if (AppRunningUtils.getShowActivityName(context).equals(DoorCallActivity.class.getName()))return;
                    Long timeStamp = Long.valueOf(pushMessage.getTimeStamp());
                    P2PData p2PData = new P2PData();
                    p2PData.setType(2);
                    p2PData.setMac(pushMessage.getMacAddress());
                    EventBus.getDefault().post(p2PData);
                    PushMessageUtils.callPlay(context);
//                        判断是App是否运行
                    boolean isRunForeground = AppRunningUtils.isRunForeground(context);
                    JPushInterface.clearNotificationById(context, pushMessage.getNotifactionId());
                    Intent callIntent = new Intent(context , DoorCallActivity.class);
                    callIntent.putExtra("INTENT_MAC_ADDRESS",pushMessage.getMacAddress());
                    callIntent.putExtra("INTENT_TIME_STAMP",timeStamp);
                    String deviceName = pushMessage.getDeviceName();
                    if (TextUtils.isEmpty(deviceName)){
                        callIntent.putExtra("INTENT_HOUSE_NAME",pushMessage.getDeviceAddress());
                    }else {
                        callIntent.putExtra("INTENT_HOUSE_NAME",deviceName);
                    }
                    // EXCLUDE_FROM_RECENTS keeps the call screen out of the recents list, and
                    // BgStart performs the launch given the intent and the activity's class name.
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    BgStart.getInstance().startActivity(context, callIntent, DoorCallActivity.class.getName());
                }else if (Objects.equals(pushMessage.getPushType(),"3")||
                Objects.equals(pushMessage.getPushType(),"5")){
                    if (pushMessage.getMacAddress().equals(P2PUtils.getInstance(context).getMac())){
//                            停止声音
                        PushMessageUtils.callStop(context);
                        Intent callStateIntent = new Intent();
                        callStateIntent.putExtra("INTENT_CALL_PUSH_TYPE",Integer.valueOf(pushMessage.getPushType()));
                        context.sendBroadcast(callStateIntent.setAction("BROADCAST_CALL_STATE").setPackage(context.getPackageName()));
                    }
                }else if (Objects.equals(pushMessage.getPushType(),"6")) {
                    ZLLog.i(TAG, "processCustomMessage PushType 到这了吗？： "+pushMessage.getPushType());
                    NetWorkData netWorkData = new NetWorkData();
                    netWorkData.setType(1004);
                    EventBus.getDefault().post(netWorkData);
                }
            }
        }
    }
}
