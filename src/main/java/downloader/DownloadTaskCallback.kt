package downloader

import download.singletask.SingleTaskResult

/** Told, on the main thread, how a SingleFileDownloader download ended. */
interface DownloadTaskCallback {
    fun onFileDownloaded(taskResult: SingleTaskResult)

    fun onDownloadError(taskResult: SingleTaskResult, e: Throwable?)
}
