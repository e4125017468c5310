/*
 * Builds and runs the news tab pager on top of NewsFragment. Columns come from InfoColumnManager,
 * and two local tabs are added to the shared infoTabItems list. Changes to that list come from the
 * column callbacks, from jumpTab and from the EditTabListener callbacks (updateViewPager, saveTab,
 * resetTab, updateResetStatus). Each of these paths also pushes the list into viewPageAdapter and
 * reassigns the adapter, so the tab bar and pager stay aligned. Selecting a tab closes the edit
 * panel and refreshes the alert for the new page. A jump asked for before any tabs exist is kept
 * and replayed once initTabConfig has built them.
 */
package windinfo.android.bussiness.info

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import cast.CastCommand
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.db.CommDao
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.info.api.InfoItemTypeEnum
import com.selmetix.info.api.InfoListRequesterTypeEnum
import com.selmetix.infolist.InfoListConfiger
import com.selmetix.infolist.fragment.NewsFragment
import com.selmetix.infolist.model.InfoTabItem
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.milerix.android.model.NewsTopicModel
import app.config.ListUtils
import app.config.NumberUtils2
import app.config.ResourceUtils2
import app.config.ThreadUtil
import app.event.UrlConstants
import app.dragrecycler.DragTabModel
import feature.NewsFeatureHelper
import keyboard.KeyboardScrollable
import app.ids.DrawableRes2
import app.ids.StringRes2
import theme.setDrawableResId
import ui.FontSizeOptionPanel
import ui.listener.TouchEventListener
import ui.wui.weight.viewflipper.alert.AlertManager
import wind.android.news.LiveControlViewModel
import windinfo.android.bussiness.info.manger.EditTabManager
import windinfo.android.bussiness.info.manger.InfoColumnManager
import windinfo.android.bussiness.news.NewsPlayActivity
import windinfo.android.bussiness.search.WindSearchActivity

