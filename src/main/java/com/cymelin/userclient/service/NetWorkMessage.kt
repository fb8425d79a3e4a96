/*
 * Mutable holder of one message's text, type code, topic, network kind and source IP.
 */
package com.cymelin.userclient.service

/**
 * MQTT消息传递
 */
class NetWorkMessage {
    var message: String = ""
    var messageType: Int = 0
    var topic : String = ""
    var networkType : String = ""
    var srcip : String = ""
}
