package com.cymelin.userclient.model.mqtt.device

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Curtain state reported by the gateway. NowStatus: 0 closed, 1 opened, 2 stopped, 3 opening,
 * 4 closing. Values absent from a report stay null.
 */
class CurtainReceive : Serializable {
    var id: String? = null
    @SerializedName("NowStatus") var nowStatus: Int? = null
    @SerializedName("OnLineState") var onLineState: Int? = null
}
