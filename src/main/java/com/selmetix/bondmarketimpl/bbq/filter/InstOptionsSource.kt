/*
 * Supplies a BBQOptBaseViewModel with the repo's inst options; a throwable from the repo is logged
 * and becomes a null list.
 */
package com.selmetix.bondmarketimpl.bbq.filter

import com.selmetix.log.log1.Logger

class InstOptionsSource(val repo: BQOptRepo) : BBQOptBaseViewModel() {

    override fun fetchOptions(): List<BBQFilterOptionsBean>? {
        return try {
            repo.instOptions()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.BBQOptInstViewModel", e)
            null
        }
    }
}
