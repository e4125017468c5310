package com.selmetix.info.requester

import com.selmetix.info.model.InfoListResponse

/**
 * Hears a news list request: its response, or its error (whether the first page was asked for,
 * and the error code).
 */
interface ListDataCallback {
    fun onDataCallback(response: InfoListResponse)

    fun onError(requestFirstPage: Boolean, errorCode: Int)
}
