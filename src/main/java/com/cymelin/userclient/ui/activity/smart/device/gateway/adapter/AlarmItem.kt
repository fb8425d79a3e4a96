/*
 * Holds one alarm row's id, check flag, title, info and data text.
 */
package com.cymelin.userclient.ui.activity.smart.device.gateway.adapter

class AlarmItem(var aid:Int) {
    var isCheck:Boolean = false
    //标题
    var alarmTitle:String = ""
    //警告信息
    var alarmInfo:String = "无警"
    var alarmData:String = ""
}
