package wind.android.news

/**
 * The news column selected on the news page, kept for the news players that start from it.
 */
object LiveControlViewModel {
    @Volatile
    var currentColumnCode: String = ""
        private set

    @Volatile
    var currentColumnName: String = ""
        private set

    @JvmStatic
    fun onTabSelected(code: String, tabName: String) {
        currentColumnCode = code
        currentColumnName = tabName
    }
}
