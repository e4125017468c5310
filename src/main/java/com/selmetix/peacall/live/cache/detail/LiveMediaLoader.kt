/*
 * Turns one live item's stored progress row, loaded through a CursorLoader, and
 * DownloadController's task and media events into calls on a single optional callback. Events that
 * arrive before setCallback are dropped, because each forward is a null-safe call.
 */
package com.selmetix.peacall.live.cache.detail

import android.database.Cursor
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.selmetix.lib.common.db.LiveProgressContract
import com.selmetix.peacall.live.cache.DownloadController
import com.selmetix.peacall.live.cache.LiveCacheQueries
import com.selmetix.peacall.live.cache.LiveMedia
import com.selmetix.peacall.live.cache.LiveMediaCallback

class LiveMediaLoader(activity: AppCompatActivity, private val liveId: Int) : DownloadController(activity) {
    /**
     * Holds one listener; each setCallback replaces the previous one.
     */
    private var callback: LiveMediaCallback? = null

    override fun onTaskProgress(taskId: String, progress: Int) {
        callback?.onTaskProgress(taskId, progress)
    }

    override fun onMediaUpdated(media: LiveMedia) {
        callback?.onMediaUpdated(media)
    }

    fun setCallback(callback: LiveMediaCallback) {
        this.callback = callback
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // The selection has two placeholders, so selectionArgs(liveId) must return a user id and
        // then the live id, in that order.
        return CursorLoader(
            context(),
            LiveProgressContract.contentUri(context()),
            null,
            "user_id=? AND live_id=?",
            LiveCacheQueries.selectionArgs(liveId),
            null
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // Only the first row is read; a null or empty cursor sends nothing.
        if (data != null && data.moveToFirst()) {
            val media = LiveMedia.read(data)
            callback?.onMediaUpdated(media)
        }
    }
}
