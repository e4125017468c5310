/*
 * Hosts a tabbed search page: a search field driven by a custom on-screen keyboard, a tab bar, and
 * a ViewPager2 of seven result fragments kept in the same order as tabTitles. onCreate runs setup
 * in a fixed order. Intent extras and fragments come first, then views, keyboard, pager, listeners
 * and tab bar, then view-model observers, and finally a search for any result word passed in. Each
 * text change posts searchRunnable, which hands the normalised text to updateSearchKey, and that
 * reloads the current page only when the word differs from lastSearchKey. Tab taps, swipes and
 * view-model events all move the pager, and onPageSelected pushes the current searchKey into the
 * page being shown.
 */
package windinfo.android.bussiness.search

import ad.model.OrderAdListBean
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.base.BaseFragment
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.init.config.CommonValue
import com.selmetix.init.config.UIScreen
import com.selmetix.init.jump.JumpRouter
import com.selmetix.log.log1.Logger
import databinding.WindSearchBinding
import app.event.EventNames
import eventbus.LiveDataBus
import feature.NewsFeatureHelper
import filter.InputCharFilter
import kotlin.math.abs
import login.LoginManager2
import task.AsyncRunner
import theme.ThemeUtils
import ui.UIEditView
import ui.newkeyboard.SafeKeyboard
import ui.toolbox.simpleTraditionalTrans.ChineseTransUtil
import app.config.ListUtils
import app.config.ResourceUtils2
import windinfo.android.bussiness.search.adapter.SearchPagerAdapter
import windinfo.android.bussiness.search.fragment.AllWindSearchFragment
import windinfo.android.bussiness.search.fragment.EDBWebSearchFragment
import windinfo.android.bussiness.search.fragment.EnterpriseWindSearchFragment
import windinfo.android.bussiness.search.fragment.NewsWebSearchFragment
import windinfo.android.bussiness.search.fragment.NoticeWebSearchFragment
import windinfo.android.bussiness.search.fragment.ReportWebSearchFragment
import windinfo.android.bussiness.search.fragment.StockWindSearchFragment
import windinfo.android.bussiness.search.fragment.base.BaseWebSearchFragment
import windinfo.android.bussiness.search.fragment.base.BaseWindSearchFragment
import windinfo.android.bussiness.search.manager.PopupFromBottomDialogManager
import windinfo.android.bussiness.search.more.WindSearchMoreActivity
import windinfo.android.bussiness.search.scan.WindSearchScanActivity
import windinfo.android.bussiness.search.viewmodel.SearchViewModel
import windinfo.android.common.BaseActivity4WindInfo
import windsearch.R

@Route(path = "/windinfo/search")
class WindSearchActivity : BaseActivity4WindInfo() {
    /**
     * Names of the intent extras read in initData.
     */
    companion object {
        private const val KEY_TAB = "index"
        private const val KEY_SHOWBUTTON = "showbutton"
        private const val KEY_SEARCHWORD = "searchword"
        private const val KEY_SEARCHRESULTWORD = "searchResultWord"

        private const val KEY_ISALICEIN = "aliceIsShow"

    }

    /**
     * Created on first use and scoped to this activity; initObservers subscribes to its
     * moreSearchIndex and selectedTabIndex streams.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }
    /**
     * Reads binding on first access, so touching it before onCreate assigns binding throws
     * UninitializedPropertyAccessException.
     */
    private val mViewpager by lazy {
        binding.viewPager
    }

    private val mAdapter by lazy {
        SearchPagerAdapter(this)
    }
    /**
     * Created in onCreate before initView, because buildEditText wires the voice button to it only
     * when it is non-null.
     */
    private var popupManager: PopupFromBottomDialogManager? = null

    private lateinit var binding: WindSearchBinding

    private var startTime: Long = 0
    private var aliceShow: Boolean = false
    /**
     * Index reported by the voice button together with its recognised text.
     */
    var voiceSearchIndex = 0

    private var keyboard: SafeKeyboard? = null
    private var searchEdit: UIEditView? = null
    private var redirectBean: OrderAdListBean? = null
    /**
     * Pointer position at ACTION_DOWN, used by dispatchTouchEvent to choose between paging and
     * scrolling; reset to 0 on ACTION_UP and other actions.
     */
    private var touchStartX = 0f
    private var touchStartY = 0f
    /**
     * initialTab is the tab requested through KEY_TAB (default 1). currentTab is the last tab the
     * user switched to from the bar, and the login dialog returns there on dismiss.
     */
    private var initialTab = 1
    private var currentTab = 1
    private var showButton = true

