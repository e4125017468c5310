/*
 * Supplies body-level filter options straight from the repository and returns null, after logging,
 * if the repository call throws.
 */
package com.selmetix.bondmarketimpl.bbq.filter

import com.selmetix.log.log1.Logger

class BBQOptBondTypeBodyLevelViewModel(private val repo: BQOptRepo) : BBQOptBaseViewModel() {
    override fun fetchOptions(): List<BBQFilterOptionsBean>? = try {
        repo.bodyLevelOptions()
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.BBQOptBondTypeBodyLevelViewModel", e)
        null
    }
}
