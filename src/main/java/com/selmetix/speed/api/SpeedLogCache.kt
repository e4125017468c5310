/*
 * Keeps speed request, response and error entries in the base class's deque and formats them as
 * readable text. logBase is the only writer here: it bumps the base class's request and error
 * counters, then adds the entry through addFirst. get lists entries that match a key.
 * getAllAfterTime walks the deque in reverse array order and uses getResponseDetail to pair each
 * recent request with its response. The single shared instance is what SpeedMonitor writes to.
 */
package com.selmetix.speed.api

import com.selmetix.log.activelog.AbsBaseLogCache
import com.selmetix.log.activelog.LogItem

/**
 * Speed 请求、响应与错误日志缓存
 */
class SpeedLogCache : AbsBaseLogCache() {
    /**
     * Takes the first request and the first response met in deque order whose key contains
     * activeKey, and prints their times as offsets from compilerTime. For example, with
     * compilerTime 1000, a request at 1000 and a response at 1250, it prints "+0ms", "+250ms" and
     * a duration of 250.
     */
    fun getResponseDetail(compilerTime: Long, activeKey: String): String {
        var requestItem: LogItem? = null
        var responseItem: LogItem? = null
        for (item in arrayDeque) {
            if (item.getKey().contains(activeKey)) {
                if (requestItem == null && item.getMethodType() == "request") {
                    requestItem = item
                }
                if (responseItem == null && item.getMethodType() == "response") {
                    responseItem = item
                }
            }
        }
        // The duration is measured from the request's time, or from compilerTime when no request
        // entry was found.
        val responseTimestamp: Long
        if (requestItem != null) {
            responseTimestamp = requestItem.getTime()
        } else {
            responseTimestamp = compilerTime
        }
        // A missing request or response makes its parts print as "null" through string
        // concatenation, and a missing response makes the duration print "null".
        return "Sky 日志: >>> 请求: +" +
                requestItem?.getTime()?.minus(compilerTime) +
                "ms  " +
                requestItem?.getValue() +
                "\n" +
                "  响应:+" +
                responseItem?.getTime()?.minus(compilerTime) +
                "ms  " +
                responseItem?.getValue() +
                "\n" +
                "  响应时长: " +
                responseItem?.let {
                    it.getTime() - responseTimestamp
                } +
                "ms}"
    }

    /**
     * Matches activeKey against either the key or the value. Only entries strictly later than
     * compilerTime are printed: an entry at exactly compilerTime gives 0 and is skipped.
     */
    override fun get(compilerTime: Long, activeKey: String): String? {
        val logBuilder = StringBuffer()
        for (item in arrayDeque) {
            if (!item.getKey().contains(activeKey) && !item.getValue().contains(activeKey)) {
                continue
            }
            val elapsedMs = item.getTime() - compilerTime
            if (elapsedMs > 0) {
                logBuilder.append("***+" + elapsedMs + "ms " + "["
                        + item.getKey()
                        + "-"
                        + item.getMethodType()
                        + "-"
                        + item.getValue()
                        + " \n"
                )
            }
        }
        return "SPEED 日志:>>\n" + logBuilder
    }

    /**
     * The deque is locked and copied to an array, so the walk runs on a snapshot. Only requests
     * newer than currentTime get a block, and each is detailed with its own time as the base, so
     * its offset is always "+0ms". Error entries are added whatever their time.
     */
    override fun getAllAfterTime(currentTime: Long): String? {
        val logBuilder = StringBuffer()
        synchronized(getArrayDeque()) {
            for (item in getArrayDeque().toTypedArray().reversedArray()) {
                if (item.getMethodType() == "request" && item.getTime() > currentTime) {
                    // Integer division truncates, so an age of 2500 ms shows as "2s前".
                    val agoSec = (System.currentTimeMillis() - item.getTime()) / 1000
                    logBuilder.append(agoSec.toString() + "s前 " + "\n" + this.getResponseDetail(
                            item.getTime(),
                            item.getKey())
                    )
                    logBuilder.append("\n \n")
                } else if (item.getMethodType() == "error") {
                    logBuilder.append("Error >>> " + item.getValue())
                    logBuilder.append("\n \n")
                }
            }
            return logBuilder.toString()
        }

    }

    /**
     * Only "request" and "error" entries raise a counter; "response" entries are stored without
     * counting.
     */
    fun logBase(key: String, methodType: String, value: String) {
        if (methodType == "request") {
            requestCount = requestCount + 1
        }
        if (methodType == "error") {
            errorCount = errorCount + 1
        }
        addFirst(key, methodType, value)
    }

    companion object {
        @JvmField
        val instance: SpeedLogCache = SpeedLogCache()
    }
}
