/*
 * Process-wide holder that reports whether the MQTT client passed to setMQTTClientNet is
 * connected.
 */
package com.cymelin.userclient.service

import com.cymelin.userclient.service.mqtt.MQTTClientNet

class NetWorkType private constructor() {

    private var mqttClientNet: MQTTClientNet? = null

    fun setMQTTClientNet(mqttClientNet: MQTTClientNet?) {
        this.mqttClientNet = mqttClientNet
    }

    /**
     * 未设置MQTT客户端时视为未连接
     */
    val isConnected: Boolean get() {

        return if(mqttClientNet==null){
            false
        }else{
            mqttClientNet!!.isConnected
        }
    }

     /**
      * The instance getter creates the object on first read and returns that same object
      * afterwards, so get() never sees null.
      */
     companion object {
        private var instance: NetWorkType? = null
             get() = if (field == null) {
                 NetWorkType().also { field = it }
             } else {
                 field
             }

        fun get(): NetWorkType {
            return instance!!
        }
    }
}
