package com.cymelin.userclient.model.mqtt;

import java.io.Serializable;

/**
 * LAN broadcast packet that looks for gateways. Params holds the app's IP encrypted with
 * TimeStamp as key input; a gateway answers with its own TimeStamp and Params.
 */
public class GatewaySearch implements Serializable {

    private String TimeStamp;
    private String Params;
    private String Type;
    private String UpperId;

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        TimeStamp = timeStamp;
    }

    public String getParams() {
        return Params;
    }

    public void setParams(String params) {
        Params = params;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUpperId() {
        return UpperId;
    }

    public void setUpperId(String upperId) {
        UpperId = upperId;
    }
}
