package com.selmetix.wgm.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list of table rows wider than the list: a sideways swipe scrolls the columns of
 * every row (each row's child at scrollChildIndex) and the table's header together, by one
 * offset, as far as the columns reach; the row's other children (e.g. the name) stay fixed.
 */
class HorizontalScrollableLinearLayoutManager(
    recyclerView: RecyclerView,
    private val header: View,
    private val scrollChildIndex: Int
) : LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false) {
    private var offsetX = 0

    override fun canScrollHorizontally(): Boolean = true

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val target = (offsetX + dx).coerceIn(0, maxOffset())
        val consumed = target - offsetX
        offsetX = target
        applyOffset()
        return consumed
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        offsetX = offsetX.coerceIn(0, maxOffset())
        applyOffset()
    }

    /** How far the columns reach past the list's right edge (0 when they fit). */
    private fun maxOffset(): Int {
        val row = (0 until childCount).mapNotNull { getChildAt(it) as? ViewGroup }.firstOrNull() ?: return 0
        val columns = row.getChildAt(scrollChildIndex) ?: return 0
        val visible = width - columns.left
        return maxOf(0, columns.width - visible)
    }

    private fun applyOffset() {
        for (i in 0 until childCount) {
            ((getChildAt(i) as? ViewGroup)?.getChildAt(scrollChildIndex))?.scrollTo(offsetX, 0)
        }
        header.scrollTo(offsetX, 0)
    }
}
