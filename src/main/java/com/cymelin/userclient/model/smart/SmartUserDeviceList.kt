/*
 * Holds one page of SmartUserDeviceData records with paging metadata: current page, page size, row
 * range, total count and neighbouring page numbers.
 */
package com.cymelin.userclient.model.smart

/**
 * orderBy is typed Any, so no particular value type is enforced for it.
 */
data class SmartUserDeviceList(
    val endRow: Int,
    val firstPage: Int,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val isFirstPage: Boolean,
    val isLastPage: Boolean,
    val lastPage: Int,
    val list: List<SmartUserDeviceData>,
    val navigateFirstPage: Int,
    val navigateLastPage: Int,
    val navigatePages: Int,
    val navigatepageNums: List<Int>,
    val nextPage: Int,
    val orderBy: Any,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val prePage: Int,
    val size: Int,
    val startRow: Int,
    val total: Int
)
