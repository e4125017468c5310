package com.selmetix.peacall.live.cache.list

import android.database.Cursor
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import channel.ChannelInfo
import com.selmetix.lib.common.db.LiveProgressContract
import com.selmetix.lib.common.download.W3CDownloaderService
import com.selmetix.peacall.live.cache.DownloadController
import com.selmetix.peacall.live.cache.LiveCacheQueries
import com.selmetix.peacall.live.cache.LiveMedia
import java.io.File

/**
 * The offline list's downloads: loads the signed-in user's replays, latest show first, for the list
 * (CacheListCallback), and pauses, continues and deletes them.
 */
class LiveCacheDownloader(private val activity: AppCompatActivity) : DownloadController(activity) {
    private var callback: CacheListCallback? = null

    fun initialize() {
        start()
    }

    fun setCallback(callback: CacheListCallback) {
        this.callback = callback
    }

    /** A paused download starts again from its saved source. */
    fun continueDownload(media: LiveMedia) {
        startDownload(media)
    }

    /** Stops the replay's download, removes its file and its row. */
    fun delete(media: LiveMedia) {
        W3CDownloaderService.cancel(context(), media.taskId ?: "live_${media.liveId}")
        media.filePath?.let { File(it).delete() }
        context().contentResolver.delete(
            LiveProgressContract.contentUri(context()),
            "user_id=? AND live_id=?",
            LiveCacheQueries.selectionArgs(media.liveId)
        )
    }

    fun release() {
        callback = null
        LoaderManager.getInstance(activity).destroyLoader(LOADER_ID)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(
            context(),
            LiveProgressContract.contentUri(context()),
            null,
            "user_id=?",
            arrayOf(ChannelInfo.getUserId()),
            "live_start_time DESC"
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        callback?.onCursorChanged(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        callback?.onCursorChanged(null)
    }
}
