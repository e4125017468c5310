package com.selmetix.peacall.live.cache

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import channel.ChannelInfo
import com.selmetix.lib.common.db.LiveProgressContract
import com.selmetix.lib.common.download.W3CDownloaderService
import record.DownloadListener
import record.RecordItem
import java.io.File

/**
 * Downloads a live's replay for offline watching and keeps its course in the user's media table
 * (LiveProgressContract): download_status 0 waiting, 1 downloading (with its progress), 2 paused,
 * 3 done, 4 failed. A subclass loads the rows it shows (start) and hears each task's progress.
 */
abstract class DownloadController(private val activity: AppCompatActivity) : LoaderManager.LoaderCallbacks<Cursor> {

    fun context(): Context = activity

    open fun onTaskProgress(taskId: String, progress: Int) {}

    open fun onMediaUpdated(media: LiveMedia) {}

    /** Starts loading the subclass's rows; they load again on each change. */
    fun start() {
        LoaderManager.getInstance(activity).initLoader(LOADER_ID, null, this)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    /** Saves the media as waiting and starts fetching its source into the app's files. */
    fun startDownload(media: LiveMedia) {
        media.taskId = "live_" + media.liveId
        media.downloadStatus = 0
        media.progress = 0
        save(media)
        val target = File(File(context().filesDir, "live_cache"), media.liveId.toString() + (if (media.liveMediaType == 2) ".m4a" else ".mp4"))
        val item = RecordItem(media.taskId, media.liveMediaSrc, target.absolutePath, System.currentTimeMillis())
        W3CDownloaderService.download(context(), item, Listener(media))
    }

    /** Stops the live's download; it is kept as paused. */
    fun pauseDownload(liveId: Int) {
        W3CDownloaderService.cancel(context(), "live_$liveId")
    }

    /** Fetches the media again from the given source. */
    fun resumeDownload(media: LiveMedia, url: String?) {
        if (!url.isNullOrEmpty()) media.liveMediaSrc = url
        startDownload(media)
    }

    private fun save(media: LiveMedia) {
        media.updateTime = System.currentTimeMillis()
        context().contentResolver.insert(LiveProgressContract.contentUri(context()), media.toValues(ChannelInfo.getUserId()))
    }

    private inner class Listener(private val media: LiveMedia) : DownloadListener {
        override fun onConnected(taskId: String, totalSize: Long) {
            if (totalSize > 0) media.liveFileSize = totalSize.toString()
        }

        override fun onStart(taskId: String) {
            media.downloadStatus = 1
            save(media)
        }

        override fun onProgress(taskId: String, progress: Int, speed: Long) {
            media.downloadStatus = 1
            media.progress = progress
            onTaskProgress(taskId, progress)
        }

        override fun onFinish(taskId: String, path: String) {
            media.downloadStatus = 3
            media.progress = 100
            media.filePath = path
            save(media)
        }

        override fun onError(taskId: String) {
            media.downloadStatus = 4
            save(media)
        }

        override fun onInterrupt(taskId: String) {
            media.downloadStatus = 2
            save(media)
        }
    }

    companion object {
        const val LOADER_ID = 0x11ca
    }
}
