package com.cymelin.userclient.model.mqtt.device

import java.io.Serializable

/**
 * Every reading is nullable, so a value absent from a message stays null rather than zero.
 */
class AirBoxReceive : Serializable {
    var id:String?=null
    var BatteryPercentage:Int?=null
    var CurrentTemperature:Double?=null
    var CurrentHumidity:Int?=null
    var HCHO:Double?=null
    var PM25:Int?=null
    var TVOC:Double?=null
    var OnLineState:Int?=null
}
