/*
 * Call message that Gson fills by field name; SerializedName maps capitalized JSON keys onto
 * lowercase fields, and absent numbers stay zero.
 */
package com.cymelin.userclient.model.mqtt

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CallReceive : Serializable {

	var Id: String? = null
	var Type = 0
	@SerializedName("State") var state = 0
	@SerializedName("TalkState") var talkState = 0
	var Time: Long = 0
	var Ro: String? = null
	var width = 0
	var height = 0
	@SerializedName("OutRotate") var outRotate = 0
}
