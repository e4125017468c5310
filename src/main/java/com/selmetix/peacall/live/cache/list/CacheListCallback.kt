package com.selmetix.peacall.live.cache.list

import android.database.Cursor

/** Hears the rows of the offline replay list each time they load again; null when they are gone. */
interface CacheListCallback {
    fun onCursorChanged(cursor: Cursor?)
}
