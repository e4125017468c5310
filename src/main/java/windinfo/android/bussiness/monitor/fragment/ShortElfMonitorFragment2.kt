/*
 * Puts a search bar with its own keyboard on top of the inherited monitor screen, so the user can
 * pick a security that then drives the trend controller and the list adapter. onActivityCreated
 * looks up the views, reads the starting code from the launching intent, and then calls
 * initSearchView to wire the keyboard, the touch, focus and text listeners, and the result clicks.
 * The shared state is windCode, the searchShowing flag and the visibility of homeLayout and
 * recentSearchList. showRecentSearch switches the screen to the search list, while cancel, a
 * result click and canExit switch it back to the home layout.
 */
package windinfo.android.bussiness.monitor.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast
import com.selmetix.eagle.useraction.UserActionTracker
import res.LayoutIds
import res.StringIds
import app.ids.ViewIds
import app.config.ListUtils
import util.ResourceUtils
import util.ToastUtils
import app.event.EventNames
import security.FundCodeUtil
import security.SecTypeChecks
import theme.ColorIds
import model.BondStockDistributionViewModel
import ui.SearchLayout
import ui.newkeyboard.SafeKeyboard
import ui.voice.VoiceTouchButton
import windinfo.android.bussiness.search.RecentSearchListView
import windinfo.android.bussiness.search.StockSearchListView
import windinfo.android.bussiness.search.manager.PopupFromBottomDialogManager
import java.util.Vector

/**
 * Every view field stays null until onActivityCreated assigns it, which is why each use goes
 * through a safe call; the keyboard's search and language callbacks are delivered to this class.
 */
class ShortElfMonitorFragment2 : ShortElfMonitorFragment(), SafeKeyboard.KeySearchListener {
    private var popupManager: PopupFromBottomDialogManager? = null
    private var searchLayout: SearchLayout? = null
    private var keyboardPlace: LinearLayout? = null
    private var keyboard: SafeKeyboard? = null
    private var shortElfMonitorView: View? = null
    private var recentSearchList: RecentSearchListView? = null
    private var homeLayout: LinearLayout? = null
    /**
     * This flag is true while the search list is open. Together with the list's visibility, it
     * lets showRecentSearch skip repeated work.
     */
    private var searchShowing = false
    // 当前选中的股票代码
    private var windCode = ""

