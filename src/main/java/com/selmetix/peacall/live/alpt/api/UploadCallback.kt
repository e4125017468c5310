package com.selmetix.peacall.live.alpt.api

/**
 * Told how the upload of one file of the AI meeting upload page goes, by its row's guid; on success
 * with the id the server keeps the file under.
 */
interface UploadCallback {
    fun onUploadStart(guid: String)

    fun onUploadProgress(guid: String, progress: Int)

    fun onUploadSuccess(guid: String, fileId: String)

    fun onUploadFail(guid: String, code: Int, msg: String)
}
