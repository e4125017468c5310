/*
 * Hosts a four-tab popularity screen (stock, fund, bond, commodity) with a search mode that
 * temporarily replaces the tabs with a recent-search list. onCreate inflates the layout and calls
 * initView, which builds everything. initView wires the custom SafeKeyboard, the voice button, the
 * search field, the tab strip and a ViewPager2 fed from the fragments list that loadFragments
 * fills from the launch intent. Search mode is entered by touching or typing in the search field,
 * which hides homeLayout. Back handling, the cancel button and recent-list jumps return to
 * homeLayout through showHomeLayout or resetToHome, and homeLayout being GONE is the only flag for
 * which mode is active.
 */
package windinfo.android.bussiness.stockpopularity.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.selmetix.base.BaseFragment
import com.selmetix.base.config.appelt.AppeltActivity
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger

import app.event.EventNames
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.StyleIds
import app.ids.ViewIds

import app.config.ListUtils
import app.config.ResourceUtils2
import app.config.ToastUtils2

import ui.SearchLayout
import ui.keyboard.KeyboardUtils
import ui.newkeyboard.SafeKeyboard
import ui.voice.VoiceTouchButton
import ui.wui.weight.ScrollStockTabView

import v7.ThemeUtils

import windinfo.android.bussiness.search.RecentSearchListView
import windinfo.android.bussiness.search.manager.PopupFromBottomDialogManager
import windinfo.android.bussiness.stockpopularity.adapter.PopularityPagerAdapter

@Route(path = "/windinfo/popularity")
class StockPopularityTabActivity : AppeltActivity(), SafeKeyboard.KeySearchListener {

    /**
     * Drives the bottom popup shown while the voice button is held; it is forwarded the voice
     * button's move-to-restore and move-to-cancel events.
     */
    private var popupManager: PopupFromBottomDialogManager? = null
    private var adapter: PopularityPagerAdapter? = null
    /**
     * In-app keyboard that takes over input for the search field, because the field's own input
     * type is set to TYPE_NULL.
     */
    private var keyboard: SafeKeyboard? = null
    private var searchLayout: SearchLayout? = null
    private var recentSearchList: RecentSearchListView?=null
    /**
     * Container for the tab strip and pager; its visibility decides whether back leaves search
     * mode or leaves the screen.
     */
    private var homeLayout: View? = null

    // 控件引用
    private var tabView: ScrollStockTabView? = null
    /**
     * Page positions line up one-to-one with tabView items and with the order of the fragments
     * list.
     */
    private var viewPager: ViewPager2? = null

    // Fragment 列表
    private val fragments: ArrayList<BaseFragment> = ArrayList()
    /**
     * Shared by the tab-select listener and the pager callback so that each knows which page is
     * already showing.
     */
    private var currentTabIndex = 0

