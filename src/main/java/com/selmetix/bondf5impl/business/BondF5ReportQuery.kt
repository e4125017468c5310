package com.selmetix.bondf5impl.business

import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import skydata.SkyResult

/**
 * Asks the sky server for one report of the bond F5 page (`report name=<name> windCode=<code> ...`,
 * as BondF5IndexBusiness asks its report) and hands back its rows of text: the empty list when the
 * server has no data, answers an error, or the reply has no rows. The report names that the F5
 * businesses ask for are not named anywhere in the first commit: each is a guess, named after its
 * business.
 */
suspend fun queryBondF5Report(name: String, vararg params: Pair<String, String?>): List<List<String>> = try {
    val command = StringBuilder("report name=").append(name)
    params.forEach { (key, value) ->
        if (!value.isNullOrEmpty()) command.append(' ').append(key).append('=').append(value)
    }
    suspendCoroutine { continuation ->
        SkyFund.request(command.toString(), SkyLogInfo(name), object : ISkyDataListenerEx {
            override fun OnSkyCallback(skyResult: SkyResult?) {
                val rows = skyResult?.rows.orEmpty().mapNotNull { row ->
                    (row as? List<*>)?.map { it?.toString() ?: "" }
                }
                continuation.resume(rows)
            }

            override fun OnSkyError(cmdId: Int, errorNo: Int) {
                continuation.resume(emptyList())
            }
        })
    }
} catch (t: Throwable) {
    Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.BondF5ReportQuery", t)
    emptyList()
}
