/*
 * Contract for per-stock actions such as watchlist changes, sharing, charts, financials and detail
 * or settings pages. Two of these actions require an Activity.
 */
package f5api

import android.app.Activity

interface StockActionHandler : ConfigIds {
    /**
     * The result is a nullable Boolean, so callers must handle null as well as true and false.
     */
    fun isFollowed(windCode: String): Boolean?
    fun addToWatchlist(windCode: String)
    fun openDetailPage(windCode: String, activity: Activity)
    fun refreshData(windCode: String)
    fun openCompanyInfo(windCode: String)
    fun shareStock(windCode: String)
    fun openChart(windCode: String)
    fun removeFromWatchlist(windCode: String)
    fun openSettingsPage(windCode: String, activity: Activity)
    fun setAlertEnabled(windCode: String, kLine: Boolean?)
    fun openFinancials(windCode: String)
}
