/*
 * Downloads a remote file for a meeting into a per-meeting folder in external cache. It writes to
 * a ".tmp" sibling first, then copies that over the final name. startDownload gets the target path
 * from getMediaFile, starts W3CDownloaderService under a fresh UUID, and returns that id for
 * isDownloading and cancelDownload. TaskDownloadListener turns service events into
 * DownloadCallback calls; failure codes are -1 for an empty file, -2 for a service error, -3 for a
 * failed copy and -5 for an interrupt.
 */
package com.selmetix.peacall.live.amtg.download

import android.content.Context
import logging.Logger2
import com.blankj.util.FileUtils
import com.selmetix.lib.common.download.W3CDownloaderService
import com.selmetix.lib.utils.thread.ThreadTask
import com.selmetix.lib.utils.thread.ThreadUtils
import record.DownloadListener
import record.RecordItem
import java.io.File
import java.util.UUID

object AMTGDownloadHelper {

    private const val TAG = "AMTG/AMTGDownloadHelper"

    /** This object, under the name the AI meeting repository uses. */
    val instance: AMTGDownloadHelper
        get() = this

    /**
     * Returns before the download ends; the returned id is the key for isDownloading and
     * cancelDownload.
     */
    fun startDownload(ctx: Context,
                      amtgId: Int,
                      source: String,
                      name: String,
                      call: DownloadCallback?): String {
        val downloadPath = getMediaFile(ctx, amtgId, source, name)
        val tempPath = "${downloadPath.absolutePath}.tmp"
        Logger2.info(TAG, "download file path: ${downloadPath.absolutePath}")
        Logger2.info(TAG, "download file temp path: $tempPath")
        // Removing a leftover temp file keeps onFinish's non-empty check from passing on stale
        // bytes from an earlier attempt.
        if (File(tempPath).exists()) {
            File(tempPath).delete()
        }
        val taskId = UUID.randomUUID().toString()
        val recordItem = RecordItem(taskId, source, tempPath, 0)
        W3CDownloaderService.download(ctx, recordItem, TaskDownloadListener(name, call, File(tempPath), downloadPath))
        return taskId
    }

    fun isDownloading(taskId: String): Boolean {
        return W3CDownloaderService.isDownloading(taskId)
    }

    fun cancelDownload(ctx: Context, taskId: String) {
        W3CDownloaderService.cancel(ctx, taskId)
    }

    /**
     * Builds externalCacheDir/W3C/AMTGMedia/<amtgId>/<name>[.<ext>] and creates the folder if
     * needed; e.g. amtgId 7, name "rec" and a source ending in "v.mp4?t=1" give
     * ".../AMTGMedia/7/rec.mp4". A null or empty extension leaves name unchanged.
     */
    fun getMediaFile(ctx: Context, amtgId: Int, source: String, name: String): File {
        val extension = getFileExtension(source)
        val fileName: String =  if (extension.isNullOrEmpty()) {
            name
        } else {
            "$name.$extension"
        }
        val mediaDir = "W3C${File.separator}AMTGMedia${File.separator}$amtgId"
        val mediaDirFile = File(ctx.externalCacheDir, mediaDir)
        if (!mediaDirFile.exists() || !mediaDirFile.isDirectory) {
            mediaDirFile.mkdirs()
        }
        return File(mediaDirFile, fileName).also {
            Logger2.debug(TAG, "getAMTGMediaFile: ${it.absolutePath}")
        }
    }

    /**
     * Returns the text after the last dot in the URL's final path segment, ignoring any query.
     * E.g. ".../v.mp4?a=b" gives "mp4", ".../dir.v/file" gives null because the dot comes before
     * the last slash, and a trailing dot gives "".
     */
    fun getFileExtension(url: String): String? {
        val q = url.indexOf('?')
        // the path ends at the first '?'; the extension must lie in its last segment
        val end = if (q >= 0) q else url.length
        val i = url.lastIndexOf('.', end - 1)
        val s = url.lastIndexOf('/', end - 1)
        // The range check also rejects -1 (no dot) and a dot at index 0; for an empty url both
        // searches start at -1 and return -1.
        return if (i > s && i in 1 until end) {
            url.substring(i + 1, end)
        } else {
            null
        }
    }

    internal class TaskDownloadListener(private val fileName: String,
                                        private val callback: DownloadCallback?,
                                        private val tempFile: File,
                                        private val targetFile: File): DownloadListener {
        override fun onConnected(taskId: String, totalSize: Long) {
            Logger2.debug(TAG, "onDownloadConnected $fileName SIZE-> $totalSize")
        }

        override fun onError(taskId: String) {
            Logger2.info(TAG, "onDownloadError $fileName")
            // 文件下载失败
            callback?.onDownloadFailed(taskId, -2, "Download error")
        }

        override fun onInterrupt(taskId: String) {
            Logger2.info(TAG, "onDownloadInterrupt $fileName")
            callback?.onDownloadFailed(taskId, -5, "Download interrupt")
        }

        override fun onStart(taskId: String) {
            Logger2.info(TAG, "onDownloadStart $fileName")
            callback?.onDownloadStarted(taskId)
        }

        override fun onProgress(taskId: String, progress: Int, speed: Long) {
            callback?.onDownloadProgress(taskId, progress)
        }

        /**
         * The path argument is ignored and success is judged from tempFile, so a missing or
         * zero-length file becomes failure -1 even after the service reports a finish.
         */
        override fun onFinish(taskId: String, path: String) {
            Logger2.info(TAG, "onDownloadFinish $fileName")
            if (tempFile.exists() && tempFile.length() != 0L) {
                ThreadUtils.execute(CopyToTargetTask(tempFile, targetFile, callback, taskId))
            } else {
                Logger2.info(TAG, "onDownload real error $fileName file empty")
                callback?.onDownloadFailed(taskId, -1, "Download error, file empty")
            }
        }

        /**
         * onFinish passes the task id as fileName, so both callbacks here report the task id. The
         * temp file is deleted only after a successful copy; if the copy fails, it stays beside
         * the target.
         */
        private class CopyToTargetTask(private val tempFile: File,
                                       private val targetFile: File,
                                       private val callback: DownloadCallback?,
                                       private val fileName: String): ThreadTask<Any>() {
            override fun runTask() {
                if (FileUtils.copy(tempFile, targetFile)) {
                    tempFile.delete()
                    callback?.onDownloadFinished(fileName, targetFile.absolutePath)
                } else {
                    callback?.onDownloadFailed(fileName, -3, "copy file error")
                }
            }
        }
    }
}
