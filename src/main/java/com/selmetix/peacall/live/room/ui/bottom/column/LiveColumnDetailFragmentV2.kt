/*
 * Shows the live column linked to the current room: a header with the column's details and
 * subscribe button, above a two-span grid of the column's lives. It shares `LiveRoomViewModel`
 * with its activity and reads `roomInfo` for the header and `columnList` for the grid. Both are
 * bound once when the view is created and then again on every change. Tapping a grid item asks the
 * view model to switch to that live. Pull-to-refresh, load-more and the three filter options all
 * call the view model's column-task methods, which are keyed by the column id.
 */
package com.selmetix.peacall.live.room.ui.bottom.column

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.selmetix.lib.common.base.PeacallBaseFragment
import com.selmetix.lib.pui.SmartRecyclerView
import com.selmetix.lib.pui.dialog.DialogFactory
import com.selmetix.lib.pui.widget.MultiOptionView
import com.selmetix.peacall.live.column.api.data.LiveColumnListBean
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo
import com.selmetix.peacall.live.room.api.data.RoomMeta
import cp.ColorRes2
import cp.DrawableRes2
import cp.IdRes2
import cp.LayoutRes2
import cp.StringRes2
import image.ImageLoader
import router.LiveRouter
import tracking.EventTracker
import tracking.PageSource

class LiveColumnDetailFragmentV2 : PeacallBaseFragment(), PageSource {

    private val viewModel: LiveRoomViewModel by activityViewModels()
    /**
     * Built lazily, so `context` is read the first time the adapter is used, which happens in
     * `onViewCreated`.
     */
    private val adapter: LiveColumnVerticaLAdapter by lazy {
        LiveColumnVerticaLAdapter(context).apply {
            setOnItemClickListener {
                viewModel.switchLive(it.liveId, this@LiveColumnDetailFragmentV2)
            }
        }
    }

    /**
     * Evaluated on first access and then fixed for this fragment instance; if the room has no
     * column detail it stays 0, even if `roomInfo` later gains one.
     */
    private val columnId by lazy {
        viewModel.roomInfo.value?.liveMeta?.livePclColumnDetail?.pclColumnId ?: 0
    }

    /**
     * Inflated with no parent, so the root's XML layout params are dropped; the explicit
     * match-parent width and wrap-content height set here replace them.
     */
    private val headerView by lazy {
        LayoutInflater.from(activity).inflate(LayoutRes2.lib_live_view_live_column_list_top, null).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.lib_live_fragment_live_column_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = ColumnSpanSizeLookup(gridLayoutManager)
        // Tapping anywhere on the header opens the column detail page, passing `columnId` under
        // the key "id".
        headerView.setOnClickListener {
            LiveRouter.getInstance().getColumnRouter().goColumnDetail(activity, Bundle().apply {
                putInt("id", columnId)
            })
        }
        requireView().findViewById<SmartRecyclerView>(IdRes2.smartRecyclerView).apply {
            setLayoutManager(gridLayoutManager)
            setAdapter(this@LiveColumnDetailFragmentV2.adapter)
            // The header is added to the adapter rather than to the recycler view, so it sits at
            // the top of the grid as its first entry.
            this@LiveColumnDetailFragmentV2.adapter.addHeader(headerView)
            setSmartRefreshLoadMoreListener(object : SmartRecyclerView.SmartRefreshLoadMoreListener {
                // Load-more is offered only while the view model reports a running column task.
                override fun canLoadMore(): Boolean = viewModel.isColumnTaskRunning()

                override fun canRefresh(): Boolean = true

                // Load-more stops the column task and refresh starts it, both for the same cached
                // `columnId`.
                override fun onLoadMore() {
                    viewModel.stopColumnTask(this@LiveColumnDetailFragmentV2.columnId)
                }

                override fun onRefresh() {
                    viewModel.startColumnTask(this@LiveColumnDetailFragmentV2.columnId)
                }
            })
        }

        val filters = arrayOf(view.context.getString(StringRes2.lib_live_column_live_list_filter_normal), view.context.getString(StringRes2.lib_live_column_live_list_filter_hot), view.context.getString(StringRes2.lib_live_column_live_list_filter_new))
        // Each callback index matches the position in `filters`: 0 normal, 1 hot, 2 new. Every
        // choice calls a different column-task method and logs its own tracking event.
        headerView.findViewById<MultiOptionView>(IdRes2.filters)?.setOptions(filters, { index ->
            when (index) {
                0 -> {
                    viewModel.pauseColumnTask()
                    EventTracker.onEvent("922603190410")
                }
                1 -> {
                    viewModel.resumeColumnTask()
                    EventTracker.onEvent("922603190411")
                }
                2 -> {
                    viewModel.cancelColumnTask()
                    EventTracker.onEvent("922603190412")
                }
            }
        }, 0)

        // Binding the current value first fills the header straight away, and the observer then
        // rebinds it on each later change. `columnList` follows the same pattern below.
        bindColumnInfo(viewModel.roomInfo.value)
        viewModel.roomInfo.observe(viewLifecycleOwner) {
            bindColumnInfo(it)
        }

        showColumns(viewModel.columnList.value)
        viewModel.columnList.observe(viewLifecycleOwner) {
            showColumns(it)
        }
    }

