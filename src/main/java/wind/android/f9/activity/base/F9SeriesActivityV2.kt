/*
 * Shows the detail pages for one security code. The code and the starting tab come from the
 * intent. A menu manager built from the real code supplies groups of tabs and one fragment per
 * tab, and the activity shows the chosen fragment under a tab strip, a title, a switch button and
 * a bottom toolbar. After onCreate, the category subscription and query deliver the short name and
 * the security type, and onSecTypeChanged then runs initViewData to rebuild fragments, tabs,
 * title, menu and toolbar in a fixed order. Picking another code from the search screen clears the
 * models and starts that sequence again, and most methods catch any Throwable, log it under the
 * class name and fall back to null, false or no action.
 */
package wind.android.f9.activity.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import appcontext.AppContextHolder

import callbacks.CategoryCallback

import toolbar.ToolBarManager

import chatsendapi.ActionIds
import spi.ToolbarFactory

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.common.util.concurrent.FutureCallback
import com.selmetix.base.BaseActivity
import com.selmetix.base.BaseFragment
import com.selmetix.category.CategoryQuery
import com.selmetix.category.fast.model.CategoryModel
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.init.component.BaseApplication
import com.selmetix.init.component.ComponentFactory
import com.selmetix.init.config.AppConfigFlags
import com.selmetix.init.config.UIScreen
import com.selmetix.log.activelog.MethodTimeLogger
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import com.selmetix.util.DisplayUtil

import app.config.ListUtils
import app.config.ResourceUtils2
import app.config.StringUtils2
import app.config.ThreadUtil

import f5model.ChildModel
import f5model.GroupModel2

import f9manager.CodeResolver
import app.f9.manager.F9MenuManager
import app.f9.manager.F9NetManager
import app.f9.manager.F9PermissionManager
import app.f9.manager.F9ScreenChangeManager
import app.f9.manager.GroupSelectListener
import app.f9.manager.MenuChangeListener
import app.f9.manager.ResultCallback

import f9res.R

import fund.FundRequestManager

import sectype.FundCodeUtil
import sectype.SecTypeChecks

import ui.wui.weight.ScrollStockTabView

import v7.ThemeUtils

import wind.android.f9.util.StockFinanceData
import wind.android.f9.view.base.F5TitleSortView

import wplatform.pagebuilder.WindCommonFragment

/**
 * Receives category name maps through onResult and menu picks through GroupSelectListener.
 * tabIndex indexes both tabModels and the current group's childList, so each path that changes the
 * group either sets it directly or clamps it back to 0.
 */