    @SuppressLint("ClickableViewAccessibility")
    private fun initSearchView() {
        // This method is only called at the end of onActivityCreated, because it needs the view
        // fields and windCode to be set already.
        popupManager = PopupFromBottomDialogManager(context)
        // The keyboard is only created when shortElfMonitorView was found. Otherwise it stays null
        // and every keyboard call below does nothing.
        keyboard = shortElfMonitorView?.let {
            SafeKeyboard(
                context, keyboardPlace, LayoutIds.layout_keyboard_containor,
                ViewIds.safeKeyboardLetter, it
            )
        }

        val uiEditTextView = searchLayout?.uiEditView?.editText
        uiEditTextView?.inputType = InputType.TYPE_CLASS_TEXT
        uiEditTextView?.imeOptions = EditorInfo.IME_ACTION_DONE

        // Binds the custom keyboard to the inner EditText, so its keys type into the search box.
        keyboard?.putEditText(uiEditTextView)

        // The voice button is only wired to the popup manager when both the button and the manager
        // exist.
        keyboard?.voiceTouchButton?.let {
            popupManager?.let { it1 ->
                keyboard?.voiceTouchButton?.setVoiceAndPopListener(
                    it1
                )
            }
        }

        keyboard?.apply {
            setKeyBoardSearchListener(this@ShortElfMonitorFragment2)
        }

        searchLayout?.uiEditView?.setTextSize(13f)
        searchLayout?.uiEditView?.setCursorVisible(true)

        // 根据windCode的代码，获层证券信息对象
        val secName: String =
            FundCodeUtil.getSecurityInfo(windCode).shortName ?: ""
        searchLayout?.setHint(ResourceUtils.getString(StringIds.securities_popularity_search_hint))
        // If the intent supplied a code that resolves to a short name, that name is prefilled with
        // the cursor at its end, the box takes focus and a search on the name starts at once.
        // Otherwise only the history is shown.
        if (!TextUtils.isEmpty(windCode) && !TextUtils.isEmpty(secName)) {
            searchLayout?.uiEditView?.setText(secName)
            searchLayout?.uiEditView?.setSelection(secName.length)
            searchLayout?.uiEditView?.requestFocus()
            showRecentSearch()
            if (TextUtils.isEmpty(secName)) {
                recentSearchList?.showHistory()
            } else {
                recentSearchList?.setSearchKey(secName)
                recentSearchList?.startSearch()
            }
        } else recentSearchList?.showHistory()

        searchLayout?.setCancelTextColor(ResourceUtils.getColor(ColorIds.color_txt_blue))

        // 触摸事件
        searchLayout?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // 开始搜索
                showRecentSearch()
            }
            // Returning false leaves the touch unconsumed, so the view still handles it normally
            // (focus, cursor) after the search view opens.
            false
        }
        searchLayout?.uiEditView?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // 开始搜索
                showRecentSearch()
            }
            false
        }
        // The layout, the edit view and the inner EditText each open the search on touch-down. The
        // guard in showRecentSearch keeps these repeated calls cheap.
        searchLayout?.uiEditView?.editText?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // 开始搜索
                showRecentSearch()
            }
            false
        }
        // 获得焦点后延迟显示搜索
        searchLayout?.uiEditView?.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) searchLayout?.uiEditView?.postDelayed(
                {
                    // 开始搜索
                    showRecentSearch()
                }, 50
            )
        }
        // The focus listener above also opens the search, 50 ms after focus arrives. A click opens
        // it immediately.
        searchLayout?.uiEditView?.editText?.setOnClickListener {
            // 开始搜索
            showRecentSearch()
        }

        // EditView事件
        searchLayout?.setTextChangeListener(object :
            SearchLayout.TextChangeListener {
            // Each text change opens the search view if needed. Empty text falls back to the
            // history; any other text becomes the search key for a new search.
            override fun onTextChange(argText: String) {
                // 开始搜索
                showRecentSearch()

                // 搜索关键字
                if (TextUtils.isEmpty(argText)) {
                    recentSearchList?.showHistory()
                } else {
                    recentSearchList?.setSearchKey(argText)
                    recentSearchList?.startSearch()
                }
            }

            override fun onClear() {
                recentSearchList?.showHistory()
            }

            // Cancel returns to the home layout, hides both the system and the custom keyboard,
            // and clears windCode in the adapter. It then selects the last row of the monitor
            // list, whose index is adapter.count - 1.
            override fun cancel() {
                // 隐藏最近搜索列表
                recentSearchList?.visibility = View.GONE
                homeLayout?.visibility = View.VISIBLE
                // 隐藏键盘
                hideSoftInput()
                keyboard?.hideKeyboard()
                windCode = ""
                adapter.setWindCode(windCode)
                // 移动短线精灵的List到最后一项
                view?.findViewById<ListView>(ViewIds.listview)?.setSelection(adapter.count - 1)
                searchShowing = false
            }
        })

        // The delete button only clears the selected code while the search list is hidden. While
        // searching, it just clears the text.
        searchLayout?.setRightDeleteButtonListener {
            if (recentSearchList?.visibility == View.GONE) {
                windCode = ""
                adapter.setWindCode(windCode)
                // 移动短线精灵的List到最后一项
                view?.findViewById<ListView>(ViewIds.listview)?.setSelection(adapter.count - 1)
            }
        }
        // 最近搜索和智能列表
        recentSearchList?.setSearchResultFilterListener(SearchResultFilter())
        // Picking a result makes it the current code for the trend controller and the adapter, and
        // shows its name in the box. It also saves the code, name and type as a recent search,
        // then returns to the home layout.
        recentSearchList?.setOnItemClickListener { bondStockDistributionViewModel: BondStockDistributionViewModel ->
            // 当点击了搜索的一个项目
            windCode = bondStockDistributionViewModel.getWindCode()
            trendController.changeWindCode(windCode)
            searchLayout?.uiEditView?.setText(bondStockDistributionViewModel.getName())

            recentSearchList?.visibility = View.GONE
            homeLayout?.visibility = View.VISIBLE
            keyboard?.hideKeyboard()
            adapter.setWindCode(windCode)

            StockSearchListView.saveRecentSearch(
                bondStockDistributionViewModel.getWindCode(),
                bondStockDistributionViewModel.getName(), bondStockDistributionViewModel.getType()
            )
            searchLayout?.setCancelTextVisibility(View.GONE)

            searchShowing = false
        }
    }

    /**
     * 显示最近搜索的视图，隐藏其他界视图
     */
    private fun showRecentSearch() {
        // Both the flag and the list's visibility must be true to skip the work, so a list hidden
        // by other means is reopened.
        if (searchShowing && recentSearchList?.visibility == View.VISIBLE) {
            return
        }
        // 隐藏首页视图
        homeLayout?.visibility = View.GONE
        // 显示最近搜索
        recentSearchList?.visibility = View.VISIBLE
        // 显示搜索取消按钮
        searchLayout?.setCancelTextVisibility(View.VISIBLE)
        // 刷新最近搜索
        recentSearchList?.showHistory()

        // The action is tracked each time the search view is actually opened, not on the calls the
        // guard skips.
        UserActionTracker.track(EventNames.actionElfMonitor)

        searchShowing = true

        // The keyboard opens 100 ms later, posted through the edit view. If that view is null, the
        // keyboard is not shown.
        searchLayout?.uiEditView?.postDelayed(
            {
                // 打开键盘
                keyboard?.showKeyboard()
            }, 100
        )
    }

    /**
     * 首页视图隐藏时关闭搜索并返回 false，否则返回 true
     */
    fun canExit(): Boolean {
        // While the home layout is hidden, this call closes the search and returns false, so the
        // caller stays on the screen. Only a second call, with the home layout visible, returns
        // true.
        if (homeLayout?.visibility == View.GONE) {
            recentSearchList?.visibility = View.GONE
            homeLayout?.visibility = View.VISIBLE
            searchLayout?.setCancelTextVisibility(View.GONE)
            searchShowing = false
            return false
        }
        return true
    }

    /**
     * super must run first so that the view and the adapter exist before the fields are looked up
     * and windCode is passed on.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        shortElfMonitorView = view?.findViewById(ViewIds.shortElfMonitorView)
        searchLayout = view?.findViewById(ViewIds.searchLayout)
        keyboardPlace = view?.findViewById(ViewIds.keyboardPlace)
        recentSearchList = view?.findViewById(ViewIds.recentSearchView)
        homeLayout = view?.findViewById(ViewIds.homeLayout)
        // 从intent中读取关注的证券代码
        windCode = activity?.intent?.getStringExtra("windCode") ?: ""
        adapter.setWindCode(windCode)
        initSearchView()
    }

    /**
     * The text from the voice button is used directly as the search key.
     */
    override fun onVoiceButtonInit() {
        keyboard?.voiceTouchButton?.setVoiceTouchEndListener { argText, argLang ->
            recentSearchList?.setSearchKey(argText)
            recentSearchList?.startSearch()
        }
        keyboard?.voiceTouchButton?.setVoiceTouchMoveListener(object :
            VoiceTouchButton.VoiceTouchMoveListener {

            // The move events only forward to the popup manager. A time-out shows a short toast.
            override fun voiceTimeOutEvent() {
                ToastUtils.show(resources.getString(StringIds.voice_time_out), Toast.LENGTH_SHORT)
            }

            override fun moveToRestoreEvent() {
                popupManager?.moveToRestore()
            }

            override fun moveToCancelEvent() {
                popupManager?.moveToCancel()
            }
        })
    }

    /**
     * A code chosen here overrides the incoming one. With windCode empty, the argument passes
     * through unchanged; otherwise super receives the stored windCode instead.
     */
    override fun onWindCodeChange(argWindCode: String) {
        if (TextUtils.isEmpty(windCode)) {
            super.onWindCodeChange(argWindCode)
        } else {
            super.onWindCodeChange(windCode)
        }
    }

    /**
     * Language switching from the keyboard is ignored, as it is for selectCHN.
     */
    override fun selectENG() {

    }

    override fun selectCHN() {

    }

    /**
     * The keyboard's search key reopens the search view rather than starting a query.
     */
    override fun searchEvent() {
        showRecentSearch()
    }

    /**
     * 按证券类型过滤智能搜索结果
     */
    private class SearchResultFilter : RecentSearchListView.SearchResultFilterListener {
        /**
         * A null source is handed to the interface's default filter. Otherwise the items are kept
         * in their original order, each only if its type converts with toInt() to a value
         * SecTypeChecks accepts. A failed conversion is logged and treated as -1.
         */
        override fun filter(source: Vector<BondStockDistributionViewModel>?): Vector<BondStockDistributionViewModel> {
            if (source == null) return super.filter(source)
            val r = Vector<BondStockDistributionViewModel>()
            source.forEach {
                val type: Int = try {
                    it.getType().toInt()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    -1
                }
                if (SecTypeChecks.isSupportedType(type)) ListUtils.add(r, it)
            }
            return r
        }
    }
}
