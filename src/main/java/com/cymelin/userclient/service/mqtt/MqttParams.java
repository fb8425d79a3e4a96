/*
 * String holder nested in MqttEntity, with identifiers, an IP address, a token and credentials.
 */
package com.cymelin.userclient.service.mqtt;

public class MqttParams {
    private String commodId;
    private String upperIp;
    private String token;
    private String id;
    private String user;
    private String passWord;

 }