    /**
     * searchKey is the word the fragments receive, and lastSearchKey is the last word that
     * triggered a reload, so a repeated word is ignored. searchHint and resultWord come from the
     * intent and are empty when absent.
     */
    private var searchKey = ""
    private var searchHint = ""
    private var resultWord = ""
    private var lastSearchKey = ""
    /**
     * Labels in pager order. Index 6 is the tab that requires login, and onPageSelected ignores
     * positions outside this list.
     */
    private val tabTitles = arrayListOf(
        ResourceUtils2.getString(R.string.all),
        ResourceUtils2.getString(R.string.search_stack),
        ResourceUtils2.getString(R.string.search_enterprise),
        ResourceUtils2.getString(R.string.search_news),
        ResourceUtils2.getString(R.string.search_bulletin),
        ResourceUtils2.getString(R.string.search_researchreport),
        ResourceUtils2.getString(R.string.search_edb)
    )
    /**
     * Filled once by initFragments in tabTitles order; the adapter, the tab listener, selectTab
     * and loadSearchFragment all index into it.
     */
    private val fragments = mutableListOf<BaseFragment>()
    /**
     * Page currently shown, set by onPageSelected; updateSearchKey reloads only this page.
     */
    private var pageIndex = 1

    private val hintColor: Int = ResourceUtils2.getThemeColor(
        R.color.wind_neutral_three_text_color_black,
        R.color.wind_neutral_three_text_color_black
    )

    /**
     * Reads the field when it runs, not when it is posted, and passes the text through
     * ChineseTransUtil.tradi2Simple before updateSearchKey; the same instance is reused for every
     * post.
     */
    private val searchRunnable = Runnable {
        searchKey = ChineseTransUtil.tradi2Simple(searchEdit?.text)
        updateSearchKey(searchKey)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        searchEdit = binding.searchEditView
        // The field is not focusable while a result word without a hint was passed in.
        // applyResultWord turns focus back on after filling it.
        searchEdit?.editText?.isFocusable =
            TextUtils.isEmpty(resultWord) || !TextUtils.isEmpty(searchHint)

        keyboard = SafeKeyboard(
            this,
            binding.keyboardContainer,
            R.layout.layout_keyboard_containor,
            R.id.safeKeyboardLetter,
            binding.keyboardRootLayout
        )

        // aliceShow comes from the KEY_ISALICEIN extra; each branch picks a themed drawable pair
        // through ThemeUtils.
        if (aliceShow) {
            binding.searchBar.setBackgroundResource(
                ThemeUtils.getThemeResource(
                    R.drawable.home_index_search_bg_b,
                    R.drawable.home_index_search_bg_w
                )
            )
        } else {
            binding.searchBar.setBackgroundResource(
                ThemeUtils.getThemeResource(
                    R.drawable.wui_search_bar_bg_black,
                    R.drawable.wui_search_bar_bg_white
                )
            )
        }

        binding.tabView.setBottomLineColor(Color.parseColor("#E0464B"))

        // Order matters: buildEditText needs searchEdit and keyboard from above, initViewPager
        // needs the fragments built in initData, and initListeners needs keyboard.
        buildEditText()
        initViewPager()
        initListeners()
        initTabBar()
    }

