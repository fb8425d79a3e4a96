/*
 * Serializable scene record tied to a house by houseId; isPerform starts at 0 and isSelected at
 * false.
 */
package com.cymelin.userclient.model.smart

import java.io.Serializable

class SceneMode : Serializable {
    var sceneModeId:Long?=null
    var houseId:Long?=null
    var sceneModeName:String?=null
    var isPerform:Int=0
    var isSelected:Boolean=false
}
