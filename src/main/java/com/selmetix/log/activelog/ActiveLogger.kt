package com.selmetix.log.activelog

import com.selmetix.log.log1.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * Log of the app's activity steps (for example the start: "appLauncher"): each step with its
 * name and phase ("start", "end").
 *
 * A category can also be opened as an entry with [createConfig] ... [LogConfig.start]: until
 * [endLog], its steps go to the entry's file name, with the entry's level and the time since its
 * start. An entry that has logged nothing for its check time is treated as ended.
 */
object ActiveLogger {
    private val entries = ConcurrentHashMap<String, LogConfig>()

    fun log(category: String, step: String, phase: String = "") {
        val entry = openEntry(category)
        if (entry != null) {
            entry.write(step, phase)
        } else {
            Logger.getInstance().writeLog(category, "$step $phase")
        }
    }

    fun createConfig(key: String): LogConfig {
        return LogConfig(key)
    }

    fun endLog(key: String, step: String) {
        val entry = openEntry(key)
        if (entry != null) {
            entries.remove(key, entry)
            entry.write(step, "end")
        } else {
            Logger.getInstance().writeLog(key, step)
        }
    }

    private fun openEntry(key: String): LogConfig? {
        val entry = entries[key] ?: return null
        if (entry.isStale(System.currentTimeMillis())) {
            entries.remove(key, entry)
            return null
        }
        return entry
    }

    class LogConfig internal constructor(private val key: String) {
        private var fileName: String = key
        private var logLevel = 0
        private var checkTime = 0L
        private var startTime = 0L
        private var lastTime = 0L

        fun setSaveFileName(name: String): LogConfig {
            fileName = name
            return this
        }

        fun setLevel(level: Int): LogConfig {
            logLevel = level
            return this
        }

        /** Milliseconds without a step after which the entry counts as ended; 0 keeps it open. */
        fun setCheckLastTime(millis: Long): LogConfig {
            checkTime = millis
            return this
        }

        fun start(step: String, phase: String) {
            startTime = System.currentTimeMillis()
            lastTime = startTime
            entries[key] = this
            write(step, phase)
        }

        internal fun isStale(now: Long): Boolean {
            return checkTime > 0 && now - lastTime > checkTime
        }

        internal fun write(step: String, phase: String) {
            val now = System.currentTimeMillis()
            lastTime = now
            Logger.getInstance().writeLog(fileName, "[$logLevel] $key +${now - startTime}ms $step $phase")
        }
    }
}
