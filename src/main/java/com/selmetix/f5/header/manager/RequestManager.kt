package com.selmetix.f5.header.manager

import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult

/**
 * Look-ups of the quote detail page for codes related to the shown security.
 */
object RequestManager {

    /**
     * Tells [callback] the code under which the security's research is filed: the first cell of the
     * sky server's answer to "GetRelatedCode windcode=[...]" (a query this build names: the first
     * commit gives none), or the code itself when the server has none or fails.
     */
    @JvmStatic
    fun queryRelatedCode(windCode: String, callback: (String) -> Unit) {
        val info = SkyLogInfo()
        info.description = "GetRelatedCode " + windCode
        SkyFund.request("GetRelatedCode windcode=[" + windCode + "]", info, object : ISkyDataListenerEx {
            @Suppress("UNCHECKED_CAST")
            override fun OnSkyCallback(result: SkyResult) {
                try {
                    val first = (result.data.firstOrNull() as? List<String>)?.firstOrNull()
                    callback(if (first.isNullOrEmpty()) windCode else first)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.f5.header.manager.RequestManager", e)
                }
            }

            override fun OnSkyError(cmdId: Int, errorNo: Int) {
                callback(windCode)
            }
        })
    }
}
