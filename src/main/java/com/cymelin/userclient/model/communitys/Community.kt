/*
 * Serializable community record holding an id, a name and an unread notice count that can be
 * changed only inside this class.
 */
package com.cymelin.userclient.model.communitys

import java.io.Serializable

class Community: Serializable {

    var residentialDistricId: Long = 0
    var residentialDistricName: String = ""
    var unreadNoticeSize: Int = 0
        private set
}
