package com.cymelin.userclient.model.mqtt.device

import java.io.Serializable

class GatewayData : Serializable {
    /**
     * Unlike the other fields here and the other device models, id is non-null.
     */
    var id :String = ""
    var Security:Int?=null
    var OnLineState:Int?=null
    var DefenceArea_1:Int?=null
    var DefenceArea_2:Int?=null
    var DefenceArea_3:Int?=null
    var DefenceArea_4:Int?=null
    var DefenceArea_5:Int?=null
    var DefenceArea_6:Int?=null
    var DefenceArea_7:Int?=null
    var DefenceArea_8:Int?=null
}
