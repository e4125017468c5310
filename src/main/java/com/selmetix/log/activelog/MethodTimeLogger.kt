package com.selmetix.log.activelog

import com.selmetix.log.log1.Logger

/**
 * Log of how long the steps of a job take: each entry names its group (e.g. "业务组件-框架"),
 * the step and what happened, with the time it was written.
 */
object MethodTimeLogger {
    fun log(group: String, step: String, message: String) {
        Logger.getInstance().writeLog(group, "${System.currentTimeMillis()} $step $message")
    }
}
