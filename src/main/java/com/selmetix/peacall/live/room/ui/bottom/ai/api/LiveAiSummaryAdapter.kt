/*
 * Shows a list of summary entries in a ListView-style adapter, one row per `LiveDigestItem`.
 * `setItems` replaces the backing list and triggers a redraw, and `getView` reuses rows through a
 * `ViewHolder` kept in the view tag. `bind` builds the row's title and content text, and both get
 * the same fixed line height. Titles are numbered only when the list holds more than one entry.
 * Rows whose item has no `time` are reported as disabled.
 */
package com.selmetix.peacall.live.room.ui.bottom.ai.api

import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.blankj.util.LanguageUtils
import com.blankj.util.SizeUtils
import com.selmetix.lib.pui.text.W3CLineHeightSpan
import com.selmetix.peacall.live.room.ui.bottom.ai.api.data.LiveDigestItem
import cp.IdRes2
import cp.LayoutRes2
import cp.StringRes2
import numeral.NumberConverter

class LiveAiSummaryAdapter : BaseAdapter() {

    /**
     * Converted from dp to pixels once and shared by every span this adapter creates.
     */
    private val lineHeightPx = SizeUtils.dp2px(29f)
    private val items = arrayListOf<LiveDigestItem>()

    override fun getItem(position: Int): LiveDigestItem {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row gets its holder stored in `tag`, so later calls can rebind a recycled row
        // without new `findViewById` lookups.
        val view = if (convertView == null) {
            val v = LayoutInflater.from(parent.context).inflate(LayoutRes2.lib_live_item_ai_summary, parent, false)
            val vh = ViewHolder(v)
            vh.bind(getItem(position), position)
            v.tag = vh
            v
        } else {
            (convertView.tag as? ViewHolder)?.bind(getItem(position), position)
            convertView
        }
        return view!!
    }

    /**
     * A null list clears the adapter, and a non-null one replaces the old contents entirely.
     */
    fun setItems(data: List<LiveDigestItem>?) {
        this.items.clear()
        data?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(val itemView: View) {
        val contentView = itemView.findViewById<TextView>(IdRes2.content)
        val titleView = itemView.findViewById<TextView>(IdRes2.title)

        fun bind(item: LiveDigestItem, position: Int) {
            val title = item.subTitle
            // With a time range, the text becomes, for example, "Intro[00:10-02:30]"; if `timeEnd`
            // is empty, the end-point string resource is used in its place.
            contentView.text = SpannableString(
                if (item.time.isNullOrEmpty()) {
                    item.text
                } else {
                    val endPoint = if (item.timeEnd.isNullOrEmpty()) {
                        itemView.context.getString(StringRes2.lib_live_end_point)
                    } else {
                        item.timeEnd
                    }
                    "${item.text}[${item.time}-${endPoint}]"
                }
            ).apply {
                setSpan(W3CLineHeightSpan(lineHeightPx), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // `count` is the adapter's item count, since `ViewHolder` is an inner class; `position
            // + 1` makes the first row number 1.
            val realTitleText = if (count > 1) {
                if (LanguageUtils.isChinese()) {
                    "${NumberConverter.toChinese(position + 1)}、$title"
                } else {
                    "${NumberConverter.toRoman(position + 1)}. $title"
                }
            } else {
                "$title"
            }
            titleView.text = SpannableString(realTitleText).apply {
                setSpan(W3CLineHeightSpan(lineHeightPx), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Rows without a `time` cannot be clicked in the list.
     */
    override fun isEnabled(position: Int): Boolean {
        return !getItem(position).time.isNullOrEmpty()
    }
}
