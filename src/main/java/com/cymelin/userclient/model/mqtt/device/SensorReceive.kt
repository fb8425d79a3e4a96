package com.cymelin.userclient.model.mqtt.device

import java.io.Serializable

/**
 * One class serves door/window, infrared, smoke and water sensors; fields for other kinds stay
 * null.
 */
class SensorReceive : Serializable {
    var id:String?=null

    var AlarmStatus:Int?=null//门窗
    var BatteryPercentage:Int?=null

    var Alarm:Int?=null//红外
    var MotionAlarmState:Int?=null

    var SmokeSensorState:Int?=null//烟感

    var WaterSensorState:Int?=null//水浸

    var OnLineState:Int?=null

}
