package com.cymelin.userclient.model.communitys

import java.io.Serializable

/**
 * 门禁设备: a door station of the community. Its MAC address is the peer id on the intercom P2P
 * service and the end of its command topic zhumei1/community/<mac>.
 */
class DoorDevice : Serializable {

    var macAddress: String? = null
    var deviceName: String? = null
    //设备安装位置, 无名称时显示
    var deviceAddress: String? = null
}
