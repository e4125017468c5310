/*
 * Builds the repositories behind a bond market screen with a matrix and two list tabs, and picks
 * the per-bond daily detail repository. The shared BMWUIState receives two refresh lambdas and
 * reports the market type that createDailyRepository switches on. refresh uses selectedTab to
 * decide which list repository loads and which is cleared, and loads the matrix only when asked.
 * Changing dataType or sourceType triggers no reload and only invokes onTopBondChanged.
 * observeSubscriptions reloads the matrix and the current tab's list when their subscription no
 * longer matches the subscribe manager's list.
 */
package com.selmetix.bondmarketimpl.bmw.domain

import com.selmetix.bondmarketimpl.bmw.data.BMWMatrixRepository
import com.selmetix.bondmarketimpl.bmw.data.BMWRankingRepository
import com.selmetix.bondmarketimpl.bmw.data.BMWTradeRepository
import com.selmetix.bondmarketimpl.bmw.data.topbond.quote.BondBrokerDailyQuoteBBQRepository
import com.selmetix.bondmarketimpl.bmw.data.topbond.quote.BondBrokerDailyQuoteCosmosRepository
import com.selmetix.bondmarketimpl.bmw.data.topbond.quote.BondCFETSDailyQuoteRepository
import com.selmetix.bondmarketimpl.bmw.data.topbond.quote.BondExchangeBiddingDailyQuoteRepository
import com.selmetix.bondmarketimpl.bmw.data.topbond.quote.BondExchangeBiddingSpecialDailyQuoteRepository
import com.selmetix.bondmarketimpl.bmw.data.topbond.trade.BondBrokerDailyTrendBBQRepository
import com.selmetix.bondmarketimpl.bmw.data.topbond.trade.BondBrokerDailyTrendCosmosRepository
import com.selmetix.bondmarketimpl.bmw.data.topbond.trade.BondCFETSDailyTrendRepository
import com.selmetix.bondmarketimpl.bmw.data.topbond.trade.BondExchangeBiddingDailyTrendRepository
import com.selmetix.bondmarketimpl.bmw.data.topbond.trade.BondExchangeBiddingSpecialDailyTrendRepository
import com.selmetix.bondmarketimpl.bmw.BMWUIState
import com.selmetix.bondmarketimpl.bmw.model.BMWOption

import dailydata.BondStockDistributionViewModel

import codeutil.SecTypeChecks
import codeutil.FundCodeUtil

import windinfo.android.f5.view.bond.BondBBQSubscribeManager

