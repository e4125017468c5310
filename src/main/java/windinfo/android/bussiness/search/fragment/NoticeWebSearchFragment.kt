package windinfo.android.bussiness.search.fragment

import windinfo.android.bussiness.search.fragment.base.BaseWebSearchFragment

/**
 * The notices tab of the search screen: the company announcements for the keyword, in a web page.
 */
class NoticeWebSearchFragment : BaseWebSearchFragment() {
    override fun getSearchType(): String = "notice"
}
