package com.selmetix.log.activelog

import com.selmetix.log.log1.Logger

/**
 * Log of how long the steps of a job take: each entry names its group (e.g. "业务组件-框架"),
 * the step and what happened, with the time it was written.
 */
object MethodTimeLogger {
    /** Whether the entries are also printed to logcat (the debug settings' test log switch). */
    @JvmStatic
    var enablePrintLog = false

    fun log(group: String, step: String, message: String) {
        Logger.getInstance().writeLog(group, "${System.currentTimeMillis()} $step $message")
        if (enablePrintLog) {
            android.util.Log.d(group, "$step $message")
        }
    }
}
