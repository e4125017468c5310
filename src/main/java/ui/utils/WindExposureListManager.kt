package ui.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Tracks which rows of a list are seen ("exposed"): while a check runs ([startExposureCheck]), each
 * row that scrolls into view and has data ([OnExposureItemListener.getItemData] not null) is noted
 * with the time it appeared; when it scrolls out, or the check stops ([stopExposureCheck]), the
 * listener hears of it with that time ([OnExposureItemListener.onExposureItem]).
 */
class WindExposureListManager {

    interface OnExposureItemListener {
        /** The data of the row at the adapter position; null for a row that is not reported. */
        fun getItemData(position: Int): Any?

        /** The row at the adapter position was seen, since the item's start time. */
        fun onExposureItem(position: Int, exposureItem: ExposureItem?)
    }

    /** A seen row: the time it came into view (milliseconds since 1970). */
    class ExposureItem(private val startTime: Long) {
        fun getStartTime(): Long = startTime
    }

    private var recyclerView: RecyclerView? = null
    private var listener: OnExposureItemListener? = null
    private val shown = LinkedHashMap<Int, ExposureItem>()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            check()
        }
    }

    /** The list whose rows are tracked. */
    fun bindRecyclerView(view: RecyclerView) {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = view
        view.addOnScrollListener(scrollListener)
    }

    /** Starts tracking the rows in view now and those scrolled in later, for the listener. */
    fun startExposureCheck(listener: OnExposureItemListener) {
        this.listener = listener
        check()
    }

    /** Reports every row still in view as seen and stops tracking. */
    fun stopExposureCheck() {
        val current = listener
        listener = null
        val seen = ArrayList(shown.entries)
        shown.clear()
        for ((position, item) in seen) {
            current?.onExposureItem(position, item)
        }
    }

    private fun check() {
        val current = listener ?: return
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        val visible = if (first < 0 || last < first) IntRange.EMPTY else first..last
        val gone = shown.keys.filter { it !in visible }
        for (position in gone) {
            current.onExposureItem(position, shown.remove(position))
        }
        for (position in visible) {
            if (position !in shown && current.getItemData(position) != null) {
                shown[position] = ExposureItem(System.currentTimeMillis())
            }
        }
    }
}
