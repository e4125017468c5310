/*
 * Contract for selecting, loading and refreshing tabs by index, type or name. Two of its methods
 * also take an isSingleSeason flag and a model serialized as a JSON string.
 */
package f5api

interface F5TabHandler : ConfigIds {
    fun openTabWithModel(windCode: String, tabName: String, isSingleSeason: Boolean, modelJson: String)
    fun onTabSelected(windCode: String, tabIndex: Int)
    fun refreshTabs()
    fun loadTab(windCode: String, tabIndex: Int)
    fun loadTabByType(windCode: String, tabIndex: Int, type: Int)
    fun showTabWithModel(windCode: String, tabIndex: Int, isSingleSeason: Boolean, modelJson: String)
}
