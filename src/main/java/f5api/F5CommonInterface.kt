/*
 * Declares the contract a module implements for a stock page keyed by wind code. It covers opening
 * related pages, loading data through SectorCallback or RelatedStockListener, building a header
 * view, and refresh and release calls. Abstract members must be implemented. Many navigation
 * members have empty default bodies, so an implementer overrides only the ones it supports.
 * openTabByType passes a numeric type on to those navigation methods, so what each code opens
 * depends on the implementation's overrides.
 */
package f5api

import android.content.Context
import android.os.Bundle
import android.view.View

import com.selmetix.base.config.news.NewsTitleModel
import com.selmetix.log.log1.Logger

interface F5CommonInterface : ConfigIds {
    fun refreshPage()

    fun openNewsList(context: Context, windCode: String)

    /**
     * Shares the SectorCallback type with requestQuote, so one callback implementation can serve
     * both calls.
     */
    fun loadWithCallback(context: Context, windCode: String, callBack: SectorCallback)

    fun openCompanyProfile(context: Context, windCode: String)

    fun loadRelatedStocks(windCode: String, callBack: RelatedStockListener)

    fun selectTab(position: Int)

    fun openFinancialReport(context: Context, windCode: String)

    fun openIndicatorChart(context: Context, windCode: String)

    fun showNewsTitle(model: NewsTitleModel)

    fun requestQuote(context: Context, windCode: String, callBack: SectorCallback)

    fun createHeaderView(context: Context, windCode: String): View

    fun getStockName(windcode: String): String

    fun releaseResources()

    fun openProduct(context: Context, productID: String)

    fun openIndicator(context: Context, indicator: Int, indicatorName: String)

    fun openHoldings(context: Context, windCode: String)

    fun openFund(context: Context, windCode: String)

    /**
     * The default body ignores the listener, so its onReady is never triggered unless an
     * implementation overrides this method.
     */
    fun registerListener(context: Context?, listener: F5LifecycleListener) {}

    fun updateTradeTime(windCode: String, mTradeTime: Int) {}

    fun openStockDetail(context: Context, windCode: String) {}

    fun onItemClick(context: Context?, windCode: String, position: Int) {}

    fun openCompanyCalendar(context: Context?, date: String?, companyId: String?, name: String?) {}

    fun openF10Page(context: Context?, windCode: String) {}

    fun openProductPerformance(
        context: Context?,
        windCode: String,
        setUpDate: String,
        mPerformEndDate: String,
        plateCode: String
    ) {
    }

    fun openModuleWithArgs(context: Context?, windCode: String, args: Bundle?) {}

    fun openShareholder(context: Context, windCode: String) {}

    /**
     * Type values are single bits, but they are matched exactly. A combined value such as 3
     * matches no branch and opens nothing, as does any unlisted value. Types 4 and 8 reach methods
     * whose defaults are empty, so they do nothing unless those methods are overridden.
     */
    fun openTabByType(context: Context, windCode: String, type: Int) {
        try {
            when (type)
            {
                1 -> {
                    openIndicatorChart(context, windCode)
                }
                2 -> {
                    openHoldings(context, windCode)
                }
                4 -> {
                    openShareholder(context, windCode)
                }
                8 -> {
                    openStockDetail(context, windCode)
                }
                16 -> {
                    openNewsList(context, windCode)
                }

                32 -> {
                    openFund(context, windCode)
                }
            }
        }
        catch(e: Throwable)
        {
            // Any Throwable from the chosen open method is logged under a fixed tag and not
            // rethrown, so the caller cannot see the failure.
            Logger.getInstance().tryCatchLog("com.selmetix.f5.api.IF5CommonInterface",e)
        }
    }

    fun openQuoteDetail(context: Context?, windCode: String) {}

    /**
     * The companion object is named but has no members.
     */
    companion object Holder
}
