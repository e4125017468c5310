/*
 * Binds recommended live items into a grid, with header handling left to CleverHeaderAdapter and
 * one LiveGridHolder for every data position. Each bind stores the bean and its position as tags
 * on the item's root view. The click handler reads both back from the clicked view instead of from
 * the holder, so a click reports whatever was last bound to that view. Attach and detach of holder
 * views go to an exposure handler, which is kept from the first call that sets it.
 */
package com.selmetix.peacall.live.detail.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import aq.ExposeHandler
import hotvalue.HotDegreeFormatter
import bm.Logger2
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.lib.pui.clever.CleverHeaderAdapter
import cp.R
import image.ImageLoader
import xl.DateFormatter

/**
 * 说明：直播详情页推荐列表适配器
 *
 */
class LiveInfoDetailRecommendGridAdapter(private val context: Context) : CleverHeaderAdapter<LiveDataBean>(context) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Optional; clicks are dropped while it is null.
     */
    private var itemClickListener: OnItemClickListener? = null

    private var exposureListener: ExposeHandler? = null

    fun interface OnItemClickListener {
        fun onItemClick(live: LiveDataBean, view: View, position: Int)
    }

    override fun onBindDataHolder(holder: BaseCleverHolder<*>?, position: Int) {
        // Out-of-range positions and null items return early, so the holder keeps whatever it
        // showed before.
        if (position < 0 || position >= dataSize()) return
        val data = getItem(position) ?: return
        // Holders of other types are not bound here.
        if (holder is LiveGridHolder) {
            (holder).bind(data, position)
        }
    }

    /**
     * viewType is not read; every data row inflates the same item layout.
     */
    override fun onCreateDataHolder(parent: ViewGroup, viewType: Int): BaseCleverHolder<*> {
        val view = inflater.inflate(R.layout.lib_live_item_grid_live, parent, false)
        return LiveGridHolder(view)
    }

    fun setItemClickListener(listener: OnItemClickListener?) {
        this.itemClickListener = listener
    }

    /**
     * ViewHolder 内部负责数据绑定和点击事件分发
     */
    private inner class LiveGridHolder(v: View) :
        BaseCleverHolder<LiveDataBean>(v) {

        val rootView: View = v
        val coverImage = v.findViewById<ImageView>(R.id.live_img)
        /**
         * These views are nullable, and each one missing from the layout is skipped by the safe
         * calls in setData.
         */
        val anchorName: TextView? = v.findViewById<TextView?>(R.id.live_anchor_name)
        val titleView: TextView? = v.findViewById<TextView?>(R.id.live_title)
        val hotView: TextView? = v.findViewById<TextView?>(R.id.live_hot)
        val liveBadge: View? = v.findViewById<View?>(R.id.live_live)
        val stateView: TextView? = v.findViewById<TextView?>(R.id.live_tv_state)
        val timeView: TextView? = v.findViewById<TextView?>(R.id.live_time)

        init {
            // The listener goes through the view's tags, so no position is captured at holder
            // creation.
            v.setOnClickListener { view -> this.onItemClick(view) }
        }

        fun bind(data: LiveDataBean, position: Int) {
            // The position uses its own tag key, so it does not clash with the bean stored in the
            // plain tag.
            rootView.setTag(R.id.lib_live_recommend_item_position, position)
            setData(data)
        }

        override fun setData(data: LiveDataBean) {
            // 缓存当前数据到视图tag
            rootView.tag = data

            // 绑定其他UI数据
            val coverUrl =
                if (TextUtils.isEmpty(data.smallIconId)) data.iconId else data.smallIconId
            // 复用占位图资源
            val placeholder = R.drawable.live_bg_default_h
            // The cover uses smallIconId unless it is empty; for example, an empty smallIconId
            // with a set iconId loads iconId. Corners are rounded by 4f, and the same drawable is
            // passed in both drawable slots.
            ImageLoader.loadRounded(
                coverImage,
                coverUrl,
                4f,
                placeholder,
                placeholder
            )

            // A missing anchor view leaves the name unset, as does a missing title view below.
            if (anchorName != null) {
                anchorName.text = data.anchorDisplayName
            }
            if (titleView != null) {
                titleView.text = data.title
            }

            // 1: 未开始, 2: 直播中, 3: 回放
            stateView?.visibility = View.VISIBLE
            // stateView was made visible just above, so a recycled holder hidden by the else
            // branch shows its state again for states 1 to 3.
            when (data.currentState) {
                1 -> {
                    liveBadge?.visibility = View.GONE
                    stateView?.let {
                        it.setText(R.string.lib_active_live_before)
                        it.setTextColor(
                            ContextCompat.getColor(
                                it.context,
                                R.color.lib_active_live_state_before
                            )
                        )
                    }
                }

                2 -> {
                    // Only state 2 shows the live badge; every other branch hides it, so a
                    // recycled view never keeps a stale badge.
                    liveBadge?.visibility = View.VISIBLE
                    stateView?.let {
                        it.setText(R.string.lib_active_live_live)
                        it.setTextColor(
                            ContextCompat.getColor(
                                it.context,
                                R.color.lib_active_live_state_live
                            )
                        )
                    }
                }

                3 -> {
                    liveBadge?.visibility = View.GONE
                    stateView?.let {
                        it.setText(R.string.lib_active_live_playback)
                        it.setTextColor(
                            ContextCompat.getColor(
                                it.context,
                                R.color.lib_active_live_state_playback
                            )
                        )
                    }
                }

                else -> {
                    // Any other state, for example 0 or 4, hides both the badge and the state
                    // text.
                    liveBadge?.visibility = View.GONE
                    stateView?.visibility = View.GONE
                }
            }

            // hot & time
            if (data.hotDegree > 0) {
                // Hot text shows only for a positive degree; 0 or below hides it, so a recycled
                // holder does not keep an old value.
                hotView?.visibility = View.VISIBLE
                hotView?.text = HotDegreeFormatter.format(data.hotDegree)
            } else {
                hotView?.visibility = View.GONE
            }

            // 时间文案：根据直播时间和状态判断展示文案
            timeView?.text = DateFormatter.formatLiveTime(data.startTime, data.currentState)
        }

        fun onItemClick(view: View) {
            // Returns when the tag is not a LiveDataBean, for example before the first bind.
            val data = view.tag as? LiveDataBean ?: return
            // Falls back to 0 when no position tag was stored.
            val position =
                view.getTag(R.id.lib_live_recommend_item_position) as? Int ?: 0

            itemClickListener?.onItemClick(data, view, position)
        }

        /**
         * Gives the exposure handler the root view, the same view that carries the tags.
         */
        fun getV(): View = rootView
    }

    fun setExposureListener(exposureListener: ExposeHandler) {
        // Only the first handler is kept; later calls are ignored while one is set.
        if (this.exposureListener == null) {
            this.exposureListener = exposureListener
        }
    }

    override fun onViewAttachedToWindow(holder: BaseCleverHolder<*>) {
        super.onViewAttachedToWindow(holder)
        // Every attach is logged, not only those of grid holders.
        Logger2.d(TAG, "expose onViewAttachedToWindow")
        if (holder is LiveGridHolder) {
            // Only grid holders are reported, so views of other holder types are never exposed.
            exposureListener?.onViewAttached((holder).getV())
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseCleverHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        Logger2.d(TAG, "expose onViewDetachedFromWindow")
        if (holder is LiveGridHolder) {
            // Detach mirrors attach, so the handler sees each grid view leave the window.
            exposureListener?.onViewDetached((holder).getV())
        }
    }

    companion object {
        private const val TAG = "LiveInfoDetailRecommendGridAdapter"
    }
}
