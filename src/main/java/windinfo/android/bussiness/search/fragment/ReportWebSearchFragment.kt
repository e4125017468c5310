package windinfo.android.bussiness.search.fragment

import windinfo.android.bussiness.search.fragment.base.BaseWebSearchFragment

/**
 * The research reports tab of the search screen: the research reports for the keyword, in a web page.
 */
class ReportWebSearchFragment : BaseWebSearchFragment() {
    override fun getSearchType(): String = "report"
}
