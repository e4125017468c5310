/*
 * Contract for opening the pages tied to one wind code, such as F10, notices, trading, research,
 * charts, forum, market info and the share dialog.
 */
package f5api

interface StockNavigationHandler : ConfigIds {
    fun openF10(windCode: String)
    fun openNotice(windCode: String)
    fun openTrade(windCode: String)
    fun openResearch(windCode: String)
    fun openStockChart(windCode: String)
    fun openForum(windCode: String)
    fun openMarketInfo(windCode: String)
    fun openShareDialog(windCode: String)
}