class NewsImplFragment : NewsFragment(), EditTabManager.EditTabListener,
    TouchEventListener {

    /**
     * Handles the tab edit panel. It is bound to the tab bar in initListener and reports edits
     * back through the EditTabListener methods below.
     */
    private val editTabManager = EditTabManager()
    /**
     * Pending jump target: set when jumpTab runs before any tabs exist, replayed and cleared by
     * initTabConfig. An empty value means nothing is pending.
     */
    private var jumpTabCode = ""
    /**
     * In-memory copy of the persisted reset flag. resetTab does nothing unless it is true.
     */
    private var needResetTab = false
    /**
     * True only while resetTab's UI block runs, so tab clicks fired by that rebuild do not close
     * the edit panel.
     */
    private var resetting = false
    /**
     * Created lazily and recreated each time it is shown; see showFontSizeDialog.
     */
    private var fontSizeOptionPanel: FontSizeOptionPanel? = null

    // 弹窗管理器
    private val alertManager = AlertManager()

    override fun initListener() {
        try {
            super.initListener()
            // Binding must happen after super.initListener, because the tab bar comes from the
            // base view binding.
            editTabManager.bindTabBar(viewBinding.tabBar)
            editTabManager.setListener(this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    override fun initData() {
        try {
            // The flag is stored as the string form of a Boolean by updateResetStatus. Any stored
            // value other than "false" leaves a reset pending.
            needResetTab =
                !NumberUtils2.isEqual("false", CommDao.getInstance().getValueByKey(RESET_TAB_STATUS))
            // 获取资讯tab
            InfoColumnManager.Companion.getInstance().requestColumns {
                try {
                    // The column list arrives through a callback, so tabs are built only when it
                    // is delivered, not within initData itself.
                    initTabConfig(it)
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment\$initData\$1", e)
                }
            }
            alertManager.bindAlertView(viewBinding.alertView)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    override fun initNavigatorBar() {
        try {
            val rightView = ImageView(context)
            rightView.setDrawableResId(DrawableRes2.icon_search_b, DrawableRes2.icon_search_w)
            // The buttons carry no handler of their own; their taps reach touchEvent through the
            // navigation bar listener set below.
            navigationBar.setRightSecondView(rightView, NAV_BUTTON_SIZE)

            val leftPlayView = ImageView(context)
            leftPlayView.setDrawableResId(DrawableRes2.icon_broadcast_b, DrawableRes2.icon_broadcast_w)
            navigationBar.setLeftView(leftPlayView, NAV_BUTTON_SIZE)

            navigationBar.setListener(this)

            // The host can pass hideNavigatorBar=true in the arguments to hide the bar altogether.
            arguments?.let {
                if (it.getBoolean("hideNavigatorBar"))
                    hideNavigationBar(true)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    /**
     * Rebuilds infoTabItems from the column list, then makes sure the AI brief tab and the history
     * tab exist. It does not rebind the pager; callers do that afterwards, either through
     * super.initTabConfig or by resetting the adapter.
     */
    fun initTab(columnList: List<NewsTopicModel>) {
        try {
            infoTabItems.clear()
            columnList.forEach {
                // Hidden columns get no tab, but their children are still checked below.
                if (it.isShow) {
                    infoTabItems.add(InfoListConfiger.Companion.getInstance().createTabItem(it.codeName, it.code))
                }

                if (ListUtils.isNotEmpty(it.childList)) {
                    // Records every column with children, whether it is shown or not.
                    includeColumns.add(it.code)
                }
            }

            // 没有AI要闻tab时，加在N11065之后
            val recommendTab = infoTabItems.firstOrNull {
                // The AI brief tab is found by its display name, because it has no tab code of its
                // own.
                it?.tabName == ResourceUtils2.getString(StringRes2.news_ai_brief)
            }
            if (recommendTab == null) {
                val newsTabIndex = infoTabItems.indexOfFirst { tab ->
                    tab.tabCode == "N11065"
                }
                val recommendItem = InfoTabItem(ResourceUtils2.getString(StringRes2.news_ai_brief), "")
                recommendItem.showOnlyImportant = false
                recommendItem.styleEnum = InfoItemTypeEnum.NEWS_RECOMMEND

                // indexOfFirst returns -1 when N11065 is absent, so the tab then goes to index 0.
                // For example, if N11065 sits at index 2, the new tab lands at index 3.
                infoTabItems.add(newsTabIndex + 1, recommendItem)
            }

            // Matched by display name. The HISTORY code given below is only a tab code, not a
            // lookup key.
            val recommendHistoryTab = infoTabItems.firstOrNull {
                it.tabName == ResourceUtils2.getString(StringRes2.news_history)
            }

            if (recommendHistoryTab == null) {
                val recommendTabIndex = infoTabItems.indexOfFirst { tab ->
                    tab.tabCode == "N11014"
                }

                val recommendHistoryItem = InfoTabItem(ResourceUtils2.getString(StringRes2.news_history), "HISTORY")
                recommendHistoryItem.showOnlyImportant = false
                recommendHistoryItem.styleEnum = InfoItemTypeEnum.NEWS_HISTORY
                recommendHistoryItem.requesterEnum = InfoListRequesterTypeEnum.NEWS_HISTORY

                // As above, a missing N11014 gives index -1+1 = 0, so the history tab goes first.
                infoTabItems.add(recommendTabIndex + 1, recommendHistoryItem)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    /**
     * The order matters: tabs must be built before the base class binds them, and a pending jump
     * is replayed only after that, when indices are valid.
     */
    fun initTabConfig(list: List<NewsTopicModel>) {
        try {
            initTab(list)
            super.initTabConfig()
            requestAlert()
            if (!TextUtils.isEmpty(jumpTabCode)) {
                jumpTab(jumpTabCode)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    override fun updateResetStatus(need: Boolean) {
        try {
            needResetTab = need
            // Persists "true" or "false", the form initData compares against.
            CommDao.getInstance().updateKeyValue(RESET_TAB_STATUS, needResetTab.toString())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    /**
     * Selects the tab whose code or name equals tabCode. If it is not in the current list, a
     * hidden column with that code is made visible and selected.
     */
    fun jumpTab(tabCode: String) {
        try {
            Logger.getInstance().writeLog("push", "NewsImplFragment----selectedTab tabCode=$tabCode")
            if (TextUtils.isEmpty(tabCode)) {
                return
            }
            // Tabs have not loaded yet, so the request is kept for initTabConfig instead of being
            // lost.
            if (ListUtils.isEmpty(this.infoTabItems)) {
                LogHelper.d("info", "跳转至资讯Tab时，Tab is empty")
                jumpTabCode = tabCode
                return
            }
            jumpTabCode = ""

            var isFind = false
            // Every match, by code or by display name, schedules its own delayed selection.
            infoTabItems.forEachIndexed { index, tabItem ->
                if (tabItem.tabCode == tabCode || tabItem.tabName == tabCode) {
                    toTab(index)
                    isFind = true
                }
            }

            if (isFind) {
                return
            }

            // 当前没有该tab时，从栏目列表中查找并显示
            InfoColumnManager.Companion.getInstance().requestColumns {
                try {
                    val model = it.firstOrNull { newsTopic ->
                        newsTopic.code == tabCode
                    }
                    // Only a hidden column is revealed. A shown column that still had no tab, or
                    // an unknown code, leaves the tabs unchanged.
                    if (model != null && !model.isShow) {
                        model.isShow = true
                        // The tab bar, infoTabItems and the adapter are each given the new tab, so
                        // all three agree. The new tab is the last one, so size - 1 selects it.
                        this@NewsImplFragment.viewBinding.tabBar.addTab(model.codeName)
                        this@NewsImplFragment.infoTabItems.add(
                            InfoListConfiger.Companion.getInstance().createTabItem(model.codeName, model.code)
                        )
                        this@NewsImplFragment.viewPageAdapter?.setTabItems(this@NewsImplFragment.infoTabItems)
                        this@NewsImplFragment.viewBinding.viewPager.adapter =
                            this@NewsImplFragment.viewPageAdapter
                        this@NewsImplFragment
                            .toTab(this@NewsImplFragment.infoTabItems.size - 1)
                        // Persists the column's new visible state.
                        InfoColumnManager.Companion.getInstance().updateColumn(model)
                    }
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment\$jumpTab\$2", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    fun toTab(index: Int) {
        try {
            // The click runs 100 ms later rather than at once. Callers such as jumpTab change the
            // tabs right before calling this.
            postDelayed({
                try {
                    onTabClick(index)
                    Logger.getInstance().writeLog("push", "NewsImplFragment----selectedTab index=$index")
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
                }
            }, 100)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    override fun onTabClick(selectedIndex: Int) {
        try {
            // While resetTab is rebuilding, the edit panel stays open; otherwise any tab change
            // closes it.
            if (!resetting) {
                editTabManager.dismiss()
            }
            super.onTabClick(selectedIndex)
            // The alert follows the selected page, so it is refreshed after the base class
            // switches pages.
            requestAlert()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    override fun touchEvent(sender: View?, event: MotionEvent?) {
        try {
            // Any touch that reaches here closes the edit panel, even one that is not an action.
            editTabManager.dismiss()
            // Acts only on finger-up, and only when the sender's tag is an Int. The tag value
            // picks the action below, and unknown values do nothing.
            if (event?.action == MotionEvent.ACTION_UP && sender?.tag != null && sender.tag is Int) {
                val dot = sender.tag as Int
                when (dot) {
                    100 -> {
                        doPlayButton()
                    }

                    600 -> {
                        activity?.let {
                            val landUrl = UrlConstants.marketUrl + "?source=market"
                            NewsFeatureHelper.openUrl(landUrl, it)
                        }
                    }

                    300 -> {
                        val intent = Intent(activity, WindSearchActivity::class.java)
                        UserActionTracker.submit(
                            "922602010058",
                            SkyUserAction.ParamItem("page_source", "news")
                        )
                        intent.putExtra("index", 3)
                        startActivity(intent)
                    }

                    700 -> {
                        showFontSizeDialog()
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    private fun doPlayButton() {
        try {
            // getOrNull leaves model null when the selected index is outside infoTabItems, and
            // then nothing opens.
            val model = ListUtils.getOrNull(infoTabItems, viewBinding.tabBar.selectedIndex)
            if (model != null) {
                val intent = Intent(context, NewsPlayActivity::class.java)
                intent.putExtra("CURRENT_COLUMN_CODE", model.tabCode)
                ActivityUtils.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    /**
     * EditTabListener callback after a tab is moved or toggled in the edit panel. The item at
     * fromPosition is always removed, and it goes back in at toPosition only if the column is
     * still selected. So deselecting a column just drops its tab.
     */
    override fun updateViewPager(model: DragTabModel, fromPosition: Int, toPosition: Int) {
        try {
            var item = ListUtils.removeAt(infoTabItems, fromPosition)
            if (model.isSelected) {
                // When nothing came out of the list, a new item is built from the model's third
                // value. This works only if that value is a NewsTopicModel.
                if (item == null) {
                    if (model.third !is NewsTopicModel) {
                        LogHelper.e("infoList", "资讯栏目编辑出错")
                        return
                    }
                    val info = model.third as NewsTopicModel
                    item = InfoListConfiger.Companion.getInstance().createTabItem(info.codeName, info.code)
                }
                ListUtils.insert(infoTabItems, item, toPosition)
            }
            viewPageAdapter?.setTabItems(infoTabItems)

            viewBinding.viewPager.adapter = viewPageAdapter
            // After the adapter is reassigned, the pager is pointed back to the tab bar's
            // selection so it does not stay on a stale page.
            viewBinding.viewPager.setCurrentItem(viewBinding.tabBar.selectedIndex)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    override fun saveTab(list: List<NewsTopicModel>) {
        try {
            InfoColumnManager.Companion.getInstance().saveColumns(list)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    /**
     * Replaces the tabs with the default columns, but only when a reset is pending. The defaults
     * are saved and the pending flag is cleared before the views are refreshed.
     */
    override fun resetTab() {
        try {
            if (!needResetTab) {
                return
            }
            InfoColumnManager.Companion.getInstance().requestDefaultColumns {
                try {
                    initTab(it)
                    saveTab(it)
                    updateResetStatus(false)

                    // The view and adapter updates are posted to the UI thread rather than run
                    // inside the column callback.
                    ThreadUtil.runOnUiThread {
                        try {
                            // Guards onTabClick for the whole rebuild. The flag is cleared at the
                            // end of this block, not in the catch.
                            resetting = true
                            editTabManager.updateColumns(it)
                            viewPageAdapter?.setTabItems(infoTabItems)
                            viewBinding.viewPager.adapter = viewPageAdapter
                            updateTabViewData()
                            resetting = false
                        } catch (e: Throwable) {
                            Logger.getInstance()
                                .tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment\$resetTab\$1", e)
                        }
                    }
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment\$resetTab\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    override fun submitTabSelectUserAction(code: String, tabName: String) {
        try {
            super.submitTabSelectUserAction(code, tabName)
            // Also tells LiveControlViewModel which tab is now selected.
            LiveControlViewModel.onTabSelected(code, tabName)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    fun onKeyDown(): Boolean {
        try {
            // Here false means the current page did not consume the key, so the caller can handle
            // it.
            return handleKeyboardEvent(false)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
            return false
        }
    }

    fun onKeyUp(): Boolean {
        try {
            return handleKeyboardEvent(true)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
            return false
        }
    }

    /**
     * 统一处理键盘事件
     * @param isUp true: 向上滚动, false: 向下滚动
     */
    private fun handleKeyboardEvent(isUp: Boolean): Boolean {
        try {
            try {
                // Only the page at the tab bar's selected index gets the key, and only if it
                // implements KeyboardScrollable.
                val currentFragment = viewPageAdapter?.getItem(viewBinding.tabBar.selectedIndex)
                if (currentFragment is KeyboardScrollable) {
                    val handled = if (isUp) currentFragment.onKeyUp() else currentFragment.onKeyDown()
                    LogHelper.d(
                        "NewsImplFragment",
                        "键盘滚动: ${if (isUp) "↑" else "↓"}"
                    )
                    return handled
                }
            } catch (e: Exception) {
                LogHelper.e("NewsImplFragment", "键盘事件错误: ${e.message}")
                Logger.getInstance().saveThrowableLog(NewsImplFragment::class.java.name, e)
            }
            return false
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // Registered with this fragment as lifecycle owner, so the back callback is active
            // only while the fragment is.
            activity?.onBackPressedDispatcher?.addCallback(
                this, editTabManager.backPressedCallback()
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    override fun onDestroyView() {
        try {
            // Closes the edit panel before the base class tears down the views it is attached to.
            editTabManager.dismiss()
            super.onDestroyView()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    companion object {
        /**
         * Converted to pixels once, when the companion is initialised.
         */
        private val NAV_BUTTON_SIZE = SizeUtils.dp2px(22f)
        /**
         * Key in CommDao under which the reset flag is stored.
         */
        private const val RESET_TAB_STATUS = "NEWS_RESET_TAB"
    }

    override fun updateUIWidthTabChanged() {
        try {
            super.updateUIWidthTabChanged()

            context?.let {
                // The extra left icon shows only while the first or second tab is selected; on any
                // other tab it is removed.
                if (viewBinding.tabBar.selectedIndex == 0 || viewBinding.tabBar.selectedIndex == 1) {
                    val leftSecondView = ImageView(context)
                    leftSecondView.setImageDrawable(
                        ResourceUtils2.getThemeDrawable(
                            DrawableRes2.icon_news_alert_b, DrawableRes2.icon_news_alert_w
                        )
                    )
                    navigationBar.setLeftSecondView(leftSecondView, SizeUtils.dp2px(22f))
                } else {
                    navigationBar.removeLeftSecondView()
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    /**
     * 请求弹窗
     */
    fun requestAlert() {
        try {
            // Uses the pager's current item, not the tab bar's selected index as the other methods
            // do. It does nothing if that index has no tab.
            val model = ListUtils.getOrNull(infoTabItems, viewBinding.viewPager.currentItem)
            if (model != null) {
                val tabCode = model.tabCode
                // Only N11001 and N11065 have alert places. Any other tab hides the alert.
                if (tabCode == "N11001") {
                    alertManager.request(AlertManager.AlertPlace.INFO_LIVE)
                } else if (tabCode == "N11065") {
                    alertManager.request(AlertManager.AlertPlace.INFO_RECOMMEND)
                } else {
                    alertManager.hide()
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    private fun showFontSizeDialog() {
        try {
            // Works as a toggle. A visible panel is dismissed; otherwise a fresh panel is created
            // and shown under the navigation bar.
            if (fontSizeOptionPanel == null) {
                fontSizeOptionPanel = FontSizeOptionPanel(activity, null)
                fontSizeOptionPanel?.showAsDropDown(navigationBar)
            } else if (fontSizeOptionPanel?.isShowing == true) {
                fontSizeOptionPanel?.dismiss()
            } else {
                fontSizeOptionPanel = FontSizeOptionPanel(activity, null)
                fontSizeOptionPanel?.showAsDropDown(navigationBar)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }

    fun doCastScreen() {
        try {
            val model = ListUtils.getOrNull(infoTabItems, viewBinding.tabBar.selectedIndex)
            // Tabs with an empty code, like the AI brief tab made in initTab, send no cast
            // command.
            if (model == null || TextUtils.isEmpty(model.tabCode)) {
                return
            }
            CastCommand.send("cmdid=8520,NODEID=${model.tabCode}")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.NewsImplFragment", e)
        }
    }
}
