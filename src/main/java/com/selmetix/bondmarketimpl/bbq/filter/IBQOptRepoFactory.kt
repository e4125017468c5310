/*
 * Builds a repository from BQOptRepo.ibqRepo() and sets BondLogger.ibqLogger() on it; if any
 * throwable occurs, it is logged and the caller receives null.
 */
package com.selmetix.bondmarketimpl.bbq.filter

import com.selmetix.bondbase.util.BondLogger
import com.selmetix.log.log1.Logger

object IBQOptRepoFactory {
    fun createRepo(): BQOptRepo? {
        return try {
            BQOptRepo.ibqRepo().apply { setLogger(BondLogger.ibqLogger()) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.IBQOptRepo", e)
            null
        }
    }
}
