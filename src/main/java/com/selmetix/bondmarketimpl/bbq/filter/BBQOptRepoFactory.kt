/*
 * Builds a repository from BQOptRepo.bbqRepo() and sets BondLogger.bbqLogger() on it; if any
 * throwable occurs, it is logged and the caller receives null.
 */
package com.selmetix.bondmarketimpl.bbq.filter

import com.selmetix.bondbase.util.BondLogger
import com.selmetix.log.log1.Logger

object BBQOptRepoFactory {
    fun createRepo(): BQOptRepo? {
        return try {
            BQOptRepo.bbqRepo().apply { setLogger(BondLogger.bbqLogger()) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.BBQOptRepo", e)
            null
        }
    }
}
