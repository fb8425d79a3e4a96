package com.cymelin.userclient.service.mqtt

/**
 * The answer of /api/mqtt/updatePass4User: the user's new MQTT password.
 */
class MQTTInfo {
    var password: String? = null
}
