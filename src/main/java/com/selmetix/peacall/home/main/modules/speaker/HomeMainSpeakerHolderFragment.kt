/*
 * Shows a speaker list as a child SpeakerListFragment under a collapsible AppBarLayout that holds
 * an advert banner ViewPager2 and a bar of sort options. The sort labels and their query values
 * come from two parallel string arrays. Choosing an option passes its value as the "sort"
 * parameter to the list. Adverts are fetched when the view is created, in onRefresh and in
 * scrollTopAndRefresh. The result decides whether the banner, its indicator and the auto-scroller
 * are shown or running. An offset listener tracks whether the app bar is fully open, so scrolling
 * to the top only expands it when needed.
 */
package com.selmetix.peacall.home.main.modules.speaker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import logging.Logger2
import com.blankj.util.LanguageUtils
import com.google.android.material.appbar.AppBarLayout
import com.selmetix.lib.active.ad.api.data.AdvertBean
import com.selmetix.lib.pui.indicator.CircleIndicator
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.lib.pui.widget.MultiOptionView
import com.selmetix.peacall.home.main.BaseHomeMainChildFragment
import com.selmetix.peacall.home.main.api.data.HomeSortItem
import com.selmetix.peacall.live.analyst.list.SpeakerListFragment
import advert.BondStockDistributionViewModel
import mainthread.MainSchedulers
import transformer.GroupReportService
import schedulers.IoScheduler
import observer.ResponseObserver
import resources.DimenRes2
import resources.IdRes2
import resources.LayoutRes2
import resources.StringRes2

/**
 * 专家列表
 */