    private fun buildEditText() {
        searchEdit?.editText?.apply {
            setSingleLine(true)
            // A pixel offset is paired with COMPLEX_UNIT_PX so the size is not scaled a second
            // time.
            val size = context.resources.getDimensionPixelOffset(R.dimen.normal_content_font_size)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
            setHintTextColor(hintColor)
            // Focus is requested only on normal screens; on large or side-by-side layouts the
            // field waits for a tap.
            if (!UIScreen.isLargeOrSideBySide(this@WindSearchActivity)) {
                requestFocus()
            }
            (layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(
                    RelativeLayout.CENTER_VERTICAL
                )
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        searchEdit?.apply {
            setInputType(InputType.TYPE_CLASS_TEXT)
            setHintTextColor(Color.GRAY)
            if (CommonValue.styleType === CommonValue.StyleType.STYLE_BLACK) {
                setTextColor(ResourceUtils2.getColor(R.color.wind_neutral_normal_text_color_black))
            } else {
                setTextColor(ResourceUtils2.getColor(R.color.wind_neutral_normal_text_color_white))
            }
            // Clearing the text keeps the cursor in the field.
            setRightDeleteButton { _, _ ->
                requestFocus()
            }
            setRightScanButton { _, _ ->
                openScanPage()
            }
        }

        searchEdit?.editText?.apply {
            // Assigning filters replaces any the EditText already had; LengthFilter caps input at
            // 100 characters.
            filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(100),
                InputCharFilter()
            )
        }

        // Precedence: a hint word from the intent wins, then a result word is placed as real text,
        // otherwise the default hint is used. The result-word branch leaves the hint unset, and
        // applyResultWord depends on that.
        if (!TextUtils.isEmpty(searchHint)) {
            searchEdit?.setHint(searchHint)
        } else if (!TextUtils.isEmpty(resultWord)) {
            searchEdit?.setText(resultWord)
        } else {
            searchEdit?.setHint(getString(R.string.edit_hint))
        }

        // Attaches the custom keyboard to the inner EditText so that its keys and its search key
        // act on this field.
        keyboard?.putEditText(searchEdit?.editText)
        // Voice input is hooked up only when the keyboard exposes a voice button and popupManager
        // exists.
        if (keyboard?.voiceTouchButton != null && popupManager != null && keyboard != null) {
            keyboard?.voiceTouchButton?.setVoiceAndPopListener(popupManager!!)
        }
    }

    /**
     * Seven fragments in tabTitles order. The stock fragment receives the subIndex extra, or 0
     * when it is missing.
     */
    private fun initFragments() {
        fragments.add(AllWindSearchFragment())
        val stockFragment = StockWindSearchFragment().apply {
            initIndex(intent?.getIntExtra("subIndex", 0) ?: 0)
        }
        fragments.add(stockFragment)
        fragments.add(EnterpriseWindSearchFragment())
        fragments.add(NewsWebSearchFragment())
        fragments.add(NoticeWebSearchFragment())
        fragments.add(ReportWebSearchFragment())
        fragments.add(EDBWebSearchFragment())
    }

    fun initTabBar() {
        binding.tabView.apply {
            setVisibleArrow(false)
            setForceWrapContent(true)
            setPaddingLR(SizeUtils.dp2px(4F))
            addItem(tabTitles)

            // Tab taps move the pager without animation and record currentTab. Tapping index 6
            // while logged out shows the login dialog instead and leaves the pager where it was.
            setItemSelectListener { _, index ->
                Logger.getInstance().writeLog("windSearch", "当前tab:$index")
                ListUtils.getOrNull(fragments, index)?.let {

                    if (index == 6 && !LoginManager2.getInstance().isLogin()) {
                        showTabSwitchDialog()
                        return@setItemSelectListener
                    }
                    Logger.getInstance()
                        .writeLog("windSearch", "切换tab")

                    mViewpager?.setCurrentItem(index, false)
                    currentTab = index
                }
            }
            // If the bar already sits on the login-only tab while logged out, the delayed initial
            // jump below is skipped.
            if (selectedIndex == 6 && !LoginManager2.getInstance().isLogin()) {
                return
            }
            // Selects the initial tab after 100 ms. An out-of-range initialTab falls back to 2;
            // for example, 9 with seven fragments selects tab 2.
            AsyncRunner.getInstance(null).postDelayed(Runnable {
                setIndex(
                    if (initialTab < fragments.size) initialTab
                    else 2,
                    true
                )
            }, 100)

        }

    }

    private fun initViewPager() {
        mAdapter.setFragments(this.fragments)
        mViewpager?.adapter = mAdapter
        // A limit equal to the page count keeps every created page attached, so switching tabs
        // does not recreate fragments.
        mViewpager?.offscreenPageLimit = fragments.size
        mViewpager?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Every page change, whether by swipe, tab tap or selectTab, syncs the tab bar,
                // stores pageIndex and reloads that page with the current searchKey.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    ListUtils.getOrNull(tabTitles, position)?.let {
                        binding.tabView.setIndex(position)
                        pageIndex = position
                        loadSearchFragment(position)
                    }
                }
            }
        )
    }

    private fun initData() {
        intent?.let {
            // Defaults: tab 1, buttons shown, no redirect, and no Alice-style background.
            initialTab = it.getIntExtra(KEY_TAB, 1)
            showButton = it.getBooleanExtra(KEY_SHOWBUTTON, true)
            // Both branches yield null when the extra is missing; the typed overload exists only
            // from API 33.
            redirectBean =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(
                        "redirectCommand",
                        OrderAdListBean::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra("redirectCommand") as OrderAdListBean?
                }

            // Missing extras become empty strings, which the later TextUtils.isEmpty checks treat
            // as absent.
            searchHint = it.getStringExtra(KEY_SEARCHWORD) ?: ""
            resultWord = it.getStringExtra(KEY_SEARCHRESULTWORD) ?: ""
            aliceShow = it.getBooleanExtra(KEY_ISALICEIN, false)
        }

        // Fragments must exist before initView hands this list to the pager adapter.
        initFragments()
    }

    private fun initListeners() {
        // A true value on this channel hides the custom keyboard; false is ignored.
        LiveDataBus.get().getChannel("ACTION_HIDE_KEYBOARD", Boolean::class.java)
            .observe(this, Observer {
                if (it) hideKeyboard()
            })

        binding.backButton.setOnClickListener { onBack() }

        keyboard?.setKeyBoardSearchListener(object : SafeKeyboard.KeySearchListener {
            override fun onVoiceButtonInit() {
                // Stores the recognised text straight into searchKey; the field text and
                // lastSearchKey are not touched here.
                keyboard?.voiceTouchButton?.setVoiceTouchEndListener { result, voicesearchIndex ->
                    searchKey = result
                    voiceSearchIndex = voicesearchIndex
                }

                keyboard?.voiceTouchButton?.setVoiceTouchMoveListener(
                    VoiceTouchMoveListener()
                )
            }

            // The keyboard's search key runs the same path as the IME done action.
            override fun searchEvent() {
                submitSearch()
                keyboard?.hideKeyboard()
            }

            override fun selectCHN() {
                UserActionTracker.track(EventNames.windSearchKeyboardChn)
            }

            override fun selectENG() {
                UserActionTracker.track(EventNames.windSearchKeyboardEng)
            }
        })

        searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Text changes never search directly; the work is deferred to searchRunnable.
                AsyncRunner.getInstance(null).post(getSearchRunnable())
            }
        })

        // Only IME_ACTION_DONE submits, but the listener returns true for every action id, so all
        // editor actions are consumed.
        searchEdit?.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitSearch()
                hideKeyboard()
            }
            true
        }
    }

    private fun initObservers() {
        mViewModel.apply {
            // Null emissions are skipped in both observers.
            moreSearchIndex().observe(this@WindSearchActivity, Observer {
                it?.let {
                    openMoreSearchPage(it)
                }
            })
            selectedTabIndex().observe(this@WindSearchActivity, Observer {
                it?.let {
                    selectTab(it)
                }
            })
        }
    }

    /**
     * Passes the current searchKey, not the live field text, together with the requested index.
     */
    fun openMoreSearchPage(index: Int) {
        val intent =
            Intent(this@WindSearchActivity, WindSearchMoreActivity::class.java).apply {
                putExtra("SEARCH_KEY", searchKey)
                putExtra("SEARCH_INDEX", index)
            }
        startActivity(intent)
    }

    fun openScanPage() {
        startActivity(Intent(this@WindSearchActivity, WindSearchScanActivity::class.java))

    }

    /**
     * Only moves the pager, and onPageSelected then syncs the tab bar and runs the search. Indexes
     * with no fragment are ignored.
     */
    private fun selectTab(index: Int) {
        binding.tabView
        ListUtils.getOrNull(fragments, index)?.let {
            mViewpager?.setCurrentItem(index, false)
        }
    }

    fun getAdapter(): SearchPagerAdapter {
        return mAdapter
    }

    fun getSearchRunnable(): Runnable {
        return searchRunnable
    }

    fun getViewModel(): SearchViewModel {
        return mViewModel
    }

    fun getViewPager(): ViewPager2? {
        return mViewpager
    }

    fun isShowButton(): Boolean {
        return showButton
    }

    fun hideKeyboard() {
        keyboard?.hideKeyboard()
    }

    /**
     * Acts only when the field is empty but shows a hint. A redirect command from the intent opens
     * through JumpRouter; otherwise the hint word becomes the text and the first tab is shown.
     * When the field already has text, nothing happens, because text changes have already
     * searched.
     */
    fun submitSearch() {
        if (TextUtils.isEmpty(searchEdit?.text) &&
            !TextUtils.isEmpty(searchEdit?.editText?.hint)
        ) {
            if (!TextUtils.isEmpty(redirectBean?.redirectCommand)) {
                JumpRouter.jump(this, redirectBean?.redirectCommand, "webshell")
            } else {
                setSearchText(searchHint, true)
                selectTab(0)
            }
        }

    }

    override fun onBack() {
        // The custom keyboard is hidden before the activity finishes.
        hideKeyboard()
        finish()
    }

    // region 生命周期
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideNavigationBar(true) // 隐藏导航栏
        // initData must run before initView, which reads the extras it stores.
        binding = WindSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        hideSoftInput()

        // Must precede initView so that buildEditText can attach the voice button to it.
        popupManager = PopupFromBottomDialogManager(this)

        initView()
        initObservers()
        startTime = System.currentTimeMillis()
        // Runs after initView, because it inspects the field that buildEditText filled.
        applyResultWord()
        UserActionTracker.track("ACTION_SEARCH_IN")
    }
    //endregion

    fun applyResultWord() {
        // Matches the branch in buildEditText that put resultWord in as text without a hint. It
        // sets the text again with fromHint so the search fires, shows the first tab and restores
        // the focusability disabled in initView.
        if (!TextUtils.isEmpty(searchEdit?.text) &&
            TextUtils.isEmpty(searchEdit?.editText?.hint)
        ) {
            setSearchText(resultWord, true)
            selectTab(0)
            searchEdit?.editText?.isFocusable = true
            searchEdit?.editText?.isFocusableInTouchMode = true
        }
    }

    override fun onPause() {
        // Keyboard is hidden before the base pause handling.
        hideKeyboard()
        super.onPause()
    }

    /**
     * Swiping is enabled only while the horizontal distance from the down point exceeds the
     * vertical one. For example, down at (100,100) and move to (160,120) gives 60 > 20, so paging
     * is on; moving to (110,180) gives 10 < 80, so it is off.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x
                touchStartY = ev.y
            }

            MotionEvent.ACTION_UP -> {
                touchStartX = 0f
                touchStartY = 0f
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x
                val moveY = ev.y
                val deltaX = abs(touchStartX - moveX)
                val deltaY = abs(touchStartY - moveY)

                mViewpager?.isUserInputEnabled = deltaX > deltaY
            }

            else -> {
                touchStartX = 0f
                touchStartY = 0f
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Replaces the fragment's arguments with a Bundle holding searchKey under "searchText". It
     * then starts a native search or reloads a web search, depending on the base class; an index
     * with no fragment only logs.
     */
    fun loadSearchFragment(tabIndex: Int) {
        val fragment = ListUtils.getOrNull(fragments, tabIndex)
        Logger.getInstance().writeLog(
            "windSearch",
            "searchFragment - > tabIndex=$tabIndex,searchFieldText=${searchKey},${fragment != null}"
        )
        fragment?.let {
            val args = Bundle()
            args.putString("searchText", searchKey)
            it.arguments = args
            (fragment as? BaseWindSearchFragment)?.startSearch()
            (fragment as? BaseWebSearchFragment)?.reloadSearch()
        }
    }

    /**
     * Compares against lastSearchKey, not searchKey. The voice listener writes searchKey directly,
     * so this check is the one that prevents duplicate reloads. Keyword chips are updated only
     * outside the lite version.
     */
    fun updateSearchKey(searchText: String) {
        Logger.getInstance()
            .writeLog(
                "windSearch",
                "lastSearchKey=$lastSearchKey,当前搜索词=$searchText"
            )

        if (lastSearchKey != searchText) {
            searchKey = searchText
            lastSearchKey = searchText
            loadSearchFragment(tabIndex = pageIndex)
            if (!NewsFeatureHelper.isLiteVersion()) {
                binding.keywordView.setKeyword(searchText)
            }
        }
    }


    fun setSearchText(key: String, fromHint: Boolean = false) {
        // fromHint clears lastSearchKey so the posted searchRunnable always sees a new word. For
        // example, lastSearchKey "abc" and setSearchText("abc", true) give "" != "abc", so the
        // page reloads. Without fromHint, lastSearchKey already equals key, and a word the
        // runnable's conversion leaves unchanged is skipped.
        lastSearchKey = if (fromHint) "" else key
        searchEdit?.setText(key)
        if (!TextUtils.isEmpty(key)) {
            // The cursor moves to the end of the new text; an empty key skips this.
            searchEdit?.setSelection(key.length)
        }
    }

    fun showTabSwitchDialog() {
        // The pager and tab bar are reset to currentTab when the dialog closes, however it was
        // dismissed.
        LoginManager2.getInstance().showLoginDialog(this).setOnDismissListener {
            mViewpager?.setCurrentItem(currentTab, false)
            binding.tabView.setIndex(currentTab)
        }
    }

}
