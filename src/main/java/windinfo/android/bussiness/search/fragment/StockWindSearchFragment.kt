package windinfo.android.bussiness.search.fragment

import wind.android.selfstocknews.news.search.WindSearchServer
import windinfo.android.bussiness.search.fragment.base.BaseWindSearchFragment

/**
 * The securities tab of the search screen. initIndex picks the kind of security searched (the
 * "subIndex" of the screen's intent): 0 all securities, 1 stocks, 2 funds, 3 bonds, 4 indexes;
 * any other value searches all securities.
 */
class StockWindSearchFragment : BaseWindSearchFragment() {
    var subIndex: Int = 0
        private set

    fun initIndex(index: Int) {
        subIndex = if (index in SUB_CLASSIFY.indices) index else 0
    }

    override fun getClassify(): String = SUB_CLASSIFY[subIndex]

    companion object {
        private val SUB_CLASSIFY = arrayOf(
            WindSearchServer.CLASSIFY_STOCK,
            WindSearchServer.CLASSIFY_STOCK + ".equity",
            WindSearchServer.CLASSIFY_STOCK + ".fund",
            WindSearchServer.CLASSIFY_STOCK + ".bond",
            WindSearchServer.CLASSIFY_STOCK + ".index"
        )
    }
}