open class F9SeriesActivityV2 : BaseActivity(), CategoryCallback, GroupSelectListener,
    ActionIds {

    /**
     * Security type from the category query, kept so the access check in onSecTypeChanged can send
     * it.
     */
    private var secType = 0
    /**
     * Menu manager for realWindCode. It stays null until initSeriesModel runs, and clearModels
     * sets it back to null so the next updateTabModels builds a fresh one.
     */
    private var seriesModel: F9MenuManager? = null
    /**
     * The fragment now on screen. showFragment compares against it to skip a repeat transaction
     * and hides it before showing another, and it is also passed to the orientation handler.
     */
    private var currentFragment: BaseFragment? = null
    /**
     * Position of the selected tab among the current group's children; it is reset to 0 whenever
     * it reaches past the end of the list.
     */
    private var tabIndex = 0
    /**
     * Code used for the name lookup, the toolbar, the menu window and the search result
     * comparison.
     */
    private var windCode = ""
    /**
     * Code the menu manager is built from; it defaults to windCode and is set equal to it when a
     * new code is picked.
     */
    private var realWindCode = ""
    /**
     * Tab to select when a manager is built. It comes from the intent or saved state, and a group
     * change replaces it with the group's name.
     */
    private var tabName: String? = ""
    private var stockName: String? = ""
    private var showRightView = true
    /**
     * showPopView keeps the intent flag for the activity's whole life, while showPopMode starts
     * equal to it and is cleared after the first access check, after a group change or after a
     * restore, which decides whether the menu opens inline.
     */
    private var showPopView = false
    private var showPopMode = false
    /**
     * True for the tablet right-pane instance. On a pad without it, menu picks start
     * F9SeriesActivityRightV2 instead of switching here.
     */
    private var tabletRightMode = false
    /**
     * Group list handed to the menu window. It is filled from the manager only while empty and is
     * emptied each time a manager is built.
     */
    val groupModels: MutableList<GroupModel2> = ArrayList()
    /**
     * Children of the current group, one per tab in the strip.
     */
    private val tabModels: MutableList<ChildModel> = ArrayList()

    /**
     * These views are bound in initView; touching one before that throws, and the surrounding
     * catch logs it.
     */
    private lateinit var stockTabView: ScrollStockTabView
    private lateinit var contentLayout: FrameLayout
    private lateinit var containerLayout: View
    private lateinit var menuLayout: FrameLayout
    private lateinit var titleView: F5TitleSortView
    private lateinit var rightImageView: ImageView

    private lateinit var bottomLayout: ViewGroup
    /**
     * Created on the first showMenuWindow call and reused after that, with its code refreshed on
     * each reuse.
     */
    private var menuPopupWindow: F9MenuPopupWindow? = null
    /**
     * Toolbar from ToolbarFactory. It survives initViewData and is unsubscribed, dropped and
     * rebuilt only when the code changes.
     */
    private var bottomBar: ToolBarManager? = null
    /**
     * Receives the security type through registerAuthListener in onSecTypeChanged.
     */
    private val tabSelectHelper = F9PermissionManager(this)

    /**
     * Simple names of group activities for which the toolbar's showHengPingView is called;
     * hideHengPingView is called for every other group.
     */
    private val viewPagerActivityNames = arrayListOf(
        "StockInfoViewPagerActivity",
        "StockInfoViewHKPagerActivity", "DebtFinanceDetailViewPagerActivity",
        "ConvertDebtFinanceDetailViewPagerActivity", "FinanceAnalysisActivity",
        "FundFinanceActivity"
    )

    /**
     * Result of F9NetManager.checkAccess. On true, the manager is rebuilt and the page is refilled
     * while showPopMode still holds its old value. In every case showPopMode ends false, so later
     * rebuilds show the fragment instead of the inline menu.
     */
    private val checkCompanyListener = object : ResultCallback {
        override fun onResult(callback: Boolean) {
            try {
                if (callback) {
                    initSeriesModel(true)
                    initViewData()
                }
                showPopMode = false
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.android.f9.activity.base.F9SeriesActivityV2\$checkCompanyListener\$1", e
                )
            }
        }
    }

    /**
     * Given to each new F9MenuManager; when the manager reports a change, the model is
     * force-rebuilt and the whole page is refilled.
     */
    private val uibBondListener = object : MenuChangeListener {
        override fun onChanged() {
            try {
                initSeriesModel(true)
                initViewData()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.android.f9.activity.base.F9SeriesActivityV2\$uibBondListener\$1", e
                )
            }
        }
    }

    override fun isSupportThreeFingerSliding(): Boolean {
        return true
    }

    /**
     * After the base handling, passes the current code and the selected tab model to CodeResolver.
     */
    override fun onThreeFingerSliding() {
        try {
            super.onThreeFingerSliding()
            val tab = ListUtils.getItem(tabModels, tabIndex)
            CodeResolver.resolve(windCode, tab)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    /**
     * containerLayout is lateinit, so before initView the access throws and null is returned.
     */
    override fun getLongCaptureView(): View? {
        return try {
            containerLayout
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
            null
        }
    }

    /**
     * Accepts stocks, bonds, options, six listed type codes and the range 38 to 41 inclusive; for
     * example 40 passes and 42 does not, unless a SecTypeChecks test claims it. onActivityResult
     * uses the result to decide whether to jump to the company introduction tab.
     */
    fun isSupportedSecType(type: Int): Boolean {
        return try {
            var flag = false
            when {
                SecTypeChecks.isStock(type) ->
                    flag = true
                SecTypeChecks.isBond(type) ->
                    flag = true
                SecTypeChecks.isOption(type) ->
                    flag = true
                type == 1 || type == 3 || type == 64 || type == 73 || type == 46 || type == 47 ->
                    flag = true
                type in 38..41 -> {
                    flag = true
                }
            }
            flag
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
            false
        }
    }

    /**
     * Drops the manager and empties both lists, so the next updateTabModels rebuilds everything
     * for the new code.
     */
    fun clearModels() {
        try {
            seriesModel = null
            ListUtils.clear(groupModels)
            ListUtils.clear(tabModels)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Drop the saved fragment state so fragments are rebuilt from scratch
            savedInstanceState?.putParcelable("android:support:fragments", null)
            // The theme is applied before super.onCreate so the layout inflated below picks it up;
            // ThemeUtils chooses between the black and the white style.
            val themeBlackRes: Int = R.style.AppTheme_F9_black
            val themeWhiteRes: Int = R.style.AppTheme_F9_white
            ThemeUtils.applyTheme(this, themeBlackRes, themeWhiteRes)
            super.onCreate(savedInstanceState)

            // Supplies the screen height to the event helper that dispatchTouchEvent consults.
            mEventHelper.setHeightProvider {
                getScreenHeight()
            }

            setContentView(R.layout.f9_activity_base)
            readIntentExtras()
            // Runs after readIntentExtras so a saved tab name and index override the intent
            // values.
            restoreState(savedInstanceState)
            initView()

            // Starts the name and type lookups. The page content is only built once the type
            // reaches onSecTypeChanged, and initView must run first because the name callback
            // writes to titleView.
            registerSecTypeListener()

            UserActionTracker.track(
                "F5_DEEPINFO",
                SkyUserAction.ParamItem("windCode", windCode)
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    private fun initView() {
        try {
            stockTabView = findViewById(R.id.tabView)
            contentLayout = findViewById(R.id.contentLayout)
            containerLayout = findViewById(R.id.containerLayout)
            menuLayout = findViewById(R.id.menuLayout)
            bottomLayout = findViewById(R.id.bottomLayout)

            // Inflated against the navigation bar for layout params but not attached; setTitleView
            // adds it.
            titleView = LayoutInflater.from(this)
                .inflate(
                    R.layout.f9_activity_title_bar,
                    navigationBar as ViewGroup?, false
                ) as F5TitleSortView
            titleView.setTextSize(16f)
            val sw = UIScreen.getScreenWidth(this)
            // The title gets 14/24 of the screen width in integer math, e.g. 1080 px gives 1080 *
            // 14 / 24 = 630 px.
            val offset = sw * 14 / 24
            navigationBar.setTitleView(titleView, offset, navigationBar.barHeight)

            rightImageView = ImageView(this)
            // Padding is half the bar height, e.g. a 96 px bar gives 48 px.
            val padding = navigationBar.barHeight / 2
            val resId: Int = ThemeUtils.getThemeRes(
                R.drawable.f9_switch_b,
                R.drawable.f9_switch_w
            )
            rightImageView.setImageResource(
                resId
            )
            navigationBar.setRightView(rightImageView, padding)
            navigationBar.setRightViewVisible(showRightView)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    private fun getScreenHeight(): Int? {
        return try {
            val height = resources.displayMetrics.heightPixels
            // A height of 0 is replaced by 100 dp, so the helper never receives zero; null comes
            // back only when reading the metrics throws.
            if (height == 0) SizeUtils.dp2px(100f) else height
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
            null
        }
    }

    private fun initViewData() {
        try {
            // Order matters: old fragments go first so no stale tab stays shown, tab models must
            // be filled before the listeners, strip and menu read them, and the toolbar comes last
            // because it reads the current group's activity name.
            removeAllFragments()
            updateTabModels()
            bindClickListeners()
            updateStockTabView()
            toggleMenuView()
            updateBottomView()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    private fun toggleMenuView() {
        try {
            // In pop mode the menu takes the content area instead of a fragment.
            if (showPopMode) {
                showMenuWindow()
            } else {
                showCurrentFragment()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    protected fun restoreState(savedInstanceState: Bundle?) {
        try {
            // Acts only with a bundle and a fragment manager. Pop mode is switched off so a
            // recreated page shows tab content, and any fragments restored by the system are
            // removed.
            savedInstanceState?.let {
                if (mFragMgr != null) {
                    showPopMode = false
                    tabName = it.getString("LAST_TAB_NAME", tabName)
                    tabIndex = it.getInt("LAST_TAB_INDEX", tabIndex)
                    showRightView =
                        it.getBoolean("show_right_view", true)
                    removeAllFragments()
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    private fun readIntentExtras() {
        try {
            // With no code extra a fixed default code is used, and realWindCode falls back to
            // windCode.
            windCode = intent.getStringExtra("windcode") ?: "600000.SH"
            realWindCode = intent.getStringExtra("realWindcode") ?: windCode
            tabName = intent.getStringExtra("tabName")
            tabIndex = intent.getIntExtra("tabIndex", 0)
            showRightView =
                intent.getBooleanExtra("show_right_view", true)
            showPopView = intent.getBooleanExtra("showPopView", false)
            // Pop mode starts from the showPopView flag.
            showPopMode = showPopView
            tabletRightMode = intent.getBooleanExtra("tablet_right_mode", false)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    /**
     * Builds the manager if needed, fills groupModels only when empty, then replaces tabModels
     * with the current group's children.
     */
    protected fun updateTabModels() {
        try {
            initSeriesModel()
            if (ListUtils.isEmpty(groupModels)) {
                val models = seriesModel?.getGroupList()
                ListUtils.addAll(groupModels, models)
            }

            val tabModels0 = seriesModel?.getCurrentChildren()
            ListUtils.clear(tabModels)
            ListUtils.addAll(tabModels, tabModels0)
            // Example: a saved tabIndex of 5 with only 3 children becomes 0.
            if (tabIndex >= tabModels.size) {
                tabIndex = 0
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    private fun initSeriesModel(forceInit: Boolean = false) {
        try {
            // forceInit rebuilds even when a manager exists; the listeners use it after a menu
            // change or a passed access check.
            if (seriesModel == null || forceInit) {
                // Emptied so the next updateTabModels reloads the group list from the new manager.
                groupModels.clear()
                seriesModel = F9MenuManager(this, realWindCode, uibBondListener)
                // The new manager selects the tab named by tabName, which decides the current
                // group.
                seriesModel!!.selectTab(tabName)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    protected fun updateStockTabView() {
        try {
            val tabSize = tabModels.size
            // With zero or one tab the strip is hidden; a group with a single child shows only its
            // fragment.
            if (tabSize <= 1) {
                stockTabView.visibility = View.GONE
            } else {
                val tabNames: MutableList<String> = ArrayList()
                for (child in tabModels) {
                    tabNames.add(child.name)
                }

                stockTabView.visibility = View.VISIBLE
                // The listener is removed while items change and is attached again just before
                // setIndex.
                stockTabView.setItemSelectListener(null)
                // Items are replaced only when the names differ, so showing the same group again
                // keeps the strip as it is.
                if (!ListUtils.isEqual(
                        stockTabView.listString,
                        tabNames
                    )
                ) {
                    stockTabView.addItem(tabNames)
                }

                if (tabIndex >= tabNames.size) {
                    tabIndex = 0
                }

                // A tap stores the index, refreshes the title and shows that tab's fragment.
                stockTabView.setItemSelectListener { _, index ->
                    tabIndex = index
                    updateTitle(stockName)
                    showCurrentFragment()
                }
                stockTabView.setIndex(tabIndex, !showPopMode)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    private fun showCurrentFragment() {
        try {
            // Nothing changes when the manager has no fragment for tabIndex; otherwise the content
            // shows and the inline menu hides.
            val fragment = seriesModel?.getFragment(tabIndex)
            fragment?.let {
                containerLayout.visibility = View.VISIBLE
                menuLayout.visibility = View.GONE
                showFragment(it)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    protected fun bindClickListeners() {
        try {
            val group = seriesModel?.getCurrentGroup()
            // Without a current group or group name the method returns early, leaving the title
            // and the click listeners unset.
            if ((group == null) || (null == group.getGroupName())) {
                return
            }
            updateTitle(stockName)
            // A tap on the navigation bar opens the menu unless the inline menu is already
            // visible.
            navigationBar?.setOnClickListener { onTitleBarClick() }
            titleView.setOnClickListener {
                try {
                    // In landscape only large screens open the menu from the title
                    if (AppContextHolder.getContext().resources.configuration.orientation ==
                        Configuration.ORIENTATION_LANDSCAPE && !DisplayUtil.isLargeScreen(this)
                    ) {
                        return@setOnClickListener
                    }
                    // The tablet right pane never opens the menu from its title.
                    if (tabletRightMode && UIScreen.isPad(this)) {
                        return@setOnClickListener
                    }
                    if (menuLayout.visibility != View.VISIBLE) {
                        showMenuWindow()
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
                }
            }
            rightImageView.setOnClickListener {
                startSearchStock()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    fun startSearchStock() {
        try {
            // Implicit action limited to this app's package; request code 1 is what
            // onActivityResult checks.
            val intent = Intent("windinfo.android.bussiness.search.F9ChangeStockActivity")
            intent.setPackage(this.packageName)
            this.startActivityForResult(intent, 1)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == 1 && data != null) {
                var windCode = data.getStringExtra("windCode")
                // A result without a code counts as the current code, so the check below finds
                // nothing to change.
                if (windCode == null) {
                    windCode = this.windCode
                }
                data.getStringExtra("stockName")

                // For a new code both codes are replaced, and the intent is updated so a recreated
                // activity loads the new code.
                if (!StringUtils2.isEqual(windCode, this.windCode)) {
                    this.windCode = windCode
                    this.realWindCode = windCode
                    this.intent.putExtra("windcode", this.windCode)
                    // Support is judged on the new code's type before the models are cleared and
                    // the lookups restart.
                    val isSupport = isSupportedSecType(FundCodeUtil.getSecType(this.windCode))
                    clearModels()
                    registerSecTypeListener()

                    if (isSupport) {
                        // Only supported types jump to the company introduction tab, posted 500 ms
                        // later on the main looper.
                        Handler(Looper.getMainLooper()).postDelayed({ showCompanyIntroduce() }, 500)
                    }
                    // The old toolbar is unsubscribed and dropped so updateBottomView builds one
                    // for the new code.
                    this.bottomBar?.unSubData()
                    this.bottomBar = null
                    updateBottomView()
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    /**
     * Stores the name and sets the title. On a pad outside right-pane mode it shows the name
     * alone; otherwise it shows name-tab, e.g. "ABC" and tab "Profile" give "ABC-Profile". The
     * group name stands in when tabIndex is past the children, and the title is left unchanged
     * when both names are null.
     */
    protected fun updateTitle(s: String?) {
        try {
            stockName = s
            val group = seriesModel?.getCurrentGroup()
            val tabModel = ListUtils.getItem(group?.childList, tabIndex)
            var tabNames = tabModel?.name
            if (null == tabModel || null == tabNames) {
                tabNames = group?.getGroupName()
            }

            if (null != tabNames) {
                if (UIScreen.isPad(this) && !tabletRightMode) {
                    titleView.setText(s.toString())
                } else {
                    titleView.setText(s + "-" + tabNames)
                }
                titleView.setShowArrow(true)
                rightImageView.visibility = View.VISIBLE
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    override fun showFragment(fragment: BaseFragment) {
        try {
            // Showing the fragment already current does nothing.
            if (fragment == currentFragment) {
                return
            }
            val ft = mFragMgr.beginTransaction()

            if (currentFragment != null) {
                // Every switch hides the previous fragment in the same transaction, so only one
                // stays visible.
                ft.hide(currentFragment!!)
            }

            currentFragment = fragment
            if (!fragment.isAdded) {
                // Tag is the class's simple name, or the WindCommonFragment's own tag.
                var tag = fragment.javaClass.simpleName
                if (fragment is WindCommonFragment) {
                    tag = fragment.getFragmentTag()
                }

                var preF = mFragMgr.findFragmentByTag(tag)
                // A different fragment already held under the same tag is removed, so the new one
                // is added to contentLayout in its place.
                if (currentFragment != preF && preF != null) {
                    ft.remove(preF)
                    preF = null
                }
                if (currentFragment != preF) {
                    ft.add(R.id.contentLayout, fragment, tag)
                } else {
                    ft.show(fragment)
                }
            } else {
                ft.show(fragment)
            }
            // commitAllowingStateLoss lets the switch run even after state was saved, instead of
            // throwing.
            ft.commitAllowingStateLoss()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    private fun removeAllFragments() {
        try {
            // Removes every fragment the manager holds in one transaction.
            val ft = mFragMgr.beginTransaction()
            val fragmentList = mFragMgr.fragments
            val length = ListUtils.size(fragmentList)
            for (i in 0 until length) {
                val fr = ListUtils.getItem(fragmentList, i)
                if (null != fr) {
                    ft.remove(fr)
                }
            }
            ft.commitAllowingStateLoss()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    fun getCurrentGroupModel(): GroupModel2? {
        return try {
            // Null when no manager exists yet.
            seriesModel?.getCurrentGroup()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
            null
        }
    }

    private fun onTitleBarClick() {
        try {
            if (menuLayout.visibility != View.VISIBLE) {
                showMenuWindow()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    private fun showMenuWindow() {
        try {
            // Acts as a toggle: a showing popup is dismissed; otherwise it is configured and
            // shown.
            if (menuPopupWindow?.isShowing == true) {
                menuPopupWindow?.dismiss()
            } else {
                // Position of the current group, 0 without a manager, passed to setSelection with
                // tabIndex.
                val height = seriesModel?.indexOfCurrentGroup() ?: 0
                if (menuPopupWindow == null) {
                    menuPopupWindow = F9MenuPopupWindow(this, windCode)
                } else {
                    menuPopupWindow?.setWindCode(windCode)
                }

                menuPopupWindow?.setSelection(height, tabIndex)
                menuPopupWindow?.setGroupList(groupModels)
                menuPopupWindow?.setup(this, this)

                // Pop mode places the menu inline through showMenuPopup. Otherwise the inline
                // layout is emptied and the popup opens at the bottom of mainBody.
                if (showPopMode) {
                    showMenuPopup(false)
                } else {
                    menuLayout.removeAllViews()
                    menuPopupWindow?.showAtLocation(mainBody, Gravity.BOTTOM, 0, 0)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    /**
     * Inline menu: menuLayout shows, while the content turns INVISIBLE and keeps its space, and
     * the switch button and title arrow hide.
     */
    private fun showMenuPopup(showSearch: Boolean) {
        try {
            menuLayout.visibility = View.VISIBLE
            containerLayout.visibility = View.INVISIBLE
            rightImageView.visibility = View.INVISIBLE
            titleView.setShowArrow(false)
            var groupIndex = 0
            seriesModel?.let {
                groupIndex = it.indexOfCurrentGroup()
            }
            menuPopupWindow?.setGroupList(groupModels)
            menuPopupWindow?.setSelection(groupIndex, tabIndex)
            menuPopupWindow?.showInLayout(menuLayout, showSearch)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    override fun onGroupSelected(groupModel: GroupModel2, index: Int) {
        try {
            val currentGroup = seriesModel?.getCurrentGroup()
            val model = ListUtils.getItem(groupModel.childList, index)
            // Label for the timing log: the child's name, or the group name when index is out of
            // range.
            val tabName = if (model != null) model.name else groupModel.getGroupName()
            MethodTimeLogger.log(
                "F9业务",
                "菜单点击",
                "开始响应用户点击" + tabName
            )
            // On a pad outside right-pane mode, this activity's own intent, still carrying
            // windcode, starts the right pane on the chosen tab with pop view off.
            if (!tabletRightMode && UIScreen.isPad(this))
            {
                intent.setClass(this, F9SeriesActivityRightV2::class.java)
                intent.putExtra("tabName", tabName)
                intent.putExtra("tabIndex", index)
                intent.putExtra("showPopView", false)
                intent.putExtra("tablet_right_mode", true)
                startActivity(intent)
            }else{
                // A different group means a full rebuild under the group's name; the same group
                // only switches tab.
                if (currentGroup != groupModel) {
                    showPopMode = false
                    this.tabIndex = index
                    this.tabName = groupModel.getGroupName()
                    seriesModel?.setCurrentGroup(groupModel)
                    initViewData()
                } else {
                    selectTabIndex(index)
                }

                // The toolbar's landscape view follows the activity name of the group now current.
                if (bottomBar != null) {
                    if (viewPagerActivityNames.contains(seriesModel?.getCurrentGroup()?.getActivityName())) {
                        bottomBar?.showHengPingView()
                    } else {
                        bottomBar?.hideHengPingView()
                    }
                }
            }

            MethodTimeLogger.log(
                "F9业务",
                "菜单点击",
                "结束响应用户点击" + tabName
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    override fun onGroupChildClick(groupIndex: Int, childIndex: Int) {
        try {
            // Menu groups and menu items are handled at once. Groups with at most one child are
            // ignored, and another group only previews its child names in the strip without
            // switching the page.
            val groupModel = ListUtils.getItem(groupModels, groupIndex) ?: return
            val isMenu = handleMenuSelection(groupIndex, childIndex)
            if (isMenu) {
                return
            }

            if (ListUtils.size(groupModel.childList) <= 1) {
                return
            }

            if (groupModel != getCurrentGroupModel()) {
                val tabNames: MutableList<String> = ArrayList()
                for (child in groupModel.childList) {
                    tabNames.add(child.name)
                }
                stockTabView.visibility = View.VISIBLE
                if (!ListUtils.isEqual(
                        stockTabView.listString,
                        tabNames
                    )
                ) {
                    stockTabView.setItemSelectListener(null)
                    stockTabView.addItem(tabNames)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    /**
     * Switches tab inside the current group without rebuilding; the strip, the title and the
     * fragment follow the new index.
     */
    private fun selectTabIndex(index: Int) {
        try {
            this.tabIndex = index
            stockTabView.setIndex(index, false)
            updateTitle(stockName)
            showCurrentFragment()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    private fun handleMenuSelection(groupIndex: Int, childIndex: Int): Boolean {
        return try {
            val groupModel = ListUtils.getItem(groupModels, groupIndex)
            if (groupModel == null) {
                false
            } else {
                val childModel = ListUtils.getItem(groupModel.childList, childIndex)
                // Returns true when the pick was a menu group or item, and keeps the inline menu
                // visible while the content is hidden.
                if (groupModel.isMenuGroup() || childModel?.isMenuItem() == true) {
                    onGroupSelected(groupModel, childIndex)
                    if (containerLayout.visibility != View.VISIBLE) {
                        menuLayout.visibility = View.VISIBLE
                    }
                    true
                } else {
                    false
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
            false
        }
    }

    fun onMenuChildSelected(groupIndex: Int, childIndex: Int) {
        try {
            // Hides the keyboard before selecting; a negative child index becomes 0, e.g. -1
            // selects the first child.
            KeyboardUtils.hideSoftInput(this)
            val groupModel = ListUtils.getItem(groupModels, groupIndex)
            if (groupModel != null) {
                onGroupSelected(
                    groupModel, if (childIndex > 0) childIndex else 0
                )
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            // With the cast-screen flag on, the helper may consume the touch first; false is
            // returned if dispatch throws.
            if (AppConfigFlags.castScreenEnabled) {
                if (mEventHelper.onTouchEvent(event)) {
                    return true
                }
            }
            return super.dispatchTouchEvent(event)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
        return false
    }

    override fun onBack() {
        try {
            val orientation = applicationContext?.resources?.configuration?.orientation
            // In landscape, back only asks the current activity for portrait and shows the
            // toolbar's landscape view, without leaving.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Leaving landscape first returns the top activity to portrait
                val curActivity = BaseApplication.getInstance().currentActivity
                if (curActivity is BaseActivity) {
                    curActivity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                bottomBar?.showHengPingView()
            } else {

                // In pop-view mode the first back reopens the inline menu, and a back while it is
                // visible leaves the page.
                if (showPopView) {
                    if (menuLayout.visibility != View.VISIBLE) {
                        showMenuPopup(false)
                    } else {
                        super.onBack()
                    }
                } else {
                    super.onBack()
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    private fun updateBottomView() {
        try {
            // An existing toolbar is only switched between its views; no second one is built.
            if (bottomBar != null) {
                if (viewPagerActivityNames.contains(seriesModel?.getCurrentGroup()?.getActivityName())) {
                    bottomBar?.showHengPingView()
                } else {
                    bottomBar?.hideHengPingView()
                }
                return
            }

            val configServiceIds = ComponentFactory.getService(
                ToolbarFactory::class.java
            )
            // Built by the ToolbarFactory service for windCode; it is added full width to
            // bottomLayout only if it is a LinearLayout.
            bottomBar = configServiceIds?.create(this, windCode)
            if (bottomBar is LinearLayout) {
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                bottomLayout.removeAllViews()
                bottomLayout.addView(bottomBar as LinearLayout, layoutParams)
            }
            if (viewPagerActivityNames.contains(seriesModel?.getCurrentGroup()?.getActivityName())) {
                bottomBar?.showHengPingView()
            } else {
                bottomBar?.hideHengPingView()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        try {
            super.onConfigurationChanged(newConfig)
            // A new F9ScreenChangeManager handles each orientation change for the current
            // fragment.
            F9ScreenChangeManager(this).onScreenOrientationChanged(newConfig.orientation, currentFragment)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            // These keys match the ones read in restoreState and onRestoreInstanceState.
            outState.putString("LAST_TAB_NAME", tabName)
            outState.putInt("LAST_TAB_INDEX", tabIndex)
            outState.putBoolean("show_right_view", showRightView)
            super.onSaveInstanceState(outState)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        try {
            super.onRestoreInstanceState(savedInstanceState)
            // Runs after onCreate, so the values only count for rebuilds that happen later.
            tabName = savedInstanceState.getString("LAST_TAB_NAME", tabName)
            tabIndex = savedInstanceState.getInt("LAST_TAB_INDEX", tabIndex)
            showRightView =
                savedInstanceState.getBoolean("show_right_view", true)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            // Dismisses the popup and unsubscribes the toolbar's data as the activity ends.
            menuPopupWindow?.dismiss()
            bottomBar?.unSubData()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    /**
     * The subscription delivers names to onResult, and the query passes the security
     * type to onSecTypeChanged.
     */
    private fun registerSecTypeListener() {
        try {
            CategoryQuery.subscribeCategory(windCode, this@F9SeriesActivityV2)
            CategoryQuery.queryCategory(windCode, this::onSecTypeChanged)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    override fun onResult(categoryMap: Map<String, CategoryModel>) {
        try {
            // Maps without this code are ignored; the short name is chosen by app language.
            val model = categoryMap[windCode] ?: return
            if (AppLanguageUtils.isEnglish()) {
                updateTitle(model.enShortname)
            } else {
                updateTitle(model.cnShortname)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    fun showCompanyIntroduce() {
        try {
            // Opens the tab whose name matches the company introduction string resource.
            selectTabByName(ResourceUtils2.getString(R.string.company_introduce2))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    private fun selectTabByName(name: String) {
        try {
            // Finds the group holding the named tab. If several children match, the last one wins;
            // if none match, index 0 is used.
            val groupModel = seriesModel?.findGroupByTab(name)
            if (groupModel != null) {
                var targetIndex = 0
                var i = 0
                for (child in groupModel.childList) {
                    if (StringUtils2.isEqual(name, child.name)) {
                        targetIndex = i
                    }
                    i++
                }
                onGroupSelected(groupModel, targetIndex)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    private fun checkFundEnum(): Boolean {
        return try {
            // Returns true when the code is not a fund or its fund type is already cached.
            // Otherwise it requests the type and returns false, and on success the rebuild and the
            // access check run from the callback.
            if (SecTypeChecks.isFund(
                    FundCodeUtil.getSecType(windCode)
                ) &&
                StockFinanceData.fundTypeCache2[this.windCode] == null
            ) {
                val manager = FundRequestManager()
                manager.requestSecurityType(windCode, object : FutureCallback<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        try {
                            ThreadUtil.runOnUiThread {
                                initViewData()
                            }
                            F9NetManager.checkAccess(secType, windCode, checkCompanyListener)
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "wind.android.f9.activity.base.F9SeriesActivityV2\$checkFundEnum\$1", e
                            )
                        }
                    }

                    override fun onFailure(t: Throwable) {
                        try {
                            // On failure only the error is logged, and no rebuild is started from
                            // here.
                            Logger.getInstance().saveThrowableLog(t)
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "wind.android.f9.activity.base.F9SeriesActivityV2\$checkFundEnum\$1", e
                            )
                        }
                    }
                })
                false
            } else {
                true
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
            false
        }
    }

    private fun onSecTypeChanged(secType: Int) {
        try {
            this.secType = secType
            // The auth listener gets the type before any rebuild.
            tabSelectHelper.registerAuthListener(secType)

            val checkFundEnum = checkFundEnum()
            // Only when checkFundEnum returns true are the UI rebuild and the access check started
            // here; otherwise the fund request's callback starts them.
            if (checkFundEnum) {
                ThreadUtil.runOnUiThread {
                    initViewData()
                }
                F9NetManager.checkAccess(this.secType, windCode, checkCompanyListener)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9SeriesActivityV2", e)
        }
    }

    companion object {
        /**
         * Always true, and isNewStyle returns the same value.
         */
        fun isEnabled(): Boolean {
            return true
        }

        /** Whether the F9 pages show in their new style (the same as isEnabled). */
        fun isNewStyle(): Boolean {
            return isEnabled()
        }
        private val DEBUG = AppConfigFlags.debug
    }
}
