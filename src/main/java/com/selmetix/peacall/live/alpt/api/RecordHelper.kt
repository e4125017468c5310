package com.selmetix.peacall.live.alpt.api

import android.app.Activity
import android.os.Handler
import android.os.Looper
import base.config.RtcConfig
import com.selmetix.peacall.live.alpt.api.data.ALPTFileUploadInfo
import http.RequestInfo
import org.json.JSONObject
import callback.ResultCallback as HttpCallback

/**
 * Sends the AI meeting upload page's files (recordings and picked media) to the live server, one
 * request a file, and tells its callbacks how each goes. The server answers
 * {"code":0,"data":"<file id>"}. Answers that come after release are dropped.
 */
class RecordHelper private constructor(private val activity: Activity) {

    private val callbacks = mutableListOf<UploadCallback>()
    private var released = false
    private val handler = Handler(Looper.getMainLooper())

    fun addCallback(callback: UploadCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun removeCallback(callback: UploadCallback) {
        callbacks.remove(callback)
    }

    fun upload(info: ALPTFileUploadInfo) {
        if (released) return
        val guid = info.guid
        // Told from the main thread's queue, as the answers are, not inside the caller's own call.
        handler.post { deliver { it.onUploadStart(guid) } }
        RequestInfo.uploadFile(object : HttpCallback<String> {
            override fun callJsonStr(jsonStr: String): Boolean {
                val answer = try {
                    JSONObject(jsonStr)
                } catch (e: org.json.JSONException) {
                    null
                }
                val code = answer?.optInt("code", -1) ?: -1
                val fileId = answer?.optString("data").orEmpty()
                if (code == 0 && fileId.isNotEmpty()) {
                    deliver { it.onUploadProgress(guid, 100); it.onUploadSuccess(guid, fileId) }
                } else {
                    deliver { it.onUploadFail(guid, code, answer?.optString("msg") ?: "unreadable answer") }
                }
                return true
            }

            override fun error(message: String?) {
                deliver { it.onUploadFail(guid, -4, message ?: "upload failed") }
            }
        }, RtcConfig.getURL(UPLOAD_PATH), info.file)
    }

    private fun deliver(event: (UploadCallback) -> Unit) {
        if (released || activity.isDestroyed) return
        callbacks.toList().forEach(event)
    }

    fun release() {
        released = true
    }

    companion object {
        /** The live server's file upload (multipart field "file"), as the image picker's. */
        private const val UPLOAD_PATH = "/file/upload"

        @JvmStatic
        fun create(activity: Activity): RecordHelper = RecordHelper(activity)
    }
}
