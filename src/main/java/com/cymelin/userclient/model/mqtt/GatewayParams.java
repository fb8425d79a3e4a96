/*
 * Serializable pair of a long CommodId and a String UpperIp; CommodId reads 0 when never set.
 */
package com.cymelin.userclient.model.mqtt;

import java.io.Serializable;

public class GatewayParams implements Serializable {

    private long CommodId;
    private String UpperIp;

    public long getCommodId() {
        return CommodId;
    }

    public void setCommodId(long commodId) {
        CommodId = commodId;
    }

    public String getUpperIp() {
        return UpperIp;
    }

    public void setUpperIp(String upperIp) {
        UpperIp = upperIp;
    }
}
