/*
 * Hosts a tabbed screen that swaps one fragment per tab into bottomFragContainer. onCreate reads
 * the starting tab from the "selectIndex" intent extra, then initView fills the ScrollStockTabView
 * from a string-array resource, shows that tab's page and only afterwards registers the selection
 * listener. Both the first page and every later tab tap go through switchFragment, which keeps
 * created fragments in fragmentCache keyed by tab index and toggles them with hide/show plus
 * lifecycle caps instead of recreating them. currentFragment is the shared state that tells
 * switchFragment which page to hide next, and each step catches Throwable and only logs it.
 */
package windinfo.android.bussiness.stockFundMarket

import android.os.Bundle
import android.util.ArrayMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.config.ListUtils
import app.config.ResourceUtils2
import app.ids.ArrayResourceIds
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.selmetix.base.config.appelt.AppeltActivity
import com.selmetix.log.log1.Logger
import ui.wui.weight.ScrollStockTabView

/**
 * @desc : 股票、债券、基金市场
 */
@Route(path = "/windinfo/stockFundWelmeVan")
class StockFundWelmeVanActivity : AppeltActivity() {

    private var scrollTabView: ScrollStockTabView? = null
    private var currentFragment: Fragment? = null//当前显示的fragment
    /**
     * The starting tab goes both to the tab bar and to switchFragment, so a value outside 0 to 2
     * gets a blank page from createFragment.
     */
    private var selectIndex: Int = 0//当前选中的tab下标
    private var marketFragmentIndex: Int = 0//股票市场页对应的tab下标
    private val tabTitles: MutableList<String?> = ArrayList()
    /**
     * Maps tab index to the fragment created for it; entries are never removed here, so each tab's
     * fragment is built once per activity instance.
     */
    private val fragmentCache: ArrayMap<Int, Fragment> = ArrayMap<Int, Fragment>()
    private val bondFragmentIndex = 1
    private val fundFragmentIndex = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any Throwable, including one from super.onCreate or setContentView, is only logged, so
        // the activity stays open with whatever setup finished before it.
        try {
            super.onCreate(savedInstanceState)
            setContentView(LayoutRes2.activity_wind_stock_fund_bond_market)
            setNavigationTitle(ResourceUtils2.getString(StringRes2.stock_bond_fund))
            selectIndex = intent.getIntExtra("selectIndex", 0)
            initView()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockFundMarket.StockFundWelmeVanActivity", e)
        }
    }

    private fun initView() {
        try {
            scrollTabView = findViewById<ScrollStockTabView>(ViewIds.tabbar_base)
            scrollTabView?.setCustomItemTextSize(16.0f)
            scrollTabView?.setSupportMinWidth(false)
            scrollTabView?.setAllowSelectedAnswerClick(false)
            scrollTabView?.setWrapContent(true)
            // Without tab names the method stops here, leaving no tabs, no initial page and no
            // click listener.
            val ss = getTabNames() ?: return
            for (s in ss) {
                ListUtils.add(tabTitles, s)
            }
            if (scrollTabView != null && !ListUtils.isEmpty(tabTitles)) {
                scrollTabView?.addItem(tabTitles)
                scrollTabView?.setIndex(selectIndex)
                scrollTabView?.refreshDrawableState()
            }
            // The initial page is shown before the listener is attached, so setIndex above cannot
            // start a second switch through onTabItemSelected.
            switchFragment(selectIndex)
            // 点击事件的监听
            scrollTabView?.setItemSelectListener { s, i -> onTabItemSelected(s, i) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockFundMarket.StockFundWelmeVanActivity", e)
        }
    }

    private fun onTabItemSelected(s: String, i: Int) {
        try {
            switchFragment(i)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockFundMarket.StockFundWelmeVanActivity", e)
        }
    }

    private fun createFragment(index: Int): Fragment? {
        try {
            // Branches are checked top to bottom against the fixed indexes 0, 1 and 2; for example
            // 1 builds MarketOverViewBondFragment, while 5 falls through to a plain empty
            // Fragment.
            return when (index) {
                marketFragmentIndex -> StockMarketFragment()
                bondFragmentIndex -> MarketOverViewBondFragment()
                fundFragmentIndex -> FundMarketOverviewFragment()
                else -> Fragment()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockFundMarket.StockFundWelmeVanActivity", e)
        }
        return null
    }

    private fun getTabNames(): Array<String?>? {
        try {
            val resources = resources ?: return null
            return resources.getStringArray(ArrayResourceIds.stock_fund_bond_market_tab)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockFundMarket.StockFundWelmeVanActivity", e)
        }
        return null
    }

    private fun switchFragment(selectedIndex: Int) {
        try {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            var fragment = fragmentCache[selectedIndex]
            // Reselecting the visible tab returns early; the transaction already begun is dropped
            // without commit, so nothing changes.
            if (fragment != null && fragment == currentFragment) {
                return
            }
            currentFragment?.let {
                // Capping the hidden page at STARTED takes it out of RESUMED while it stays
                // attached, so only the shown page is resumed.
                fragmentTransaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED)
            }
            if (fragment != null) {
                fragmentTransaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                fragment = createFragment(selectedIndex)!!
                fragmentCache.put(selectedIndex, fragment)
                // The tag is the class name plus the index, e.g. index 1 gives the bond fragment's
                // class name followed by "1".
                val tag = fragment.javaClass.name + selectedIndex
                // A fragment with this tag can already exist in the manager, for example one
                // restored after the activity is recreated while fragmentCache starts empty;
                // replace then removes what the container holds instead of adding on top of it.
                val sameTagFragment = supportFragmentManager.findFragmentByTag(tag)
                if (sameTagFragment != null) {
                    fragmentTransaction.replace(ViewIds.bottomFragContainer, fragment, tag)
                        .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                } else {
                    fragmentTransaction.add(ViewIds.bottomFragContainer, fragment, tag)
                        .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                }
            }
            // currentFragment is updated before commit, and commit only schedules the transaction,
            // so the next switch hides this page even if the transaction has not run yet.
            currentFragment = fragment
            fragmentTransaction.commit()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockFundMarket.StockFundWelmeVanActivity", e)
        }
    }
}