    private fun showColumns(data: List<LiveColumnListBean>?) {
        adapter.setData(data)
    }

    /**
     * A null `info`, or one without column detail, leaves the header as it is. Each rebind redraws
     * every field and the subscribe button's state.
     */
    private fun bindColumnInfo(info: LiveRoomInfo?) {
        info?.liveMeta?.livePclColumnDetail?.apply {
            headerView.findViewById<ImageView>(IdRes2.column_icon).also {
                ImageLoader.loadRoundedImage(it, this!!.logoIconId, 2f, DrawableRes2.live_bg_default_v, DrawableRes2.live_bg_default_v)
            }
            headerView.findViewById<TextView>(IdRes2.column_name).also {
                it.text = title
            }
            headerView.findViewById<TextView>(IdRes2.column_des).also {
                it.text = introduction
            }
            headerView.findViewById<TextView>(IdRes2.column_anchor_name).also {
                it.text = displayName
            }
            headerView.findViewById<TextView>(IdRes2.column_anchor_profile).also {
                it.text = brief
            }

            headerView.findViewById<TextView>(IdRes2.tvColumnSubscribe).also {
                val isFollowed = isSubcrible
                if (isFollowed) {
                    it.text = getString(StringRes2.string_subscribed)
                    it.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.lib_live_column_followed, 0, 0, 0)
                    it.setBackgroundResource(DrawableRes2.lib_live_shape_live_column_followed)
                    // The text color is set only while the fragment has a context; the other style
                    // changes apply regardless.
                    context?.let { pContext ->
                        it.setTextColor(ContextCompat.getColor(pContext, ColorRes2.color_99))
                    }
                } else {
                    it.text = getString(StringRes2.string_subscribe)
                    it.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.lib_live_column_follow, 0, 0, 0)
                    it.setBackgroundResource(DrawableRes2.lib_live_shape_live_column_follow)
                    context?.let { pContext ->
                        it.setTextColor(ContextCompat.getColor(pContext, ColorRes2.peacall_common_red))
                    }
                }
                // The click handler reads the view model's latest `isSubcrible` instead of the
                // value captured at bind time. A subscribed user must confirm in a dialog before
                // `unsubscribeColumn` runs, an unsubscribed user is subscribed at once, and a null
                // state does nothing.
                it.setOnClickListener {
                    EventTracker.onEventWithParams("922603190186", mapOf("Page" to "路演-订阅专栏"))
                    if (viewModel.roomInfo.value?.liveMeta?.livePclColumnDetail?.isSubcrible == true) {
                        activity?.let { activity ->
                            DialogFactory.showCancelFollowDialog(activity, StringRes2.bt_cancel_subscribe) { _, _ ->
                                viewModel.unsubscribeColumn()
                            }
                        }
                    } else if (viewModel.roomInfo.value?.liveMeta?.livePclColumnDetail?.isSubcrible == false) {
                        viewModel.subscribeColumn()
                    }
                }
            }
        }
    }

    /**
     * Both identifiers come from `PageSource` and name this page for tracking.
     */
    override fun getRoadshowPageId(): String = "3C-RoadshowSummary"

    override fun getPageName(): String = "ColumnPage"

    companion object
}
