package com.selmetix.info.model

/**
 * One page of a news list: its items (news models), whether it is the first page and whether it
 * came from the cache.
 */
class InfoListResponse @JvmOverloads constructor(
    val list: MutableList<Any?> = ArrayList(),
    var firstPage: Boolean = true,
    var isCache: Boolean = false,
)
