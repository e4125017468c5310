/*
 * Builds the CommonLiveHandle for an activity; every call constructs a new CommonLiveHandleV26.
 */
package com.selmetix.peacall.live.detail

import androidx.appcompat.app.AppCompatActivity

object LiveHandleFactory {
    fun create(host: AppCompatActivity): CommonLiveHandle {
        return CommonLiveHandleV26(host)
    }
}
