package track

/**
 * A page of the live home's follow tab as its lists report it: the page's source and its type;
 * the lists' PageSource id is the page's source.
 */
interface PageSource : analytics.PageSource {
    fun getPageSource(): String

    fun getPageType(): String = ""

    override val id: String
        get() = getPageSource()
}
