package com.cymelin.userclient.model.smart

/**
 * One page of the shareable devices of a house (same paging shape as SmartUserDeviceList): the
 * rows, the total row count and the number of this page.
 */
data class SmartDeviceList(
    val list: List<SmartDeviceData>,
    val pageNum: Int,
    val total: Int
)
