package com.selmetix.wework.nativeapi

import com.selmetix.log.log1.Logger
import java.util.concurrent.atomic.AtomicLong

/**
 * Stand-in for the WeWork native messaging library (JNI), which this build does not have: it
 * can't be initialized or register modules (both answer -1), posts nothing, writes its log lines
 * to the app's log, and numbers messages itself.
 */
object WeworkNative {
    private const val TAG = "WeworkNative"
    private val nextSn = AtomicLong()

    fun initWework(appId: String?, logDir: String): Int = -1

    fun registerModule(moduleId: Int): Int = -1

    fun log(message: String) {
        Logger.getInstance().writeLog(TAG, message)
    }

    fun log(tag: String, message: String) {
        Logger.getInstance().writeLog(tag, message)
    }

    fun getMessageSn(): String = nextSn.incrementAndGet().toString()

    fun postMessage(
        terminalType: String,
        moduleId: Int,
        destId: Int,
        messageSn: String,
        isResponse: Boolean,
        body: ByteArray?,
        length: Int,
        timeoutMillis: Int,
        expireSeconds: Int,
        extraInfo: String
    ) {
    }
}
