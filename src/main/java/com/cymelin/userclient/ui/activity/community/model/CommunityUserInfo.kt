/*
 * Immutable resident profile: name, face image URL, ID number and mobile, linked to residential
 * district and owner-management ids.
 */
package com.cymelin.userclient.ui.activity.community.model

data class CommunityUserInfo(
    val applyUserName: String,
    val faceUrl: String,
    val idNumber: String,
    val mobile: String,
    val residentialDistricId: Int,
    val unitName: String,
    val ownerManagementId: Int,
)
