package com.selmetix.info.requester

/**
 * One source of a news list's items (announcements, events, ...): asked with the list's
 * parameters, it answers the items of the page asked for, or null and the error code.
 */
interface InfoRepository {
    fun request(params: Map<String, Any>, onResult: (items: List<Any?>?, errorCode: Int) -> Unit)
}
