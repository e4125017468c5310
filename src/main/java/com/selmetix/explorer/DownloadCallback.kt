package com.selmetix.explorer

/**
 * FileDownloader's answer: the saved file's path ("" when it could not be saved), or the storage
 * permissions that were refused.
 */
interface DownloadCallback {
    fun onResult(path: String)

    fun onDenied(deniedForever: List<String>, denied: List<String>)
}
