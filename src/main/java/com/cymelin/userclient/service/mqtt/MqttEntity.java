/*
 * Plain holder for an MQTT message's header strings plus its nested MqttParams object.
 */
package com.cymelin.userclient.service.mqtt;

public class MqttEntity {
    private String gwId;
    private String upperId;
    private String code;
    private String timeStamp;
    private String type;

    private MqttParams params;
}
