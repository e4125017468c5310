package com.selmetix.peacall.live.room.ui.bottom.column

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.peacall.live.column.api.data.LiveColumnListBean
import cp.DrawableRes2
import cp.IdRes2
import cp.LayoutRes2
import image.ImageLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The lives of the room's column, two to a row under an optional full-width header (the column's
 * info). The live the room plays now is marked selected; a tap hands the live to the click listener.
 */
class LiveColumnVerticaLAdapter(private val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<LiveColumnListBean>()
    private var header: View? = null
    private var onItemClick: ((LiveColumnListBean) -> Unit)? = null

    fun setOnItemClickListener(listener: (LiveColumnListBean) -> Unit) {
        onItemClick = listener
    }

    fun addHeader(view: View) {
        header = view
        notifyDataSetChanged()
    }

    fun hasHeader(): Boolean = header != null

    fun setData(data: List<LiveColumnListBean>?) {
        items.clear()
        data?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size + if (hasHeader()) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (hasHeader() && position == 0) TYPE_HEADER else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEADER) {
            // The header may be bound again after a data change: it is moved into a fresh frame.
            val frame = FrameLayout(parent.context)
            frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(frame) {}
        }
        val view = LayoutInflater.from(context ?: parent.context).inflate(LayoutRes2.lib_live_item_live_column_vertical, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEADER) {
            val frame = holder.itemView as FrameLayout
            header?.let { h ->
                (h.parent as? ViewGroup)?.removeView(h)
                frame.removeAllViews()
                frame.addView(h)
            }
            return
        }
        val item = items[position - if (hasHeader()) 1 else 0]
        val view = holder.itemView
        ImageLoader.loadRounded(view.findViewById<ImageView>(IdRes2.column_live_cover), item.iconId, 4f,
            DrawableRes2.live_bg_default_v, DrawableRes2.live_bg_default_v)
        view.findViewById<TextView>(IdRes2.column_live_title).text = item.title
        view.findViewById<TextView>(IdRes2.column_live_state).text =
            if (item.startTime > 0) SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(item.startTime)) else ""
        view.isSelected = item.isPlaying
        view.setOnClickListener { onItemClick?.invoke(item) }
    }

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_ITEM = 0
    }
}
