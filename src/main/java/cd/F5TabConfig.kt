package cd

/**
 * One tab of the quote detail page's bottom tab bar (F5BottomTabView): its key (f5Index, e.g.
 * "news" or "bullet", as the page's tab array names it) and the name shown on the bar.
 */
data class F5TabConfig(val f5Index: String, val tabName: String)
