package windinfo.android.bussiness.search.fragment

import wind.android.selfstocknews.news.search.WindSearchServer
import windinfo.android.bussiness.search.fragment.base.BaseWindSearchFragment

/**
 * The search screen's first tab: the hits of every kind of document for the keyword.
 */
class AllWindSearchFragment : BaseWindSearchFragment() {
    override fun getClassify(): String = WindSearchServer.CLASSIFY_ALL
}
