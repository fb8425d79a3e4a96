/*
 * Serializable notice record whose fields are all mutable with defaults, so it can be created
 * without arguments and filled in afterwards.
 */
package com.cymelin.userclient.model.communitys

import java.io.Serializable
import java.util.Date

class Notice: Serializable {

    var content: String? = null
    var noticeDescribe: String? = null
    var noticeId: Long = 0
    var noticeState: Int = 0
    /**
     * java.util.Date is itself mutable, so changing the object returned here also changes this
     * notice's time for everyone holding it.
     */
    var noticeTime: Date? = null
    var noticeTitle: String? = null
    var noticeType: Int = 0
    var pushDevice: String? = null
    var pushObject: String? = null
    var readsState: Int = 0
    var residentialDistricId: Long = 0
    var residentialDistricName: String? = null
    var titlePhoto: String? = null
    var userId: Long = 0
}
