/*
 * Contract for tab navigation on a stock page keyed by wind code. It covers opening, scrolling to
 * or switching tabs by index, name or type, and opening detail, person, indicator, market and URL
 * pages. Every member is abstract, so an implementation must supply all of them. Some methods
 * accept a null wind code, such as handleTabType, openTab, scrollToTab, switchTab, openTabView and
 * openTabExtra, while the rest require one.
 */
package f5api

import android.content.Context
import android.view.View

interface F5TabActionHandler : ConfigIds {
    fun onRefresh()
    fun handleTabType(windCode: String?, type: Int)
    fun openTab(windCode: String?, tabIndex: Int)
    fun openDetail(windCode: String?)
    fun scrollToTab(windCode: String?, tabIndex: Int)
    fun selectNamedTab(windCode: String, tabName: String)
    fun switchTab(windCode: String?, tabIndex: Int)
    fun openTabPage(windCode: String, tabIndex: Int)
    fun openSubTab(windCode: String, type: Int, tabIndex: Int)
    fun onStockChanged(windCode: String)
    /**
     * Receives an existing view from the caller. By contrast, createModuleView must return a view.
     */
    fun bindChartView(farmChartInfoView: View, windCode: String)
    fun openTabIndex(windCode: String, tabIndex: Int)
    fun openChildTab(windCode: String, tabIndex: Int, childTabIndex: Int)
    fun openPersonPage(windCode: String, params: String, personId: String)
    fun openTabSection(windCode: String, tabIndex: Int)
    fun openTabItem(windCode: String, tabIndex: Int)
    fun openTabFeature(windCode: String, tabIndex: Int)
    fun openSecurityType(windCode: String, secType: Int)
    fun openTabDetail(windCode: String, tabIndex: Int)
    fun openTabList(windCode: String, tabIndex: Int)
    fun openStockOverview(windCode: String)
    fun openIndicatorDetail(windCode: String, indicatorCode: String, indicatorName: String)
    fun openMarketData(windCode: String)
    fun openTabView(windCode: String?, tabIndex: Int)

  /**
   * This is the only method here that returns a value. Its context may be null, yet it must still
   * return a non-null View.
   */
  fun createModuleView(context: Context?, windCode: String, moduleName: String): View
    fun openTabExtra(windCode: String?, tabIndex: Int)
    /**
     * The URL may be null, so implementations must handle a missing address.
     */
    fun openUrl(url: String?)
}
