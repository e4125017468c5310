/*
 * 关注 tab with two child tabs, speaker and anchor, hosted in a DFragmentTabHost. The tabs are kept
 * in step with a MultiOptionView header: changing the tab moves the header option, and picking an
 * option switches the tab. An offset listener on the app bar records whether it is fully expanded,
 * so onVisible only calls setExpanded when it is not. onVisible then passes visibility on to the
 * current child fragment. The more button logs a per-tab click and opens the followed page for the
 * current tab tag.
 */
package com.selmetix.peacall.home.main.modules.follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.appbar.AppBarLayout
import com.selmetix.lib.pui.tab.DFragmentTabHost
import com.selmetix.lib.pui.widget.MultiOptionView
import com.selmetix.peacall.home.R
import com.selmetix.peacall.home.main.BaseHomeMainChildFragment
import page.HomeMainPage
import router.LiveRouter
import analytics.EventTracker

/**
 * 关注 Tab
 */
class HomeMainFollowFragment : BaseHomeMainChildFragment(), AppBarLayout.OnOffsetChangedListener, HomeMainPage {

    companion object {
        /**
         * The three companion lists are matched by index: 0 is speaker and 1 is anchor. A new tab
         * needs an entry in each list.
         */
        private val tabTitleIds = arrayOf(
                R.string.lib_home_main_follow_tab_speaker,
                R.string.lib_home_main_follow_tab_anchor
        )
        private val tabFragmentClasses = listOf<Class<*>>(
                HomeMainFollowSpeakerFragment::class.java,
                HomeMainFollowAnchorFragment::class.java
        )
        /**
         * These tags name the tab specs. getCurrentChildFragment also uses them to find child
         * fragments by tag.
         */
        private val tabTags = listOf("speaker", "anchor")
    }

    /**
     * Stays false until the first offset callback reports 0, so the first onVisible always asks
     * the bar to expand.
     */
    private var isAppBarExpanded = false

    fun setupTabs() {
        // With no activity attached, neither the tabs nor the options are set up.
        val ctx = activity ?: return
        // setup is called before any addTab. The indicator text is the tag, because the visible
        // titles come from the MultiOptionView.
        view?.findViewById<DFragmentTabHost>(R.id.tabhost)?.run {
            // 初始化dFragmentTabHost
            setup(ctx, childFragmentManager, android.R.id.tabcontent)
            // 手动添加tab
            tabTitleIds.forEachIndexed { index, _ ->
                addTab(
                        newTabSpec(tabTags[index]).setIndicator(tabTags[index]),
                        tabFragmentClasses[index],
                        null
                )
            }
            // Mirrors a tab change into the header option and logs the same event name with a
            // different RecentType. Tags outside tabTags do nothing.
            setOnTabChangedListener {
                when (it) {
                    tabTags[0] -> {
                        EventTracker.trackEvent("922603190571", mutableMapOf("RecentType" to "Expert"))
                        view?.findViewById<MultiOptionView>(R.id.options)?.setCurrentOption(0)
                    }

                    tabTags[1] -> {
                        EventTracker.trackEvent("922603190571", mutableMapOf("RecentType" to "Host"))
                        // 更新顶部导航
                        view?.findViewById<MultiOptionView>(R.id.options)?.setCurrentOption(1)
                    }
                }
            }
        }

        view?.findViewById<MultiOptionView>(R.id.options)?.run {
            // Option i calls setCurrentTab(i), which relies on the titles having the same order as
            // the tabs.
            setOptions(
                    arrayOf(ctx.getString(tabTitleIds[0]), ctx.getString(tabTitleIds[1])),
                    { index ->
                        view?.findViewById<DFragmentTabHost>(R.id.tabhost)?.setCurrentTab(index)
                    }
            )
        }
    }

    /**
     * 更多处理
     */
    private fun onMoreClick(v: View) {
        // Only the tracking call depends on the tag. An unknown or null tag logs nothing, but
        // routing below still runs.
        when (view?.findViewById<DFragmentTabHost>(R.id.tabhost)?.currentTabTag) {
            tabTags[0] -> {
                // 内页专家tab埋点
                EventTracker.trackClick("922603190428", mutableMapOf("page_source" to getPageSource()))
            }
            tabTags[1] -> {
                // 内页主播tab埋点
                EventTracker.trackClick("922603190572", mutableMapOf("page_source" to getPageSource()))
            }
        }
        // The current tab tag is passed along so the followed page can open on the matching tab.
        // It is null if the view or tab host is gone.
        LiveRouter.getInstance().getRouteService()
                .goFollowed(activity, view?.findViewById<DFragmentTabHost>(R.id.tabhost)?.currentTabTag)
    }

    fun getCurrentChildFragment(): BaseHomeMainFollowChildFragment? {
        // -1 when there is no view or tab host. That fails the indices check, so the method
        // returns null.
        val currentTab = view?.findViewById<DFragmentTabHost>(R.id.tabhost)?.currentTab ?: -1
        if (currentTab in tabTags.indices) {
            val tag = tabTags[currentTab]
            // The safe cast gives null if the fragment is not yet added or is not a
            // BaseHomeMainFollowChildFragment.
            return childFragmentManager.findFragmentByTag(tag) as? BaseHomeMainFollowChildFragment
        }
        return null
    }

    override fun getPageSource(): String {
        return "3C-Home-Follow"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                R.layout.lib_home_fragment_main_follow,
                container,
                false
        )
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackPageView("922603190586")
    }

    /**
     * 主页面内展示的时候，期望关注内容处于最上方
     */
    private fun expandAppBar() {
        // Skips setExpanded when the last offset was already 0.
        if (!isAppBarExpanded) {
            view?.findViewById<AppBarLayout>(R.id.follow_appbar)?.setExpanded(true)
        }
    }

    override fun onVisible() {
        super.onVisible()

        // Expands the bar first, then forwards onVisible to the child currently shown.
        expandAppBar()

        getCurrentChildFragment()?.onVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        view.findViewById<ImageView>(R.id.home_follow_more)?.setOnClickListener {
            onMoreClick(it)
        }
        // Paired with removeOnOffsetChangedListener in onDestroyView.
        view.findViewById<AppBarLayout>(R.id.follow_appbar)?.addOnOffsetChangedListener(this)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // An offset of 0 means fully expanded. Any negative offset, such as -40 while partly
        // collapsed, sets it to false.
        isAppBarExpanded = verticalOffset == 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<AppBarLayout>(R.id.follow_appbar)?.removeOnOffsetChangedListener(this)
    }
}
