package com.selmetix.infolist.requester

import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult

/**
 * Asks the news service on the main (sky) connection how many news items of a list are newer
 * than its newest shown one: the command "GetNewInfoCount" with the list's parameters (among them
 * latestDate, "yyyyMMddHHmmss"), each as name=[value] in name order; this build's form, as the
 * first commit gives none. The count is the reply's first cell; the callback hears it, or nothing
 * when no count came.
 */
class InfoRemindPlatformRepository {

    interface NewCountCallback {
        fun onNewCount(num: Int)
    }

    private var callback: NewCountCallback? = null

    fun setNewCountCallback(callback: NewCountCallback?) {
        this.callback = callback
    }

    fun requestNewCount(params: Map<String, Any>): Int {
        val command = buildCommand(params)
        val info = SkyLogInfo("news new count").apply { this.command = command }
        return SkyFund.request(command, info, object : ISkyDataListenerEx {
            override fun OnSkyCallback(result: SkyResult?) {
                val row = result?.data?.firstOrNull() as? List<*>
                val count = row?.firstOrNull()?.toString()?.trim()?.toIntOrNull() ?: return
                callback?.onNewCount(count)
            }

            override fun OnSkyError(cmdId: Int, errorNo: Int) {
                Logger.getInstance().writeLog("InfoRemind", "new count error $errorNo")
            }
        })
    }

    companion object {
        @JvmStatic
        fun buildCommand(params: Map<String, Any>): String =
            (listOf("GetNewInfoCount") + params.toSortedMap().map { "${it.key}=[${it.value}]" }).joinToString(" ")
    }
}
