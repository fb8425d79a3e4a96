/*
 * Holds one gateway status record decoded by Gson, with a security value, an online state and
 * eight numbered area values.
 */
package com.cymelin.userclient.model.mqtt.device

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GatewayData : Serializable {
    /**
     * Starts as an empty string, unlike every other field here, which starts as null.
     */
    var id :String = ""
    @SerializedName("Security") var security:Int?=null
    @SerializedName("OnLineState") var onLineState:Int?=null
    /**
     * Each area field reads its own numbered key, so a key missing from the JSON leaves that field
     * null.
     */
    @SerializedName("DefenceArea_1") var defenceArea_1:Int?=null
    @SerializedName("DefenceArea_2") var defenceArea_2:Int?=null
    @SerializedName("DefenceArea_3") var defenceArea_3:Int?=null
    @SerializedName("DefenceArea_4") var defenceArea_4:Int?=null
    @SerializedName("DefenceArea_5") var defenceArea_5:Int?=null
    @SerializedName("DefenceArea_6") var defenceArea_6:Int?=null
    @SerializedName("DefenceArea_7") var defenceArea_7:Int?=null
    @SerializedName("DefenceArea_8") var defenceArea_8:Int?=null
}
