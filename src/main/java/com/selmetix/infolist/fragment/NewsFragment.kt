package com.selmetix.infolist.fragment

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.selmetix.base.BaseFragment
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.infolist.databinding.FragmentInfoNewsBinding
import com.selmetix.infolist.model.InfoTabItem

/**
 * The news page: a row of column tabs (infoTabItems) over a pager of their news lists. A subclass
 * fills infoTabItems and calls initTabConfig to build the tabs; a tap on a tab, or a swipe of the
 * pager, selects that tab through onTabClick.
 */
open class NewsFragment : BaseFragment() {
    lateinit var viewBinding: FragmentInfoNewsBinding
    val infoTabItems: MutableList<InfoTabItem> = ArrayList()

    /** The codes of the columns that have child columns. */
    val includeColumns: MutableList<String> = ArrayList()
    var viewPageAdapter: InfoViewPagerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentInfoNewsBinding.inflate(layoutInflater, contentBody, true)
        initNavigatorBar()
        initListener()
        initData()
    }

    open fun initNavigatorBar() {
    }

    open fun initListener() {
        viewBinding.tabBar.setOnTabSelectListener { onTabClick(it) }
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position != viewBinding.tabBar.selectedIndex) {
                    onTabClick(position)
                }
            }
        })
    }

    open fun initData() {
    }

    /** Builds the tabs and the pages from infoTabItems and selects the first tab. */
    open fun initTabConfig() {
        viewBinding.tabBar.setTabs(infoTabItems.map { it.tabName })
        val adapter = viewPageAdapter ?: InfoViewPagerAdapter(childFragmentManager).also { viewPageAdapter = it }
        adapter.setTabItems(infoTabItems)
        viewBinding.viewPager.adapter = adapter
        if (infoTabItems.isNotEmpty()) {
            onTabClick(0)
        }
    }

    /** Shows the tab at selectedIndex and its page. */
    open fun onTabClick(selectedIndex: Int) {
        val item = infoTabItems.getOrNull(selectedIndex) ?: return
        viewBinding.tabBar.select(selectedIndex)
        if (viewBinding.viewPager.currentItem != selectedIndex) {
            viewBinding.viewPager.currentItem = selectedIndex
        }
        submitTabSelectUserAction(item.tabCode, item.tabName)
        updateUIWidthTabChanged()
    }

    /** Reports the choice of the tab of column code. */
    open fun submitTabSelectUserAction(code: String, tabName: String) {
        UserActionTracker.track(
            "NEWS_TAB_SELECT",
            SkyUserAction.ParamItem("tabCode", code),
            SkyUserAction.ParamItem("tabName", tabName)
        )
    }

    /** Told after the selected tab changed, for the title bar to follow it. */
    open fun updateUIWidthTabChanged() {
    }

    /** Shows infoTabItems' captions on the tab row again, keeping the pager's page selected. */
    open fun updateTabViewData() {
        viewBinding.tabBar.setTabs(infoTabItems.map { it.tabName })
        viewBinding.tabBar.select(viewBinding.viewPager.currentItem)
    }

    /** A second tap on the news bottom tab: loads the showing page again. */
    fun refreshDataWithDoubleClick() {
        val adapter = viewPageAdapter ?: return
        if (viewBinding.viewPager.currentItem < adapter.count) {
            (adapter.getItem(viewBinding.viewPager.currentItem) as? NewsListFragment)?.refresh()
        }
    }
}
