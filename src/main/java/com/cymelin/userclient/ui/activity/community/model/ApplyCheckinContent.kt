/*
 * Pairs one check-in application with house parameters and untyped owner entries.
 */
package com.cymelin.userclient.ui.activity.community.model

class ApplyCheckinContent (
        val applyCheckin: ApplyCheckin,
        val houseParam: HouseParam,
        val ownerManagement: List<Any>
)
