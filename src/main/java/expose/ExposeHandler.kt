package expose

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.lib.active.live.api.LiveDataBean
import tracking.EventTracker

/**
 * Reports the exposure of a list's live rows (a row's view tag is its live): each live once while
 * the list shows the same room, and only once the list has stopped scrolling; a switch to another
 * live starts over.
 */
class ExposeHandler : RecyclerView.OnScrollListener(), aq.ExposeHandler {
    private val attached = LinkedHashSet<View>()
    private val reported = HashSet<Int>()
    private var scrolling = false

    override fun onViewAttached(view: View) {
        attached.add(view)
        if (!scrolling) {
            report(view)
        }
    }

    override fun onViewDetached(view: View) {
        attached.remove(view)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
        if (!scrolling) {
            attached.toList().forEach { report(it) }
        }
    }

    /** The room switched to another live (its id): its rows are exposed anew. */
    fun onSwitchStateChanged(liveId: Int?) {
        reported.clear()
    }

    private fun report(view: View) {
        val live = view.tag as? LiveDataBean ?: return
        if (reported.add(live.liveId)) {
            EventTracker.pageExpose(EXPOSE_EVENT, mapOf("Page" to "路演详情页", "RelationId" to "${live.liveId}"))
        }
    }

    companion object {
        /** The recommendation's event, as its click reports it. */
        private const val EXPOSE_EVENT = "922603190502"
    }
}
