package com.cymelin.userclient.model.mqtt.device

import java.io.Serializable

class CurtainMqtt:Serializable {
    var id:String?=null
    var CurtainOperation:Int?=null
    var Binding:Int?=null
    constructor()
    /**
     * Sets only id; CurtainOperation and Binding stay null until assigned.
     */
    constructor(mac:String?) {
        id = mac
    }
}