    /**
     * The touch listener below does not call performClick, hence the lint suppression.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // Every step is wrapped so that a failure is logged instead of crashing the screen; a
        // failure partway leaves later views unwired.
        try {
            // 1. 绑定基础控件
            searchLayout = findViewById<SearchLayout>(ViewIds.searchLayout)
            recentSearchList = findViewById<RecentSearchListView>(ViewIds.recentSearchView)
            // Picking an entry in the recent list drops back to the tab layout.
            recentSearchList?.setJumpListener {
                try {
                    resetToHome()
                }catch (e:Throwable){
                    Logger.getInstance().tryCatchLog(TAG, e)
                }
            }
            homeLayout = findViewById(ViewIds.homeLayout)
            tabView = findViewById(ViewIds.tabView)
            viewPager = findViewById(ViewIds.mainViewPager)

            // 2. 初始化键盘和语音
            popupManager = PopupFromBottomDialogManager(this@StockPopularityTabActivity)

            keyboard = SafeKeyboard(
                this,
                findViewById<LinearLayout>(ViewIds.keyboardPlace),
                LayoutRes2.layout_keyboard_containor,
                ViewIds.safeKeyboardLetter,
                findViewById(ViewIds.stock_popularity_tab_root)
            )
            // keyboard was assigned just above, so the non-null assertion cannot fail here; this
            // binds the search field's edit text as the keyboard's input target.
            keyboard!!.putEditText(searchLayout?.uiEditView?.editText)
            // Voice wiring only happens when the keyboard layout provides a voice button.
            if (keyboard?.voiceTouchButton != null) {
                popupManager?.let {
                    keyboard?.voiceTouchButton?.setVoiceAndPopListener(it)
                }
            }
            keyboard?.setKeyBoardSearchListener(this@StockPopularityTabActivity)
            searchLayout?.setHint(ResourceUtils2.getString(StringRes2.securities_popularity_search_hint))

            // 3. 搜索列表
            recentSearchList?.showRecentList()

            // 4. 编辑框
            searchLayout?.uiEditView?.setInputType(InputType.TYPE_NULL)
            // Runs for every touch event, including down and move, so search mode is entered at
            // once, but the keyboard only opens on ACTION_UP. Returning false leaves the event
            // unconsumed, so the view still gets its own handling.
            searchLayout?.uiEditView?.setOnTouchListener { v, event ->
                try {
                    homeLayout?.visibility = View.GONE
                    recentSearchList?.visibility = View.VISIBLE
                    searchLayout?.setCancelTextVisibility(View.VISIBLE)
                    recentSearchList?.showRecentList()
                    UserActionTracker.track(EventNames.stockPopularitySearch)
                    if (event.action == MotionEvent.ACTION_UP) {
                        keyboard?.showKeyboard()
                    }
                }catch (e:Throwable){
                    Logger.getInstance().tryCatchLog(TAG, e)
                }
                false
            }

            // Changes from the keyboard drive a live search, and an empty string is ignored, so
            // clearing the text does not run a search.
            searchLayout?.setTextChangeListener(object :
                SearchLayout.TextChangeListener {
                override fun onTextChange(content: String?) {
                    try {
                        if (TextUtils.isEmpty(content)) return
                        homeLayout?.visibility = View.GONE
                        recentSearchList?.visibility = View.VISIBLE
                        recentSearchList?.setSearchKey(content)
                        recentSearchList?.search()
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.StockPopularityTabActivity\$initView\$3", e)
                    }
                }

                // The cancel button uses resetToHome, which also hides the system soft input;
                // showHomeLayout is the path that hides the cancel text.
                override fun cancel() {
                    try {
                        resetToHome()
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.StockPopularityTabActivity\$initView\$3", e)
                    }
                }

                // After a clear the list falls back to recent searches instead of showing stale
                // results.
                override fun onClear() {
                    try {
                        recentSearchList?.showRecentList()
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.StockPopularityTabActivity\$initView\$3", e)
                    }
                }
            })

            // 5. 初始化 ScrollStockTabView
            tabView?.setBottomLine(true)
            // The order here fixes the tab indices 0 to 3, which loadFragments and the intent's
            // tabIndex rely on.
            val tabs = listOf<String>(
                ResourceUtils2.getString(StringRes2.hot_stock_title),
                ResourceUtils2.getString(StringRes2.hot_fund),
                ResourceUtils2.getString(StringRes2.hot_bond),
                ResourceUtils2.getString(StringRes2.hot_commodity)
            )
            tabView?.addItem(tabs)
            // The index check makes reselecting the current tab a no-op. The jump is made without
            // smooth scrolling.
            tabView?.setItemSelectListener { tab, position ->
                try {
                    if (position != currentTabIndex) {
                        currentTabIndex = position
                        viewPager?.setCurrentItem(position, false)
                    }
                }catch (e:Throwable){
                    Logger.getInstance().tryCatchLog(TAG, e)
                }
            }

            // 6. 加载 Fragment 并设置 ViewPager adapter
            loadFragments()
            // The adapter receives the same list instance that loadFragments just filled.
            adapter = PopularityPagerAdapter(this, fragments)
            viewPager?.adapter = adapter
            // Page changes keep the tab strip and currentTabIndex in step. Swiping is turned off
            // on every selection, so pages change only through the tab strip.
            viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    try {
                        currentTabIndex = position
                        tabView?.setIndex(position, false)
                        viewPager?.setUserInputEnabled(false)
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.StockPopularityTabActivity\$initView\$5", e)
                    }
                }
            })
            // Closes any system soft keyboard left open at startup, since input here goes through
            // SafeKeyboard.
            KeyboardUtils.hideSoftKeyboard(this@StockPopularityTabActivity)
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    /**
     * Used by back handling; unlike resetToHome it also hides the cancel text but does not call
     * hideSoftInput.
     */
    private fun showHomeLayout() {
        try {
            recentSearchList?.visibility = View.GONE
            homeLayout?.visibility = View.VISIBLE
            keyboard?.hideKeyboard()
            searchLayout?.setCancelTextVisibility(View.GONE)
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    /**
     * Public so that outside callers, as well as the recent-list jump and cancel handlers, can
     * leave search mode.
     */
    fun resetToHome() {
        try {
             recentSearchList?.visibility = View.GONE
             homeLayout?.visibility = View.VISIBLE
             hideSoftInput()
             keyboard?.hideKeyboard()
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    /**
     * Disables this screen's left-swipe support.
     */
    override fun isLeftSwipeSupported(): Boolean {
        return false;
    }

    /**
     * While in search mode (homeLayout GONE), the first back press only restores the tab layout,
     * and a second one leaves the screen.
     */
    override fun onBack() {
        try {
            if (homeLayout?.visibility == View.GONE) {
                // 搜索列表可见时，先返回主页布局
                showHomeLayout()
            } else {
                // 否则执行默认的返回操作
                super.onBack()
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    /**
     * Mirrors onBack for the on-screen back button, with the same two-step behaviour.
     */
    override fun onBackBtn() {
        try {
            if (homeLayout?.visibility == View.GONE) {
                // 搜索列表可见时，先返回主页布局
                showHomeLayout()
            } else {
                // 否则执行默认的返回操作
                super.onBackBtn()
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }
    /**
     * The order matters: the theme is applied before setContentView, and initView needs the
     * inflated views. The intent tab is applied after initView so that tabView exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            ThemeUtils.applyTheme(
                this,
                StyleIds.AppTheme_black,
                StyleIds.AppTheme_white
            )
            setNavigationTitle(ResourceUtils2.getString(StringRes2.wind_securities_popularity_list))
            // Passes a fixed function identifier to the base activity.
            setFunctionId("922603250121")
            UserActionTracker.track(EventNames.stockPopularityList)
            setContentView(LayoutRes2.activity_stock_popularity_tab)
            initView()

            // 处理Intent参数，设置指定的tab
            val tabIndex = intent.getIntExtra("tabIndex", 0)
            // Tab 0 is already the initial page, so only other indices are pushed to the tab
            // strip. With tabIndex 2, for example, the bond tab is selected.
            if (tabIndex != 0) {
                tabView?.setIndex(tabIndex)
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }
    
    /**
     * The voice result goes straight into the recent-list search without changing layout
     * visibility.
     */
    override fun onVoiceButtonInit() {
        try {
            keyboard?.voiceTouchButton?.setVoiceTouchEndListener { inputResult, code ->
                try {
                    recentSearchList?.setSearchKey(inputResult)
                    recentSearchList?.search()
                }catch (e:Throwable){
                    Logger.getInstance().tryCatchLog(TAG, e)
                }
            }
            keyboard?.voiceTouchButton?.setVoiceTouchMoveListener(object :
                VoiceTouchButton.VoiceTouchMoveListener {
                override fun moveToRestoreEvent() {
                    try {
                        // Both move events are dropped when no popup manager exists.
                        if (popupManager != null) {
                            popupManager!!.onMoveToRestore()
                        }
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.StockPopularityTabActivity\$onVoiceButtonInit\$2", e)
                    }
                }

                override fun moveToCancelEvent() {
                    try {
                        if (popupManager != null) {
                            popupManager!!.onMoveToCancel()
                        }
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.StockPopularityTabActivity\$onVoiceButtonInit\$2", e)
                    }
                }

                override fun voiceTimeOutEvent() {
                    try {
                        // When voice input times out, a short toast is shown.
                        ToastUtils2.show(this@StockPopularityTabActivity.resources.getString(StringRes2.voice_time_out), Toast.LENGTH_SHORT)
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.StockPopularityTabActivity\$onVoiceButtonInit\$2", e)
                    }
                }
            })
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    /**
     * These three keyboard callbacks are left empty; searches run from text changes instead.
     */
    override fun searchEvent() {}

    override fun selectENG() {}

    override fun selectCHN() {}

    /**
     * Builds one fragment per tab in tab order and passes the intent's subTabIndex only to the
     * fragment of the requested tab. With tabIndex 1 and subTabIndex 3, for example, the stock and
     * fund fragments get 0 and 3 and the bond fragment gets 0. With tabIndex 2 and subTabIndex 1,
     * the two stock-list fragments get 0 and the bond fragment gets 1. The commodity fragment
     * never receives a sub-tab index.
     */
    fun loadFragments(){
        try {
            // Clearing first means a repeated call rebuilds the list instead of appending
            // duplicates.
            fragments.clear()

            // 前两个Tab：个股热度、基金热度
            val stockTabIndex = intent.getIntExtra("tabIndex", 0)
            // Indices 0 and 1 are the stock and fund tabs, both served by
            // StockPopularityListFragment with the index as its first argument.
            for (i in 0 until 2) {
                val stockSubTabIndex = if (i == stockTabIndex) intent.getIntExtra("subTabIndex", 0) else 0
                ListUtils.add(fragments, StockPopularityListFragment.newInstance(i,stockSubTabIndex))
            }

            // 添加债券热度Fragment（债券Tab位于索引2）
            val bondSubTabIndex = if (stockTabIndex == 2) intent.getIntExtra("subTabIndex", 0) else 0
            ListUtils.add(fragments, BondPopularityListFragment.newInstance(bondSubTabIndex))

            // 添加商品热度Fragment
            ListUtils.add(fragments, CommodityPopularityFragment())
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    companion object {
        /**
         * The class name is used as the default log tag; the anonymous listeners log under their
         * own generated names.
         */
        private const val TAG = "windinfo.android.bussiness.stockpopularity.view.StockPopularityTabActivity"
    }
}
