/*
 * Exchange-scope agency holding trend business. It configures its parent by supplying a Cosmos
 * history repository, the trade-history, paging and pair model classes, and a data source. Each
 * factory method catches any Throwable, logs it under this class name and returns null, so callers
 * of these factories must handle a null result.
 */
package com.selmetix.bondf5impl.business

import bondf5model.AgencyHistoryComposeTrendDataSource
import melsarel.model.AgencyHistoryComposeTrendModel
import melsarel.model.AgencyHistoryComposeTrendPagingInModel
import melsarel.model.AgencyHistoryComposeTrendSubInModel
import melsarel.model.ContinuationBase
import melsarel.model.DataModelSuspendCall
import bondf5model.FriendCategoryQueryModel
import melsarel.model.TradeHistorySuspendCall

import com.selmetix.bondf5impl.business.repository.BondF5AgencyHistoryCosmosRepository
import com.selmetix.bondf5impl.business.repository.BondF5HistoryRepository
import com.selmetix.log.log1.Logger

/**
 * 机构持债走势 交易所口径
 */
class BondF5AgencyHistoryExchangeComposeTrendBusiness : BondF5AgencyHistoryComposeTrendBusiness() {


    /**
     * Repository construction is wrapped so that a failing constructor yields null instead of
     * throwing.
     */
    override fun createRepository(): BondF5HistoryRepository? {
        try {
            return BondF5AgencyHistoryCosmosRepository()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondf5impl.business.BondF5AgencyHistoryExchangeComposeTrendBusiness", e)
        }
        return null
    }

    override fun getModelClass(): Class<out ContinuationBase> {
        return TradeHistorySuspendCall::class.java
    }

    /**
     * The paging sub-model class.
     */
    override fun getSubModelClass(): Class<out AgencyHistoryComposeTrendPagingInModel> {
        return DataModelSuspendCall::class.java
    }


    /**
     * Unlike the CFETS variant, this scope supplies a pair model class.
     */
    override fun getPairModelClass(): Class<out AgencyHistoryComposeTrendSubInModel> {
        return FriendCategoryQueryModel::class.java
    }


    override fun createDataSource(): AgencyHistoryComposeTrendModel? {
        try {
            return AgencyHistoryComposeTrendDataSource()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondf5impl.business.BondF5AgencyHistoryExchangeComposeTrendBusiness", e)
        }
        return null
    }

}
