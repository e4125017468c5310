/*
 * Shows a recommendation list of live items in a FlexboxLayout, laid out either as fixed-width
 * grid cards or as full list rows depending on the measured container width. A pre-draw listener
 * measures the container once and stores the result in itemWidth. Items from the activity-scoped
 * LiveRoomViewModel are rendered only after that measurement, either by onPreDraw itself or by the
 * liveDataList observer. renderItems picks gridBuilder or listBuilder, fills the shared title,
 * anchor, tag, heat and state views on each card, and stores the item in the view tag. A tap
 * reports an event with the item's rank and asks the view model to switch to that live.
 */
package com.selmetix.peacall.live.detail.hd

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import hotvalue.HotDegreeFormatter
import cj.StringIds
import com.blankj.util.SizeUtils
import com.google.android.flexbox.FlexboxLayout
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import com.selmetix.peacall.live.room.LiveRoomViewModel
import cp.ColorRes2
import cp.DrawableRes2
import cp.IdRes2
import cp.LayoutRes2
import cp.StringRes2
import image.ImageLoader
import tracking.PageSource
import xl.DateFormatter

/**
 * desc   : HD版 - 路演详情页 - 推荐路演
 */
class LiveDetailRecommendFragment : BaseLiveContentFragment(),
    ViewTreeObserver.OnPreDrawListener,
    PageSource {

    /**
     * Minimum card width in pixels; it is compared with the measured width both to choose list
     * mode and to pick the compact two-column card style.
     */
    private val minItemWidth = SizeUtils.dp2px(170f)

    /**
     * Scoped to the activity, so the list and the switchState read on click are shared with the
     * other fragments of the live room.
     */
    private val viewModelLazy = activityViewModels<LiveRoomViewModel>()
    private val viewModel by viewModelLazy

    /**
     * 每张卡片的宽度
     *  [itemWidth] == -1，代表 列表模式（可用宽度不足1.5张卡片）
     *  [itemWidth] == -2，代表 尚未测量
     *  [itemWidth] > 0，代表 每张卡片的宽度
     */
    private var itemWidth = -2
    /**
     * Builds one grid card whose outer width is the measured itemWidth; it is called only when
     * itemWidth is not -1.
     */
    val gridBuilder = { inflater: LayoutInflater, parent: ViewGroup, data: LiveDataBean ->
        val v = inflater.inflate(
            LayoutRes2.lib_live_item_gird_recommend,
            parent, false
        )

        v.layoutParams.width = itemWidth
        v.findViewById<ImageView>(IdRes2.img)?.apply {
            layoutParams.run {
                // The image is 6dp narrower than the card and kept at 16:9 with integer division,
                // e.g. a 473px card with 6dp = 18px gives width 455 and height 455*9/16 = 255.
                width = itemWidth - SizeUtils.dp2px(6f)
                height = (width * 9 / 16 )
            }

            // Prefers the small icon and falls back to iconId when the small one is null or empty.
            val imgRes = if (!data.smallIconId.isNullOrEmpty()) {
                data.smallIconId
            } else {
                data.iconId
            }
            ImageLoader.load(
                this,
                imgRes,
                4f,
                DrawableRes2.live_bg_default_h,
                DrawableRes2.live_bg_default_h,
            )
        }

        if (itemWidth < minItemWidth) {
            // 2列模式，需要把热度标签移动到描述所在行。
            v.findViewById<TextView>(IdRes2.tv_hot)?.apply {
                // The re-anchoring is applied only when the card root is a ConstraintLayout child;
                // otherwise only the icon and colour change.
                val layoutParams = layoutParams as? ConstraintLayout.LayoutParams
                if (layoutParams != null) {
                    layoutParams.topToTop = IdRes2.tv_desc
                    layoutParams.bottomToBottom = IdRes2.tv_desc
                    this.layoutParams = layoutParams
                }
                setCompoundDrawablesWithIntrinsicBounds(
                    DrawableRes2.img_hot_white,
                    0,
                    0,
                    0
                )
                setTextColor(Color.WHITE)
            }
        }

        v.findViewById<TextView>(IdRes2.tv_time)?.apply {
            // Short month-day format for cards; the row is hidden when formatting yields null or
            // empty, and renderItems hides it again for items in state 2.
            val time = DateFormatter.format(data.startTime, "MM-dd HH:mm")
            if (!time.isNullOrEmpty()) {
                text = time
                isVisible = true
            } else {
                isVisible = false
            }
        }

        v
    }
    /**
     * Builds one full-width list row for list mode; unlike the grid card it leaves the inflated
     * width and image size as they are.
     */
    val listBuilder = { inflater: LayoutInflater, parent: ViewGroup, data: LiveDataBean ->
        val v = inflater.inflate(
            LayoutRes2.lib_live_item_list_recommend,
            parent, false
        )

        v.findViewById<ImageView>(IdRes2.img)?.apply {
            ImageLoader.load(
                this,
                data.smallIconId?.takeIf { it.isNotEmpty() } ?: data.iconId,
                2f,
                DrawableRes2.live_bg_default_h,
                DrawableRes2.live_bg_default_h,
            )
        }

        v.findViewById<TextView>(IdRes2.tv_time)?.apply {
            // List rows include the year in the start time.
            val date = DateFormatter.format(data.startTime, "yyyy-MM-dd HH:mm")
            if (!date.isNullOrEmpty()) {
                isVisible = true
                text = date
            } else {
                isVisible = false
            }
        }

        v
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutRes2.lib_live_fragment_detail_hd_recommend,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerPreDrawListener()
        observeItems()
    }

    /**
     * Reserves the navigation bar height as bottom padding so the last cards are not covered; top
     * padding is reset to zero.
     */
    override fun onNavBarHeightChanged(height: Int) {
        super.onNavBarHeightChanged(height)
        view?.findViewById<FlexboxLayout>(IdRes2.live_recommend_container)?.apply {
            setPadding(paddingLeft, 0, paddingRight, height)
        }
    }

    /**
     * Runs once: the listener removes itself before measuring, so later layouts keep the first
     * itemWidth.
     */
    override fun onPreDraw(): Boolean {
        view?.findViewById<FlexboxLayout>(IdRes2.live_recommend_container)?.apply {
            viewTreeObserver?.removeOnPreDrawListener(this@LiveDetailRecommendFragment)
        }
        view?.findViewById<FlexboxLayout>(IdRes2.live_recommend_container)?.apply {
            viewTreeObserver.removeOnPreDrawListener(this@LiveDetailRecommendFragment)

            // 18dp of the container width is subtracted before sizing. With 170dp = 510px, a 700px
            // container gives 646 < 765 and list mode (-1); 1000px gives 946, count max(2, 1) = 2
            // and itemWidth 473, the compact two-column card; 1600px gives 1546, count 3 and
            // itemWidth 515.
            val availableWidth = width - SizeUtils.dp2px(18f)
            itemWidth = when {
                availableWidth < minItemWidth * 1.5f -> {
                    // 宽度不足1.5张卡片，当做列表
                    -1
                }

                else -> {
                    // 每一行的数量
                    val count = maxOf(2, (availableWidth) / minItemWidth)
                    availableWidth / count
                }
            }

            // Renders data that arrived before measurement, because the observer skips items while
            // itemWidth is still -2.
            if (!viewModel.liveDataList.value.isNullOrEmpty()) {
                renderItems(viewModel.liveDataList.value)
            }
        }
        // Returning false cancels this frame's drawing, so the frame drawn next shows the newly
        // added cards instead of the empty container.
        return false
    }

    /**
     * Renders only after measurement (itemWidth -1 or positive); earlier deliveries are picked up
     * by onPreDraw.
     */
    private fun observeItems() {
        viewModel.liveDataList?.observe(viewLifecycleOwner) { items ->
            if (itemWidth > -2) {
                renderItems(items)
            }
        }
    }

    /**
     * Must run before observeItems in onViewCreated so that measurement is pending when the first
     * data arrives.
     */
    private fun registerPreDrawListener() {
        view?.findViewById<FlexboxLayout>(IdRes2.live_recommend_container)?.apply {
            viewTreeObserver?.addOnPreDrawListener(this@LiveDetailRecommendFragment)
        }
    }

    /**
     * Rebuilds the container from scratch on each call, so repeated calls replace the cards rather
     * than append; a null list leaves existing cards and the label untouched.
     */
    fun renderItems(items: List<LiveDataBean>?) {
        items ?: return

        view?.findViewById<TextView>(IdRes2.recommend_label)?.apply {
            isVisible = true
        }

        view?.findViewById<FlexboxLayout>(IdRes2.live_recommend_container)?.apply {
            removeAllViews()
            val inflater = LayoutInflater.from(context)

            // -1 means list mode; any other value reaching here is a measured positive width.
            val builder: (LayoutInflater, ViewGroup, LiveDataBean) -> View = when (itemWidth) {
                -1 -> listBuilder
                else -> gridBuilder
            }
            items.forEachIndexed { index, item ->
                val view = builder.invoke(inflater, this, item)
                view.findViewById<TextView>(IdRes2.tv_title)?.text = item.title
                view.findViewById<TextView>(IdRes2.tv_desc)?.apply {
                    if (!item.anchorDisplayName.isNullOrEmpty()) {
                        text = item.anchorDisplayName
                        isVisible = true
                    } else {
                        isVisible = false
                    }
                }

                view.findViewById<TextView>(IdRes2.tagSubscribe)?.apply {
                    // The private flag takes precedence over a positive hot ranking; with neither
                    // set, the tag is cleared and hidden.
                    when {
                        item.isWhiteLogo -> {
                            setText(StringIds.live_private)
                            setBackgroundResource(DrawableRes2.bg_item_live_living_private)
                            isVisible = true
                        }

                        item.hotRanking > 0 -> {
                            setText(StringIds.live_hot)
                            setBackgroundResource(DrawableRes2.bg_item_live_living_hot)
                            isVisible = true
                        }

                        else -> {
                            text = ""
                            isVisible = false
                        }
                    }
                }

                view.findViewById<TextView>(IdRes2.tv_hot)?.apply {
                    // Heat text is shown only for a positive heat value, formatted by
                    // HotDegreeFormatter.
                    if (item.hotDegree > 0) {
                        text = HotDegreeFormatter.format(item.hotDegree)
                        isVisible = true
                    } else {
                        isVisible = false
                    }
                }

                view.findViewById<View>(IdRes2.ll_state).apply {
                    val liveView = findViewById<View>(IdRes2.live_live)
                    val stateTv = findViewById<TextView>(IdRes2.tv_state)
                    // States 1 and 11 share the preview style, 2 is the live style, and every
                    // other value, including unknown ones, falls back to playback.
                    when (item.currentState) {
                        1, 11 -> {
                            isVisible = true
                            stateTv?.setText(StringRes2.lib_active_live_before)
                            stateTv?.setTextColor(ContextCompat.getColor(context, ColorRes2.lib_active_live_state_before))
                            stateTv?.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.lib_active_live_state_preview, 0, 0, 0)
                            liveView?.isVisible = false
                        }
                        2 -> {
                            isVisible = true
                            stateTv?.setText(StringRes2.lib_active_live_live)
                            stateTv?.setTextColor(ContextCompat.getColor(context, ColorRes2.lib_active_live_state_live))
                            stateTv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            liveView?.isVisible = true
                            // `view` here is the card being built, so a live item hides the start
                            // time that its builder may have shown.
                            view.findViewById<View>(IdRes2.tv_time)?.isVisible = false
                        }
                        else -> {
                            isVisible = true
                            stateTv?.setText(StringRes2.lib_active_live_playback)
                            stateTv?.setTextColor(ContextCompat.getColor(context, ColorRes2.lib_active_live_state_playback))
                            stateTv?.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.lib_active_live_state_playback, 0, 0, 0)
                            liveView?.isVisible = false
                        }
                    }
                }

                // The item is kept in the tag so the click handler can read it back without
                // capturing it.
                view.tag = item
                view.setOnClickListener {
                    onItemClick(index, this@LiveDetailRecommendFragment, it)
                }
                addView(view)
            }
        }
    }

    companion object {
        /**
         * Reads the clicked item from the view tag and does nothing if the tag is not a
         * LiveDataBean. It reports an event whose Rank is 1-based (index 0 becomes "1") and whose
         * LiveId comes from switchState, or is empty when that is null. It then switches the
         * shared view model to the clicked item's liveId.
         */
        private fun onItemClick(
            index: Int,
            fragment: LiveDetailRecommendFragment,
            view: View,
        ) {
            val data = view.tag as? LiveDataBean
            if (data != null) {
                val liveId = fragment.viewModel.switchState.value
                val properties = mutableMapOf<String, String>()
                properties["Page"] = "路演详情页"
                properties["RelationId"] = data.liveId.toString()
                properties["Rank"] = "${index + 1}"
                properties["LiveId"] = liveId?.toString() ?: ""

                // The report is skipped silently when handle is null, but the switch below still
                // runs.
                fragment.handle?.report("922603190502", properties)
                fragment.viewModel.switchLive(data.liveId, fragment)
            }
        }
    }

    // region 埋点

    override fun getPageName(): String {
        // Fixed page name returned for the PageSource interface; it does not depend on the shown
        // item.
        return "3C-RoadshowSummary"
    }

    /**
     * Fixed section name for PageSource, identifying this recommendation block within the page.
     */
    override fun getSectionName(): String {
        return "Recommend"
    }

    // endregion
}
