package com.selmetix.peacall.live.alpt.api

import com.selmetix.peacall.live.alpt.api.data.ALPTFileUploadInfo

/**
 * The AI meeting upload page's queue: files go to the attached helper one at a time, in the order
 * they were queued; the next starts when the helper tells of the last one's success or failure.
 */
class UploadManager : UploadCallback {

    private val queue = ArrayDeque<ALPTFileUploadInfo>()
    private var helper: RecordHelper? = null
    private var current: ALPTFileUploadInfo? = null

    fun attach(helper: RecordHelper) {
        this.helper = helper
        helper.addCallback(this)
        next()
    }

    fun enqueue(info: ALPTFileUploadInfo) {
        queue.addLast(info)
        next()
    }

    fun clear() {
        queue.clear()
        current = null
        helper?.removeCallback(this)
        helper = null
    }

    private fun next() {
        val uploader = helper ?: return
        if (current != null) return
        val info = queue.removeFirstOrNull() ?: return
        current = info
        uploader.upload(info)
    }

    private fun finished(guid: String) {
        if (current?.guid == guid) {
            current = null
            next()
        }
    }

    override fun onUploadStart(guid: String) {
    }

    override fun onUploadProgress(guid: String, progress: Int) {
    }

    override fun onUploadSuccess(guid: String, fileId: String) {
        finished(guid)
    }

    override fun onUploadFail(guid: String, code: Int, msg: String) {
        finished(guid)
    }
}
