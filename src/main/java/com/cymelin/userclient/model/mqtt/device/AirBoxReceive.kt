/*
 * Holds one device reading that Gson decodes from JSON. The annotated fields read capitalised
 * keys, while id, HCHO, PM25 and TVOC use their own property names as keys.
 */
package com.cymelin.userclient.model.mqtt.device

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AirBoxReceive : Serializable {
    var id:String?=null
    @SerializedName("BatteryPercentage") var batteryPercentage:Int?=null
    @SerializedName("CurrentTemperature") var currentTemperature:Double?=null
    @SerializedName("CurrentHumidity") var currentHumidity:Int?=null
    var HCHO:Double?=null
    var PM25:Int?=null
    var TVOC:Double?=null
    @SerializedName("OnLineState") var onLineState:Int?=null
}
