/*
 * Carries curtain operation and binding values for one device, keyed by id.
 */
package com.cymelin.userclient.model.mqtt.device

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CurtainMqtt:Serializable {
    var id:String?=null
    @SerializedName("CurtainOperation") var curtainOperation:Int?=null
    @SerializedName("Binding") var binding:Int?=null
    constructor()
    /**
     * Sets only id; curtainOperation and binding stay null.
     */
    constructor(mac:String?) {
        id = mac
    }
}
