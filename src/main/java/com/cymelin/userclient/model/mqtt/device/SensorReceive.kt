/*
 * Serves several sensor kinds in one class, each kind with its own group of nullable fields, and
 * each group read from its own key.
 */
package com.cymelin.userclient.model.mqtt.device

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SensorReceive : Serializable {
    var id:String?=null

    @SerializedName("AlarmStatus") var alarmStatus:Int?=null//门窗
    @SerializedName("BatteryPercentage") var batteryPercentage:Int?=null

    @SerializedName("Alarm") var alarm:Int?=null//红外
    @SerializedName("MotionAlarmState") var motionAlarmState:Int?=null

    @SerializedName("SmokeSensorState") var smokeSensorState:Int?=null//烟感

    @SerializedName("WaterSensorState") var waterSensorState:Int?=null//水浸

    /**
     * Sits outside the kind groups, so any report may fill it; it stays null when the key is
     * missing.
     */
    @SerializedName("OnLineState") var onLineState:Int?=null

}
