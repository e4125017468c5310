/*
 * Builds one timed text report per login flow and writes it to the sky_login log when the flow
 * ends. The companion's post functions take the timestamp on the calling thread and hand the work
 * to ThreadUtil.post, where the handle functions act on the single CACHE trace. Levels resolve
 * nesting: a start at the same or a higher level interrupts the open trace, a lower start is
 * appended, and only an end at or above the trace's level closes it.
 */
package app.login2

import android.os.SystemClock
import app.config.DateFormatProvider
import app.config.ThreadUtil
import com.blankj.utilcode.util.NetworkUtils
import com.selmetix.log.log2.WLog2
import com.selmetix.sky.api.SkyInitApi
import java.util.Date

//登录耗时相关参数
class LoginTrace(
    private val startTime: Long,
    private val name: String,
    val level: Int,
) {
    /**
     * Accumulates the whole report, which endTrace writes out once.
     */
    private val log = StringBuilder()
    private var lastTime: Long = startTime
    /**
     * Cleared by the closing endTrace, after which record, append and end calls are ignored.
     */
    private var enabled = true

    init {
        val sdf = DateFormatProvider.getInstance().getDateFormat("HH:mm:ss.SSS")
        log.append("****** 开始 \n Sky登录：$name 时间: ${sdf.format(Date())} >> ${Thread.currentThread().id}")
    }

    fun recordStep(eventTime: Long, key: String, message: String) {
        if (!enabled) {
            return
        }
        // Total counts from the start and the bracketed figure from the previous step: steps at
        // 100 and 250 after the start log 250ms in total and 150ms for the second step.
        log.append("\n 总计${eventTime - startTime}ms, [$key-耗时${eventTime - lastTime}ms]: $message")
        lastTime = eventTime
    }

    fun appendMessage(eventTime: Long, message: String) {
        if (!enabled) {
            return
        }
        log.append("\n 总计${eventTime - startTime}ms $message >> ${Thread.currentThread().id}")
        lastTime = eventTime
    }

    fun interruptTrace() {
        appendMessage(SystemClock.elapsedRealtime(), " 被其他登录中断")
        endTrace(name, level)
    }

    fun endTrace(name: String, level: Int) {
        if (!enabled) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        // A lower-level end, such as safeLogin's level 2 inside autoLogin's level 3 trace, only
        // notes the exit.
        if (level < this.level) {
            appendMessage(now, "离开方法$name")
            return
        }
        enabled = false
        if (NetworkUtils.isAvailable()) {
            // Measured between two clock reads around NetworkUtils.isAvailable(), so the value is
            // the time that check took.
            val elapsed = SystemClock.elapsedRealtime() - now
            log.append("\n 当前网络延迟 ${elapsed}ms")
        } else {
            log.append("\n 测试当前网络不可用")
        }
        log.append("\n ****** 结束")
        WLog2.log(SkyInitApi.getContext(), WLog2.LogLevel.M_INFO, "sky_login", log.toString())
        // Empties the shared slot so the next startTrace begins a new trace.
        CACHE = null
    }

    companion object LoginTraceHelper {

        /**
         * Touched only by the handle functions, which run inside ThreadUtil.post lambdas.
         */
        private var CACHE: LoginTrace? = null

        @JvmStatic
        fun startTrace(name: String, level: Int):LoginTraceHelper {
            // Captured before posting so timings reflect when the call was made, not when the
            // posted work runs.
            val timestamp = SystemClock.elapsedRealtime()
            ThreadUtil.post {
                handleStart(level, timestamp, name)
            }
            // Returns the companion so calls chain, as in postMessage(...).postEnd(...).
            return this
        }

        @JvmStatic
        fun postEnd(name: String, level: Int) {
            ThreadUtil.post {
                handleEnd(name, level)
            }
        }

        @JvmStatic
        fun postMessage(message: String): LoginTraceHelper {
            val timestamp = SystemClock.elapsedRealtime()
            ThreadUtil.post {
                handleMessage(timestamp, message)
            }
            return this
        }

        @JvmStatic
        fun postRecord(key: String, message: String):LoginTraceHelper {
            val timestamp = SystemClock.elapsedRealtime()
            ThreadUtil.post {
                handleRecord(timestamp, key, message)
            }
            return this
        }

        /**
         * 通过level机制处理并行的情况: 级别不低于当前跟踪时打断当前跟踪并重新开始
         */
        private fun handleStart(level: Int, time: Long, traceName: String) {
            // With an open level-2 trace, a level-2 or level-3 start replaces it, but a level-1
            // start is only noted in it.
            val current = CACHE
            if (current != null) {
                if (level >= current.level) {
                    current.interruptTrace()
                    CACHE = LoginTrace(time, traceName, level)
                } else {
                    //级别更低, 不打断
                    current.appendMessage(time, "进入 $traceName")
                }
            } else {
                CACHE = LoginTrace(time, traceName, level)
            }
        }

        private fun handleRecord(time: Long, key: String, message: String) {
            val current = CACHE
            current?.recordStep(time, key, message)
        }

        private fun handleMessage(time: Long, message: String) {
            val current = CACHE
            current?.appendMessage(time, message)
        }

        private fun handleEnd(name: String, level: Int) {
            val current = CACHE
            current?.endTrace(name, level)
        }

        /**
         * Bypasses CACHE and writes one line at once, timed from the caller's elapsed-realtime
         * start.
         */
        fun logElapsed(key: String, message: String, startElapsedRealtime: Long) {
            val elapsed = SystemClock.elapsedRealtime() - startElapsedRealtime
            WLog2.log(SkyInitApi.getContext(), WLog2.LogLevel.M_INFO, "sky_login", "[$key-耗时${elapsed}ms]: $message")
        }

        /**
         * Same as logElapsed; for the callers that use this name.
         */
        @JvmStatic
        fun recordStep(key: String, message: String, startElapsedRealtime: Long) {
            logElapsed(key, message, startElapsedRealtime)
        }

        @JvmStatic
        fun logInfo(message: String) {
            WLog2.log(SkyInitApi.getContext(), WLog2.LogLevel.M_INFO, "sky_login", message)
        }

        @JvmStatic
        fun writeSiteLog(message: String) {
            WLog2.log(SkyInitApi.getContext(), WLog2.LogLevel.M_INFO, "sky_site", message)
        }

        /** writeSiteLog, under the name the login's site sources call it by. */
        @JvmStatic
        fun writeLog(message: String) {
            writeSiteLog(message)
        }

        /** writeSiteLog, under the name the speed test's best-site cache (BestMelteLor) calls it by. */
        @JvmStatic
        fun log(message: String) {
            writeSiteLog(message)
        }
    }
}
