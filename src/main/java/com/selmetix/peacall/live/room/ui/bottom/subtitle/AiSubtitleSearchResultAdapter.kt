/*
 * Backs a list of subtitle search results, keeping its own copy of the items and the index of the
 * selected one. setItems and setSelectedIndex each update that state and then call
 * notifyDataSetChanged, so every visible row is rebound. getView either rebinds the ViewHolder
 * stored in a recycled row's tag or inflates a new row and attaches a holder to it. bind
 * highlights the row whose item index equals the selected index and sets its text with a fixed
 * line height.
 */
package com.selmetix.peacall.live.room.ui.bottom.subtitle

import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.blankj.util.SizeUtils
import com.selmetix.lib.pui.text.W3CLineHeightSpan
import com.selmetix.peacall.live.subtitle.api.data.SubtitleSearchResultItem
import cp.ColorRes2
import cp.IdRes2
import cp.LayoutRes2

/**
 * 字幕搜索结果的Adapter
 */
class AiSubtitleSearchResultAdapter : BaseAdapter() {
    /**
     * 29dp is converted to pixels once and used as the line height for every row.
     */
    private val lineHeight = SizeUtils.dp2px(29F)
    /**
     * Compared with each item's own index field, not with the row position.
     */
    private var selectedIndex: Int = -1
    val items = mutableListOf<SubtitleSearchResultItem>()
    override fun getItem(position: Int): SubtitleSearchResultItem {
        return items[position]
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
        notifyDataSetChanged()
    }

    /**
     * Copies the given items into the adapter's list; null just clears it.
     */
    fun setItems(d: List<SubtitleSearchResultItem>?) {
        items.clear()
        d?.let(items::addAll)

        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // rebind holder.tag
        if (convertView != null) {
            // A recycled view whose tag is not a ViewHolder is returned without being rebound.
            val holder = convertView.tag
            if (holder is ViewHolder) {
                holder.bind(getItem(position))
            }
        }

        // create new view
        if (convertView == null) {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutRes2.lib_live_item_list_subtitle_search_result, parent, false)
            val holder = ViewHolder(view)
            holder.bind(getItem(position))
            view.tag = holder
            return holder.itemView
        }

        return convertView
    }

    inner class ViewHolder(v: View) {
        val itemView = v
        val tvContent = v.findViewById<TextView>(IdRes2.tv_content)

        fun bind(d: SubtitleSearchResultItem) {
            if (d.index == selectedIndex) {
                itemView.setBackgroundResource(ColorRes2.color_f7)
            } else {
                itemView.setBackgroundResource(ColorRes2.translucent)
            }

            // Falls back to the plain subtitle when there are no highlighted titles.
            val text =
                if (d.spannableTitles.isNullOrEmpty()) d.subtitle else d.spannableTitles
            // 设置统一行高
            val spannable = SpannableString(text)
            // The span covers the whole text, so every line of a row gets the same height.
            spannable.setSpan(
                W3CLineHeightSpan(lineHeight),
                0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvContent.text = spannable
        }
    }
}
