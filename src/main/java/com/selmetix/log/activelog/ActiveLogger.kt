package com.selmetix.log.activelog

import com.selmetix.log.log1.Logger

/**
 * Log of the app's activity steps (for example the start: "appLauncher"): each step with its
 * name and phase ("start", "end").
 */
object ActiveLogger {
    fun log(category: String, step: String, phase: String = "") {
        Logger.getInstance().writeLog(category, "$step $phase")
    }
}