class BMWPowerfulUseCase(
    actionSource: String,
    private val option: BMWOption,
    private val onTopBondChanged: () -> Unit
) {
    // Shared by all repositories; both callbacks trigger a refresh
    private val callbacks = BMWUIState(
        {
            // Reloads the matrix with its old data cleared, then the current tab's list, which
            // also clears old list data through the default argument.
            refresh(true, true)
        },
        {
            // Leaves the matrix alone and reloads only the current tab's list, clearing old list
            // data by default.
            refresh(false, false)
        }
    )
    /**
     * All three repositories get the same actionSource and the same callbacks instance.
     */
    private val matrixRepository: BMWMatrixRepository =
        BMWMatrixRepository(actionSource, callbacks)
    private val rankingRepository: BMWRankingRepository =
        BMWRankingRepository(actionSource, callbacks)
    private val tradeRepository: BMWTradeRepository =
        BMWTradeRepository(actionSource, callbacks)

    /**
     * Read only by createDailyRepository and getDataType; refresh ignores it.
     */
    private var dataType = 0
    /**
     * Read only for CFETS quotes, where 1 passes "4" and any other value passes "10".
     */
    private var sourceType = 0
    /**
     * Only 0 and 1 lead to list loads in refresh; any other value leaves both lists untouched.
     */
    private var selectedTab = 0

    fun getRankingData() = rankingRepository.getData()

    fun getTradeData() = tradeRepository.getData()

    fun getMatrixData() = matrixRepository.getData()

    fun getOption(): BMWOption = this.option

    fun getSelectedTab(): Int = this.selectedTab

    // dataType 1 selects quote repositories, anything else trend repositories;
    // market type 1 is CFETS, 2 is exchange bidding, anything else is broker
    fun createDailyRepository(
        windCode: String?,
        date: String?,
        sourceCode: Int?
    ): BondStockDistributionViewModel? {
        // Returns null before dataType or market type is checked, so callers must handle a missing
        // repository whenever the code or the date is absent.
        if (windCode == null || date == null) {
            return null
        }
        return if (dataType != 1) {
            when (callbacks.getMarketType()) {
                1 -> {
                    BondCFETSDailyTrendRepository(
                        windCode, date
                    )
                }

                2 -> {
                    // Only sourceCode 301 selects the special variant, so null or any other code,
                    // such as 300, gives BondExchangeBiddingDailyTrendRepository.
                    if (sourceCode != null && sourceCode == 301) {
                        BondExchangeBiddingSpecialDailyTrendRepository(
                            windCode, date
                        )
                    } else {
                        BondExchangeBiddingDailyTrendRepository(
                            windCode, date
                        )
                    }
                }

                else -> {
                    // The security type derived from windCode decides between the Cosmos and BBQ
                    // broker repositories.
                    if (SecTypeChecks.isCosmosSecurity(FundCodeUtil.getSecurityType(windCode))) {
                        BondBrokerDailyTrendCosmosRepository(windCode, date)
                    } else {
                        BondBrokerDailyTrendBBQRepository(
                            windCode, date
                        )
                    }
                }
            }
        } else {
            when (callbacks.getMarketType()) {
                1 -> {
                    // Trace with dataType 1, market type 1 and sourceType 0:
                    // BondCFETSDailyQuoteRepository(windCode, date, "10").
                    BondCFETSDailyQuoteRepository(
                        windCode, date, if (sourceType == 1) "4" else "10"
                    )
                }

                2 -> {
                    if (sourceCode != null && sourceCode == 301) {
                        BondExchangeBiddingSpecialDailyQuoteRepository(
                            windCode, date
                        )
                    } else {
                        BondExchangeBiddingDailyQuoteRepository(
                            windCode, date
                        )
                    }
                }

                else -> {
                    if (SecTypeChecks.isCosmosSecurity(FundCodeUtil.getSecurityType(windCode))) {
                        BondBrokerDailyQuoteCosmosRepository(windCode, date)
                    } else {
                        // The BBQ quote repository always receives "1", while its trend
                        // counterpart takes no third argument.
                        BondBrokerDailyQuoteBBQRepository(
                            windCode, date, "1"
                        )
                    }
                }
            }
        }
    }

    fun getDataType() = dataType

    fun getCallbacks(): BMWUIState {
        return this.callbacks
    }

    fun isRankingReady() = rankingRepository.isReady()

    fun isTradeReady() = tradeRepository.isReady()

    fun checkRankingSubscription(callback: (Boolean) -> Unit) {
        rankingRepository.checkSubscription(option, callback)
    }

    fun checkTradeSubscription(callback: (Boolean) -> Unit) {
        tradeRepository.checkSubscription(option, callback)
    }

    /**
     * Matrix loads pass false as the second argument and list loads pass true; clearListOldData
     * defaults to true, so callers that omit it discard previous list data.
     */
    fun refresh(
        withMatrix: Boolean,
        clearMatrixOldData: Boolean,
        clearListOldData: Boolean = true
    ) {
        if (withMatrix) {
            matrixRepository.load(option, false, clearMatrixOldData)
        }
        when (selectedTab) {
            0 -> {
                rankingRepository.load(option, true, clearListOldData)
                // On tab 0 the trade list is cleared right after ranking starts loading.
                tradeRepository.clear()
            }

            1 -> {
                tradeRepository.load(option, true, clearListOldData)
                // Ranking is cleared before preload, and preload receives the same
                // clearListOldData flag as the trade load.
                rankingRepository.clear()
                rankingRepository.preload(option, clearListOldData)
            }
        }
    }

    fun setSelectedTab(selectedTab: Int) {
        this.selectedTab = selectedTab
        // Switching tabs reloads only the new tab's list, never the matrix.
        refresh(false, false)
    }

    fun setDataType(dataType: Int) {
        this.dataType = dataType
        // The detail repository choice depends on dataType, but existing repositories are not
        // reloaded here.
        onTopBondChanged()
    }

    fun setSourceType(sourceType: Int) {
        this.sourceType = sourceType
        onTopBondChanged()
    }

    fun reload() {
        // Keeps old matrix data but clears old list data through the default argument.
        refresh(true, false)
    }

    /**
     * Clears all three repositories whatever the selected tab.
     */
    fun clearData() {
        matrixRepository.clear()
        rankingRepository.clear()
        tradeRepository.clear()
    }

    fun observeSubscriptions() {
        BondBBQSubscribeManager.instance.querySubscribeInfo(
            "WelmeVanWatch"
        ) { subInfoList ->
            // Reload any repository whose subscription no longer matches the current list
            if (!matrixRepository.getSubscription().matches(subInfoList)) {
                // Unlike refresh, this matrix load passes true as its second argument, and it
                // keeps old data.
                matrixRepository.load(getOption(), true, false)
            }

            // The tab is read when the callback runs, so a tab switch made after
            // observeSubscriptions was called is respected.
            when (getSelectedTab()) {
                0 -> {
                    if (!rankingRepository.getSubscription().matches(subInfoList)) {
                        rankingRepository.load(getOption(), true, false)
                    }
                }

                1 -> {
                    if (!tradeRepository.getSubscription().matches(subInfoList)) {
                        tradeRepository.load(getOption(), true, false)
                        // On tab 1, ranking is preloaded again alongside the trade reload, keeping
                        // its old data.
                        rankingRepository.preload(getOption(), false)
                    }

                }
            }
        }
    }
}
