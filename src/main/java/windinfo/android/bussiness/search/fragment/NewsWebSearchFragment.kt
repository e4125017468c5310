package windinfo.android.bussiness.search.fragment

import windinfo.android.bussiness.search.fragment.base.BaseWebSearchFragment

/**
 * The news tab of the search screen: the news for the keyword, in a web page.
 */
class NewsWebSearchFragment : BaseWebSearchFragment() {
    override fun getSearchType(): String = "news"
}
