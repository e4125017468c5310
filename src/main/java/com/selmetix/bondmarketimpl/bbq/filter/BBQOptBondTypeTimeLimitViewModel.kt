/*
 * Supplies time-limit filter options straight from the repository and returns null, after logging,
 * if the repository call throws.
 */
package com.selmetix.bondmarketimpl.bbq.filter

import com.selmetix.log.log1.Logger

class BBQOptBondTypeTimeLimitViewModel(private val repo: BQOptRepo) : BBQOptBaseViewModel() {
    override fun fetchOptions(): List<BBQFilterOptionsBean>? = try {
        repo.timeLimitOptions()
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.BBQOptBondTypeTimeLimitViewModel", e)
        null
    }
}
