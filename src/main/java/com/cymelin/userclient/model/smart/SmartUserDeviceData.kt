package com.cymelin.userclient.model.smart

/**
 * A user that a device or group is shared with: shareUserId is the user's id (sent to revoke the
 * share), createTime when it was shared.
 */
data class SmartUserDeviceData(
    val shareUserId: Long,
    val mobile: String?,
    val nickname: String?,
    val createTime: String?
)
