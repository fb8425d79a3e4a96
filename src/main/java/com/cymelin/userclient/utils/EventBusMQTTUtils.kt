/*
 * Builds a fresh NetWorkData command for each call and posts it on the default EventBus for
 * whichever subscribers handle that type. The type code selects the action, and only the fields
 * that action uses are filled in. Nothing is stored here, so call order is up to the caller.
 */
package com.cymelin.userclient.utils

import android.content.Context
import android.text.TextUtils

import com.cymelin.userclient.service.NetWorkData

import org.greenrobot.eventbus.EventBus

object EventBusMQTTUtils {
    @JvmStatic
    fun initAndConnect(context: Context) {
        val data = NetWorkData()
        data.type = 1 // 初始化并连接
        data.userName = "user-" + UserInfo.getInstance(context).username
        data.mobile = UserInfo.getInstance(context).username
        // When no separate MQTT password is stored, the account password is used instead;
        // TextUtils.isEmpty treats both null and "" as missing.
        var mqttPassword = UserInfo.getInstance(context).mqttPassword
        if (TextUtils.isEmpty(mqttPassword)) {
            mqttPassword = UserInfo.getInstance(context).password
        }
        data.passWord = mqttPassword
        EventBus.getDefault().post(data)
    }

    @JvmStatic
    fun publish(topic: String, msg: String) {
        val data = NetWorkData()
        data.type = 2 // 发布消息
        data.topic = topic
        data.msg = msg
        EventBus.getDefault().post(data)
    }

    @JvmStatic
    fun subscribe(topic: String) {
        val data = NetWorkData()
        data.type = 3 // 订阅主题
        data.topic = topic
        EventBus.getDefault().post(data)
    }

    @JvmStatic
    fun disconnect() {
        val data = NetWorkData()
        data.type = 4 // 断开连接
        EventBus.getDefault().post(data)
    }

    @JvmStatic
    fun connect() {
        val data = NetWorkData()
        data.type = 5 // 连接
        EventBus.getDefault().post(data)
    }
}
