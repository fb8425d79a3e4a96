/*
 * Builds a brace-wrapped key:value message for one device: it starts with the id, then appends
 * each switch and binding value that is not null, in a fixed order. Keys and values are unquoted,
 * so the result is not strict JSON.
 */
package com.cymelin.userclient.utils;

import android.text.TextUtils;

public class DeviceMqttUtils {
    public static String postSwitch(String deviceId, Integer PowerSwitch_1, Integer PowerSwitch_2, Integer PowerSwitch_3, Integer Binding_1, Integer Binding_2, Integer Binding_3) {
        // A null or empty deviceId yields null instead of a message.
        if (TextUtils.isEmpty(deviceId)) return null;
        String result = "{id:" + deviceId;
        if (PowerSwitch_1 != null)
            result += ",PowerSwitch_1:" + PowerSwitch_1;
        if (PowerSwitch_2 != null)
            result += ",PowerSwitch_2:" + PowerSwitch_2;
        if (PowerSwitch_3 != null)
            result += ",PowerSwitch_3:" + PowerSwitch_3;
        if (Binding_1 != null)
            result += ",Binding_1:" + Binding_1;
        if (Binding_2 != null)
            result += ",Binding_2:" + Binding_2;
        if (Binding_3 != null)
            result += ",Binding_3:" + Binding_3;
        // With id "d1", PowerSwitch_1 = 1, Binding_2 = 0 and the rest null, the result is
        // {id:d1,PowerSwitch_1:1,Binding_2:0}.
        result += "}";
        return result;
    }

}
