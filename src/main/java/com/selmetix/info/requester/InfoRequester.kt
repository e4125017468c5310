package com.selmetix.info.requester

/**
 * A news list's requester as the list's helpers (the refresh tip) drive it: they register for its
 * pages and errors, and ask it to load the first page again.
 */
interface InfoRequester {
    fun addDataCallback(callback: InfoRequesterCallback)

    fun startRequest()
}
