package wind.wm.activity.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import wind.wm.activity.search.adapter.WMSearchTypeAdapter
import wind.wm.base.WMBaseActivity

/**
 * All the matches of one search section (or all the matching messages of one conversation), in
 * full where the search page shows at most three. The list is handed over in memory by [start].
 */
class WMSearchSingleMoreListActivity : WMBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = WMSearchTypeAdapter(this)
        adapter.setShowAll(true)
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        setContentView(recyclerView)
        adapter.setData(pendingItems)
    }

    /** [start] under the name the group adapter uses. */
    object MoreListLauncher {
        fun launch(context: Context, items: List<SearchCallback>) = start(context, items)
    }

    companion object {
        private var pendingItems: List<SearchCallback> = emptyList()

        val moreListLauncher = MoreListLauncher

        fun start(context: Context, items: List<SearchCallback>) {
            pendingItems = ArrayList(items)
            context.startActivity(
                Intent(context, WMSearchSingleMoreListActivity::class.java),
                WMBaseActivity.makeCustomAnimationBundle(context),
            )
        }
    }
}
