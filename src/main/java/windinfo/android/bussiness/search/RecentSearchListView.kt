package windinfo.android.bussiness.search

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.ListView
import com.selmetix.base.cache.F5Session
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult
import wind.android.selfstocknews.news.search.WindSearchServer
import wind.android.selfstocknews.news.search.model.AssociationSearchResult

/**
 * The list under a search box: the securities recently opened from it (showRecentList), or the
 * securities that the search service finds for the search key (search). A tapped row opens the
 * security's quote page, becomes the most recent entry, and the jump listener is told.
 */
class RecentSearchListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ListView(context, attrs) {

    private val rows = ArrayList<Pair<String, String>>()
    private val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
    private var searchKey: String? = null
    private var jumpListener: (() -> Unit)? = null

    init {
        setAdapter(adapter)
        setOnItemClickListener { _, _, position, _ ->
            val (code, title) = rows[position]
            remember(code, title)
            F5Session.openStockDetail(getContext(), code)
            jumpListener?.invoke()
        }
    }

    fun setJumpListener(listener: () -> Unit) {
        jumpListener = listener
    }

    fun setSearchKey(key: String?) {
        searchKey = key
    }

    /** Shows the recently opened securities, the latest first. */
    fun showRecentList() {
        val recent = prefs().getString(KEY, "").orEmpty().split('\n').filter { it.contains('\t') }
        show(recent.map { it.substringBefore('\t') to it.substringAfter('\t') })
    }

    /** Asks the search service for the search key and shows the securities it finds. */
    fun search() {
        val key = searchKey ?: return
        WindSearchServer.search(key, object : ISkyDataListenerEx {
            override fun OnSkyCallback(data: SkyResult?) {
                val found = ArrayList<Pair<String, String>>()
                val result = data?.resultList?.firstOrNull() as AssociationSearchResult?
                result?.hits?.hits?.forEach {
                    val code = it.source?.windcode?.firstOrNull()
                    if (!code.isNullOrEmpty()) {
                        found.add(code to (it.source.title?.firstOrNull() ?: code))
                    }
                }
                post { if (key == searchKey) show(found) }
            }

            override fun OnSkyError(code: Int, serialNum: Int) {
                post { if (key == searchKey) show(emptyList()) }
            }
        })
    }

    private fun show(list: List<Pair<String, String>>) {
        rows.clear()
        rows.addAll(list)
        adapter.clear()
        adapter.addAll(list.map { it.second + "  " + it.first })
    }

    private fun remember(code: String, title: String) {
        val recent = prefs().getString(KEY, "").orEmpty().split('\n').filter { it.contains('\t') && it.substringBefore('\t') != code }
        prefs().edit().putString(KEY, (listOf("$code\t$title") + recent).take(MAX).joinToString("\n")).apply()
    }

    private fun prefs() = context.getSharedPreferences("recent_search", Context.MODE_PRIVATE)

    private companion object {
        const val KEY = "securities"
        const val MAX = 20
    }
}
