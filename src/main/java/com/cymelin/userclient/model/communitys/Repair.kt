package com.cymelin.userclient.model.communitys

import java.io.Serializable

/**
 * 报修记录: one repair request of the user, with the house it is for, the description, the photo
 * URLs (comma-separated) and the property's progress entries.
 */
class Repair : Serializable {

    var content: String = ""
    var houseName: String = ""
    var bindingHouse: String = ""
    var repairPhoto: String = ""
    var repairProgresses: List<RepairProgress> = ArrayList()
}
