/*
 * Events for one download task: start, progress, failure with a code and message, and finish with
 * a result string.
 */
package com.selmetix.peacall.live.amtg.download

interface DownloadCallback {
    fun onDownloadStarted(taskId: String)
    fun onDownloadFailed(taskId: String, code: Int, msg: String)
    fun onDownloadFinished(taskId: String, result: String)
    fun onDownloadProgress(taskId: String, progress: Int)
}
