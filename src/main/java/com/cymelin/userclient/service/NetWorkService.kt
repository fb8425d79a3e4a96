/*
 * Runs an MQTT client inside an Android service. onStartCommand creates and initialises the client
 * from intent extras, or reconnects it when not connected. NetWorkData events posted on the
 * default EventBus then pick connect, publish, subscribe, disconnect or connect-again by type
 * code. These events are ignored until the client exists. onDestroy disconnects it and unregisters
 * from the bus.
 */
package com.cymelin.userclient.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.service.mqtt.MQTTClientNet
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NetWorkService : Service() {

    val TAG: String = "NetWorkService"
    private var mqttClient: MQTTClientNet? = null

    /**
     * Returns null, so the service can only be started, not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        /**
         * 注册订阅
         */
        EventBus.getDefault().register(this)
    }


    /**
     * BACKGROUND mode keeps these MQTT calls off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventUI(eventObj: NetWorkData) {

        if (null != mqttClient) {
            when (eventObj.type) {
                1 -> { //界面输入用户数据
                    ZLLog.d(TAG,"连接MQTT")
                    mqttClient?.init(
                        this ,eventObj.userName, eventObj.passWord, eventObj.mobile
                    )

                }
                2 -> { //需要发送 接收数据 消息
                    ZLLog.d(TAG,"接收数据并发送 $eventObj")
                    mqttClient?.publish(eventObj.topic, eventObj.msg)

                }
                3 -> { //设置订阅
                    ZLLog.d(TAG,"订阅mqtt ${eventObj.topic}")
                    // The event's topic is appended to a fixed prefix: topic "abc" subscribes to
                    // zhumei2/home/abc with QoS 0.
                    mqttClient?.subscribe( "zhumei2/home/${eventObj.topic}", 0)

                }
                4 -> { //MQTT网络断开
                    mqttClient?.disconnect()
                }
                5 -> { //网络连接
                    mqttClient?.doClientConnection()
                }
                else -> {}
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {

            // Each extra is asserted non-null, so a start intent missing any of the three throws.
            val userName = it.getStringExtra("userName")!!
            val passWord = it.getStringExtra("passWord")!!
            val mobile = it.getStringExtra("mobile")!!

            if (mqttClient == null) {
                mqttClient = MQTTClientNet()
                mqttClient!!.init(this, userName, passWord, mobile)
            } else {
                ZLLog.d("MQTTClientNet", "MQTT状态:${mqttClient!!.isConnected}")
                if (!mqttClient!!.isConnected) {
                    mqttClient!!.reconnect(passWord)
                }
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        ZLLog.d("MQTTClientNet", "销毁服务 onDestroy")
        mqttClient?.let {
            it.disconnect()
            mqttClient = null
        }

        // This pairs with the register call in onCreate; without it the bus would keep delivering
        // events to this destroyed instance.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
