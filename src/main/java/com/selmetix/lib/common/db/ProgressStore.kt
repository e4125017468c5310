package com.selmetix.lib.common.db

import android.content.ContentValues
import android.content.Context

/**
 * Keeps where a replay was left (the progress table of LiveProgressProvider), so the player can
 * take it up again.
 */
object ProgressStore {

    @JvmStatic
    fun save(context: Context, progress: Long, liveId: Int, liveTitle: String?) {
        val values = ContentValues().apply {
            put("live_id", liveId)
            put("live_progress", progress)
        }
        context.contentResolver.insert(LiveProgressContract.ProgressUriHolder.getUri(context), values)
    }
}
