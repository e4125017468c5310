/*
 * Shows one speaker's profile header above a paged list of that speaker's live sessions. onCreate
 * reads the speaker id from the intent, shows an error fragment when the id is negative, and
 * otherwise gives it to FamousSpeakerViewModel before setting up the list and observers. The view
 * model's LiveData drive the header's profile, follow state and live state, and also the adapter's
 * rows. The first non-empty list adds a share button to the title bar. A scroll listener switches
 * the title between a default string and the speaker's name based on how far the header has
 * scrolled.
 */
package com.selmetix.peacall.live.analyst.detail

import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.util.SizeUtils
import com.selmetix.lib.common.base.LoadingViewModel
import com.selmetix.lib.common.base.PErrorFragment
import com.selmetix.lib.common.base.PeacallSimpleActivity
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.pui.SmartRecyclerView
import com.selmetix.lib.pui.TitleBar
import com.selmetix.lib.pui.dialog.DialogFactory
import com.selmetix.peacall.live.analyst.SpeakerLiveAdapter
import com.selmetix.peacall.live.analyst.api.data.AnalystBean
import com.selmetix.peacall.live.analyst.detail.widget.FamousSpeakerTopView

import res.DrawableRes2
import res.IdRes2
import res.LayoutRes2
import res.StringRes2

import callback.FamousSpeakerTopViewEventCallback

import tracking.EventTracker
import tracking.PageSource

import kotlin.math.abs

class FamousSpeakerDetailActivity : PeacallSimpleActivity(), SmartRecyclerView.SmartRefreshLoadMoreListener, FamousSpeakerTopViewEventCallback, PageSource {

    /**
     * A missing "id" extra gives -1, which takes the error path in onCreate, and only a null
     * intent gives 0.
     */
    private val speakerId by lazy {
        intent?.getIntExtra("id", -1) ?: 0
    }
    /**
     * This is the scroll distance in pixels past which the title switches to the speaker's name;
     * 100dp is 300px at density 3.
     */
    private val headerHeight = SizeUtils.dp2px(100f)
    /**
     * These flags record the current title and menu state, so the title bar changes only on a real
     * change and not on every idle scroll.
     */
    private var titleShown = false
    private var moreMenuShown = false
    private val viewModel by viewModels<FamousSpeakerViewModel>()
    /**
     * The activity itself is passed as the PageSource, so rows with no known state are tracked
     * under "3C-ExpertPage" with an empty section.
     */
    val liveAdapter by lazy { SpeakerLiveAdapter(this, this) }
    /**
     * The values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height for the header.
     */
    val topView: FamousSpeakerTopView by lazy { FamousSpeakerTopView(this).apply { layoutParams = ViewGroup.LayoutParams(-1, -2) } }

    override fun getPageName(): String {
        return "3C-ExpertPage"
    }

    override fun getSection(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.lib_live_activity_famous_speaker_detail)
        if (speakerId < 0) {
            supportFragmentManager.beginTransaction()
                .replace(IdRes2.main_container, PErrorFragment())
                .commit()
            return
        }
        // The id is set here, before initData calls loadData.
        viewModel.setSpeakerId(speakerId)
        initSystemBars()
        initView()
        initData()
        // The previous page source goes into the event before it is overwritten with "Other"
        // below, so the two steps must stay in this order.
        EventTracker.trackWithParams(
            "922603190415", mutableMapOf(
                "page_source" to EventTracker.lastPageSource,
                "speakerId" to speakerId.toString()
            )
        )
        EventTracker.lastPageSource = "Other"
        // 注册消息通道
        MessageChannel.getDefault()
            .register(this)
    }

    override fun createViewModel(): LoadingViewModel? {
        return viewModel
    }

    private fun initData() {
        viewModel.analystData().observe(this) {
            if (it != null) {
                topView.setAnalystData(it)
            }
        }
        viewModel.followStatus().observe(this) {
            if (it != null) {
                topView.setFollowStatus(it)
            }
        }
        viewModel.liveList().observe(this) {
            if (it != null) {
                // The share menu is added only once, on the first non-empty list, and later
                // updates skip it.
                if (it.isNotEmpty() && !moreMenuShown) {
                    showMoreMenu()
                }
                liveAdapter.setData(it)
            }
        }
        viewModel.liveState().observe(this) {
            // A null live state counts as not live.
            topView.setLiveState(it == true)
        }
        viewModel.loadData()
    }

    private fun initView() {
        topView.setFamousSpeakerTopViewEventCallback(this)
        findViewById<SmartRecyclerView?>(IdRes2.live_list)?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.setSmartRefreshLoadMoreListener(this)
            liveAdapter.addHeader(topView)
            it.adapter = liveAdapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        (recyclerView.layoutManager as? LinearLayoutManager)?.run {
                            val firstItem = findFirstVisibleItemPosition()
                            // Position 0 is the header. NO_POSITION (-1) also lands here, finds no
                            // view and falls back to a top of 0, which restores the default title.
                            if (firstItem <= 0) {
                                val top = recyclerView.layoutManager?.findViewByPosition(firstItem)?.top ?: 0
                                // For example, with headerHeight at 300px, a header top of -350
                                // gives 350 > 300 and the name is shown, while -200 restores the
                                // default title.
                                if (abs(top) > (headerHeight)) {
                                    if (!titleShown) {
                                        titleShown = true
                                        viewModel.analystData().value?.run {
                                            findViewById<TitleBar>(IdRes2.analyst_detail_bar)?.setTitle(name)
                                        }
                                    }
                                } else {
                                    if (titleShown) {
                                        titleShown = false
                                        findViewById<TitleBar>(IdRes2.analyst_detail_bar)?.setTitle(getString(StringRes2.string_guest_profile))
                                    }
                                }
                            } else {
                                // A first visible row past the header means the header has
                                // scrolled off, so the name is shown.
                                if (!titleShown) {
                                    titleShown = true
                                    viewModel.analystData().value?.run {
                                        findViewById<TitleBar>(IdRes2.analyst_detail_bar)?.setTitle(name)
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Pull-to-refresh is turned off, so onRefresh is left empty, and only load-more is driven, by
     * the view model's hasMore.
     */
    override fun canRefresh(): Boolean {
        return false
    }

    override fun canLoadMore(): Boolean {
        return viewModel.hasMore()
    }

    override fun onLoadMore() {
        viewModel.loadMore()
    }

    override fun onRefresh() {
    }

    /**
     * Unfollowing needs confirmation in a dialog, while following happens at once, and both paths
     * log the same event.
     */
    override fun onFollowClick() {
        // 关注
        if (viewModel.followStatus().value == true) {
            // 取消关注
            DialogFactory.showCancelFollowDialog(this, StringRes2.lib_live_unfollow) { dialog, _ ->
                viewModel.setFollow(false)
                EventTracker.track("922603190421")
            }
        } else {
            viewModel.setFollow(true)
            EventTracker.track("922603190421")
        }
    }

    private fun share() {
        FamousSpeakerShareSheet()
            .show(supportFragmentManager)
    }

    private fun showMoreMenu() {
        moreMenuShown = true
        findViewById<TitleBar>(IdRes2.analyst_detail_bar)?.setRightImage(DrawableRes2.anchor_more_black) {
            share()
            EventTracker.track("922603190416")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MessageChannel.getDefault().unregister(this)
    }
}
