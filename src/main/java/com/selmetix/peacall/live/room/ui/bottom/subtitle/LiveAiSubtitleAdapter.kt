/*
 * Supplies an AdapterView with subtitle rows taken from a TagGroup, one row per timed item.
 * setSubtitle copies the group's items into the adapter's own list and redraws. getView inflates
 * or reuses a row and hands it to a ViewHolder, which draws the subtitle text with a fixed line
 * height, shows or hides the speaker line and paints the row whose position equals
 * selectedPosition. A tap on a row's content area is turned back into the bound item through a
 * view tag and reported to the registered OnSubtitleClickListener.
 */
package com.selmetix.peacall.live.room.ui.bottom.subtitle

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import bm.Logger2

import com.blankj.util.SizeUtils
import com.selmetix.lib.pui.text.ChildLinkMovementMethod
import com.selmetix.lib.pui.text.W3CLineHeightSpan
import com.selmetix.lib.pui.utils.UITools

import cp.IdRes2
import cp.LayoutRes2

import ui.highlight.TagGroup
import ui.highlight.TimedItem

/**
 * AI 字幕列表的适配器
 */
class LiveAiSubtitleAdapter : BaseAdapter() {
    /**
     * Holds the same item objects as the group, so span changes made to them show on the next
     * redraw, but items added to the group's list appear only after setSubtitle runs again.
     */
    private val data = ArrayList<TimedItem>()
    private var currentSubtitle: TagGroup? = null
    /**
     * -1 matches no row, since positions start at 0, so no row gets the selection background.
     */
    private var selectedPosition: Int = -1
    private var playingPosition: Int = -1
    private var hoverPosition = -1
    /**
     * 29dp converted to pixels once, then used both for the speaker line height and for the
     * line-height span on the subtitle text.
     */
    private val itemLineHeight = SizeUtils.dp2px(29f)

    /**
     * A group whose items are null leaves the list empty; this and every position setter call
     * notifyDataSetChanged, so all visible rows are bound again.
     */
    fun setSubtitle(subtitle: TagGroup) {
        Logger2.log(TAG, subtitle.items?.size.toString())
        this.currentSubtitle = subtitle
        data.clear()
        subtitle.items?.let {
            data.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun setOnSubtitleClickListener(listener: OnSubtitleClickListener) {
        this.clickListener = listener
    }

    fun setPlayingPosition(position: Int) {
        this.playingPosition = position
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    fun setHoverPosition(position: Int) {
        this.hoverPosition = position
        notifyDataSetChanged()
    }

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): TimedItem = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A reused row keeps its ViewHolder in the view tag; if that tag is not a ViewHolder, the view
     * is returned without being bound again.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        if (convertView != null) {
            view = convertView
            val holder = view.tag as? ViewHolder
            holder?.bind(getItem(position), position)
        } else {
            view = LayoutInflater.from(parent.context)
                .inflate(LayoutRes2.lib_live_item_ai_subtitle, parent, false)
            val holder = ViewHolder(view)
            holder.bind(getItem(position), position)
            view.tag = holder
        }
        return view
    }

    private inner class ViewHolder(val itemView: View) {
        private val subtitleText: TextView = itemView.findViewById(IdRes2.subtitle)
        private val speakerText: TextView = itemView.findViewById(IdRes2.speaker)

        // 内容包裹视图
        private val contentWrap: View = itemView.findViewById(IdRes2.item_content_wrap)

        init {
            subtitleText.movementMethod = ChildLinkMovementMethod.getInstance()
            contentWrap.setOnClickListener(::onItemClick)
            UITools.setLineHeight(speakerText, itemLineHeight)
        }

        /**
         * The item comes from the tag that bind stored on contentWrap, so a recycled row reports
         * the item it shows now; nothing happens while no listener is set.
         */
        private fun onItemClick(view: View) {
            val subtitle = view.getTag(IdRes2.view_tag_data) as? TimedItem
            subtitle?.let { clickListener?.onSubtitleClick(it) }
        }

        /**
         * 绑定数据到视图
         */
        fun bind(data: TimedItem, position: Int) {
            // 将数据绑定到根视图和内容视图中设置tag
            itemView.setTag(IdRes2.view_tag_data, data)
            contentWrap.setTag(IdRes2.view_tag_data, data)
            // Prefers the spannable label, which can carry search highlight spans; when it is null
            // or empty the plain labels are joined by newlines, e.g. labels Hi and there give Hi,
            // a newline, then there.
            val spannable: CharSequence =
                data.spannableLabel?.takeIf { it.isNotEmpty() } ?: TextUtils.join("\n", data.labels)
            // SpannableString copies the text together with its spans, so highlights still show
            // while the line-height span lands on the copy rather than on the item's own label.
            val string = SpannableString(spannable)
            val span = W3CLineHeightSpan(itemLineHeight)
            string.setSpan(span, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            subtitleText.text = string
            // The text is also cleared when hidden so a recycled row shows no speaker left over
            // from another item.
            if (TextUtils.isEmpty(data.label)) {
                speakerText.visibility = View.GONE
                speakerText.text = ""
            } else {
                speakerText.visibility = View.VISIBLE
                speakerText.text = data.label
            }
            // 设置选中
            if (position == selectedPosition) {
                subtitleText.setBackgroundColor(Color.parseColor("#ffc8e1fd"))
            } else {
                subtitleText.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    interface OnSubtitleClickListener {
        fun onSubtitleClick(subtitle: TimedItem)
    }

    private var clickListener: OnSubtitleClickListener? = null

    companion object {
        private const val TAG = "LiveAiSubtitleAdapter"
    }
}