class HomeMainSpeakerHolderFragment : BaseHomeMainChildFragment(), SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Built once on first access and then cached. The values array must be at least as long as
     * names, because it is indexed by the name's position. If there is no activity at first
     * access, the cached list stays empty.
     */
    private val sortItems by lazy {
        mutableListOf<HomeSortItem>().apply {
            activity?.resources?.run {
                val names = getStringArray(StringRes2.lib_home_speaker_sort_names)
                val values = getStringArray(StringRes2.lib_home_speaker_sort_values)
                names.forEachIndexed { index, name ->
                    add(HomeSortItem().apply {
                        this.name = name
                        value2 = values[index]
                    })
                }
            }
        }
    }
    /**
     * Used as the banner's adapter and fed with each non-empty advert result.
     */
    private val bannerAdapter by lazy { MessageParser() }
    /**
     * Attached to the banner in onViewCreated. It is started when there are several adverts and
     * detached otherwise or when the view is destroyed.
     */
    private val autoScroller by lazy { ChatSendSource() }
    private val contentFragment by lazy { SpeakerListFragment.newInstance() }
    
    // 记录AppBar的展开状态
    private var isAppBarExpanded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.lib_home_fragment_main_speaker_holder, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tag check stops a second list from being added when the view is recreated, because
        // child fragments are kept by the child FragmentManager.
        if (childFragmentManager.findFragmentByTag("speaker_content") == null) {
            childFragmentManager.beginTransaction()
                .add(IdRes2.speaker_content, contentFragment, "speaker_content")
                .commit()
        }

        val screenSize = UITools.getScreenSize(activity)
        view.findViewById<ViewPager2>(IdRes2.home_speaker_banner)?.run {
            val padding = context.resources.getDimensionPixelSize(DimenRes2.home_speaker_banner_horizontal_margin)
            // The banner height is a third of the screen width minus the margin on both sides. For
            // example, a 1080px screen with a 24px margin gives a width of 1032 and a height of
            // 344.
            val width = screenSize.width - padding * 2
            layoutParams?.height = width / 3
        }
        view.findViewById<ViewPager2>(IdRes2.home_speaker_banner)?.adapter = bannerAdapter

        autoScroller.apply {
            attach(view.findViewById(IdRes2.home_speaker_banner))
        }

        view.findViewById<MultiOptionView>(IdRes2.options)?.apply {
            setOptions(
                sortItems.map { it.name }.toTypedArray(),
                {
                    // The callback receives the index of the chosen label, which picks the value
                    // at the same position.
                    contentFragment.setQueryParams(mapOf("sort" to sortItems[it].value2))
                }
            )
        }

        // 重建界面的时候请求广告数据
        loadSpeakerAds()

        // 添加AppBar监听器
        view.findViewById<com.google.android.material.appbar.AppBarLayout>(IdRes2.speaker_app_bar)?.addOnOffsetChangedListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the attach from onViewCreated, so the scroller does not keep working on a
        // destroyed banner.
        autoScroller.detach()
        // 移除AppBar监听器
        view?.findViewById<com.google.android.material.appbar.AppBarLayout>(IdRes2.speaker_app_bar)?.removeOnOffsetChangedListener(this)
    }

    override fun scrollTopAndRefresh() {
        super.scrollTopAndRefresh()
        // 先展开AppBar
        expandAppBar()
        (childFragmentManager.findFragmentByTag("speaker_content") as? SpeakerListFragment)?.run {
            scrollToTop()
        }
        // The adverts are reloaded along with the scroll to the top, so the banner reflects the
        // latest data.
        loadSpeakerAds()
    }

    override fun onRefresh() {
        loadSpeakerAds()
    }
    
    /**
     * 展开AppBar
     */
    private fun expandAppBar() {
        // When the offset listener has last seen an offset of 0, the bar is already open and
        // setExpanded is skipped.
        if (!isAppBarExpanded) {
            view?.findViewById<com.google.android.material.appbar.AppBarLayout>(IdRes2.speaker_app_bar)?.setExpanded(true)
        }
    }
    
    // AppBarLayout.OnOffsetChangedListener 接口实现
    override fun onOffsetChanged(appBarLayout: com.google.android.material.appbar.AppBarLayout?, verticalOffset: Int) {
        // 更新AppBar展开状态
        isAppBarExpanded = verticalOffset == 0
    }

    private fun loadSpeakerAds() {
        // The advert type depends only on whether the UI language is English.
        val type = if (LanguageUtils.isEnglish()) 122012 else 122011
        // The request runs on the IO scheduler and the result is delivered on the main thread, so
        // the view updates below happen on the UI thread.
        BondStockDistributionViewModel.instance
            .getService()
            .getAdverts(mutableMapOf("advertType" to type))
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread())
            .compose<List<AdvertBean>>(GroupReportService())
            .subscribe(object : ResponseObserver<List<AdvertBean>>() {
                // The view lookups are null-safe, so the visibility changes do nothing if the view
                // is gone when the response arrives.
                override fun onNext(adverts: List<AdvertBean>) {
                    if (adverts.isNotEmpty()) {
                        view?.findViewById<RelativeLayout>(IdRes2.home_speaker_banner_container)?.visibility = View.VISIBLE
                        bannerAdapter.setData(adverts)
                        view?.findViewById<CircleIndicator>(IdRes2.home_speaker_banner_indicator)?.setViewPager(view?.findViewById(IdRes2.home_speaker_banner))

                        // 如果广告位大于一个在自动轮播
                        if (adverts.size > 1) {
                            view?.findViewById<CircleIndicator>(IdRes2.home_speaker_banner_indicator)?.visibility = View.VISIBLE
                            autoScroller.start()
                        } else {
                            view?.findViewById<CircleIndicator>(IdRes2.home_speaker_banner_indicator)?.visibility = View.GONE
                            autoScroller.detach()
                        }

                    } else {
                        // An empty result hides the whole banner container and stops scrolling.
                        view?.findViewById<RelativeLayout>(IdRes2.home_speaker_banner_container)?.visibility = View.GONE
                        autoScroller.detach()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Errors are only logged, so the banner keeps whatever state the last
                    // successful load left.
                    Logger2.error("load speaker ads error")
                }
            })
    }
}
