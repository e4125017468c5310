package windinfo.android.bussiness.search.fragment

import windinfo.android.bussiness.search.fragment.base.BaseWebSearchFragment

/**
 * The economic data tab of the search screen: the EDB indicators for the keyword, in a web page.
 */
class EDBWebSearchFragment : BaseWebSearchFragment() {
    override fun getSearchType(): String = "edb"
}
