package ui.wui.recyclerview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a list of rows of T together in its RecyclerView as a group of parts: the header views (an ad
 * banner, a top picture) above the rows that the list's adapter gives. A header shows once however
 * often it is added; removing one that is not there does nothing.
 */
class ListGroupBuilder<T>(private val recyclerView: RecyclerView, rows: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
    private val headers = HeaderAdapter()

    val context: Context
        get() = recyclerView.context

    init {
        recyclerView.adapter = ConcatAdapter(headers, rows)
    }

    fun addHeaderView(view: View?) {
        if (view == null || headers.views.contains(view)) return
        headers.views.add(view)
        headers.notifyItemInserted(headers.views.size - 1)
    }

    fun removeHeaderView(view: View) {
        val index = headers.views.indexOf(view)
        if (index < 0) return
        headers.views.removeAt(index)
        headers.notifyItemRemoved(index)
    }

    /** One row per header view; a view's type is its identity, so a removal shifts no view into another's holder. */
    private class HeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val views = ArrayList<View>()

        override fun getItemCount(): Int = views.size

        override fun getItemViewType(position: Int): Int = System.identityHashCode(views[position])

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(views.first { System.identityHashCode(it) == viewType }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }
}
