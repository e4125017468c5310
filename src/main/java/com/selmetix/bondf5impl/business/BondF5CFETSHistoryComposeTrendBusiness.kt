/*
 * CFETS-scope agency holding trend business. It supplies its parent with a CFETS history
 * repository, a continuation model class and the CFETS paging model class. Unlike the exchange
 * variant, it returns null for both the pair model class and the data source. Only repository
 * creation can fail, and that failure is logged and turned into null.
 */
package com.selmetix.bondf5impl.business

import melsarel.model.AgencyHistoryComposeTrendModel
import melsarel.model.AgencyHistoryComposeTrendPagingInModel
import melsarel.model.AgencyHistoryComposeTrendSubInModel
import bondf5model.CFETSHistoryComposeTrendPagingModel
import melsarel.model.ContinuationBase
import melsarel.model.DataModelContinuation

import com.selmetix.bondf5impl.business.repository.BondF5CFETSHistoryRepository
import com.selmetix.bondf5impl.business.repository.BondF5HistoryRepository
import com.selmetix.log.log1.Logger

/**
 * 机构持债走势-CFET口径
 */
class BondF5CFETSHistoryComposeTrendBusiness : BondF5AgencyHistoryComposeTrendBusiness() {
    override fun createRepository(): BondF5HistoryRepository? {
        try {
            return BondF5CFETSHistoryRepository()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondf5impl.business.BondF5CFETSHistoryComposeTrendBusiness", e)
        }
        return null
    }

    override fun getModelClass(): Class<out ContinuationBase> {
        return DataModelContinuation::class.java
    }

    override fun getSubModelClass(): Class<out AgencyHistoryComposeTrendPagingInModel> {
        return CFETSHistoryComposeTrendPagingModel::class.java
    }

    /**
     * Null means this scope has no pair model, so any caller must accept a missing pair class.
     */
    override fun getPairModelClass(): Class<out AgencyHistoryComposeTrendSubInModel>? {
        return null
    }

    /**
     * No data source is created for this scope.
     */
    override fun createDataSource(): AgencyHistoryComposeTrendModel? {
        return null
    }

}
