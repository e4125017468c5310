package windinfo.android.bussiness.search.fragment.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.selmetix.base.BaseFragment
import com.selmetix.log.log1.Logger
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult
import wind.android.selfstocknews.news.search.WindSearchServer
import wind.android.selfstocknews.news.search.model.AssociationSearchResult
import windinfo.android.brimelin.R

/**
 * A page of the search screen that lists the hits of the search service for one kind of document
 * (securities, companies, or all kinds). The screen puts the keyword in the arguments under
 * "searchText" and calls startSearch; an answer that arrives for an older keyword is dropped.
 */
abstract class BaseWindSearchFragment : BaseFragment() {
    private var listView: ListView? = null
    private var stateView: TextView? = null
    private var adapter: ArrayAdapter<String>? = null
    /** What the list shows, one entry a row: a hit of the search, or a word to search. */
    protected val rows = mutableListOf<Any>()
    private var pendingSearch = false

    /** The keyword of the search that the page shows (or waits for). */
    var currentKey: String = ""
        private set

    /** The kind of document the page lists (one of WindSearchServer's CLASSIFY_ values). */
    protected abstract fun getClassify(): String

    /** How many hits the page asks for. */
    protected open fun getPageLines(): Int = 20

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationBar?.visibility = View.GONE
        val context = requireContext()
        val frame = FrameLayout(context)
        val list = ListView(context)
        val rowAdapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, ArrayList())
        list.adapter = rowAdapter
        list.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            rows.getOrNull(position)?.let { onRowClick(it) }
        }
        frame.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val state = TextView(context)
        state.gravity = Gravity.CENTER
        state.setPadding(0, (48 * resources.displayMetrics.density).toInt(), 0, 0)
        frame.addView(state, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(frame)
        listView = list
        stateView = state
        adapter = rowAdapter
        // A search asked for before the page had its views runs now.
        if (pendingSearch || arguments?.containsKey(KEY_SEARCH_TEXT) == true) {
            startSearch()
        } else {
            onEmptyKey()
        }
    }

    override fun onDestroyView() {
        listView = null
        stateView = null
        adapter = null
        super.onDestroyView()
    }

    /**
     * Searches the keyword in the arguments ("searchText"). An empty keyword shows the page's
     * empty state (onEmptyKey).
     */
    fun startSearch() {
        try {
            val key = arguments?.getString(KEY_SEARCH_TEXT).orEmpty().trim()
            if (listView == null) {
                pendingSearch = true
                return
            }
            pendingSearch = false
            currentKey = key
            if (key.isEmpty()) {
                onEmptyKey()
                return
            }
            showRows(emptyList())
            showState(R.string.search_loading)
            WindSearchServer.search(key, getClassify(), 1, getPageLines(), object : ISkyDataListenerEx {
                override fun OnSkyCallback(result: SkyResult?) {
                    onUi { if (key == currentKey) showResult(result) }
                }

                override fun OnSkyError(cmdId: Int, errorNo: Int) {
                    onUi { if (key == currentKey) showState(R.string.search_failed) }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /** What the page shows while the keyword is empty: a hint to type one. */
    protected open fun onEmptyKey() {
        showRows(emptyList())
        showState(R.string.search_input_hint)
    }

    /** A row was tapped: a word row searches that word on the screen. */
    protected open fun onRowClick(row: Any) {
        if (row is String) {
            (activity as? windinfo.android.bussiness.search.WindSearchActivity)?.setSearchText(row, true)
        }
    }

    private fun showResult(result: SkyResult?) {
        val hits = mutableListOf<Any>()
        result?.resultList?.forEach { item ->
            (item as? AssociationSearchResult)?.hits?.hits?.forEach { hit ->
                if (hit?.source?.title?.firstOrNull()?.isNotEmpty() == true) {
                    hits.add(hit)
                }
            }
        }
        showRows(hits)
        if (hits.isEmpty()) showState(R.string.search_no_result) else showState(0)
    }

    /** Shows rows in the list (hits as their title and code, words as themselves). */
    protected fun showRows(list: List<Any>) {
        rows.clear()
        rows.addAll(list)
        adapter?.apply {
            clear()
            addAll(list.map { rowText(it) })
            notifyDataSetChanged()
        }
    }

    /** Shows the text of textId over the list; 0 hides it. */
    protected fun showState(textId: Int) {
        stateView?.apply {
            if (textId == 0) {
                visibility = View.GONE
            } else {
                setText(textId)
                visibility = View.VISIBLE
            }
        }
    }

    private fun rowText(row: Any): String {
        if (row is AssociationSearchResult.Hit) {
            val title = row.source?.title?.firstOrNull().orEmpty()
            val code = row.source?.windcode?.firstOrNull().orEmpty()
            return if (code.isEmpty()) title else "$title  $code"
        }
        return row.toString()
    }

    private fun onUi(task: () -> Unit) {
        val host = activity ?: return
        host.runOnUiThread {
            if (isAdded) task()
        }
    }

    companion object {
        const val KEY_SEARCH_TEXT = "searchText"
    }
}
