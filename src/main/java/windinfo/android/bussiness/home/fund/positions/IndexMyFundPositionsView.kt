/*
 * Shows a home-screen card with the user's fund positions in two tabs: index 0 is the wind-account
 * tab and index 1 is the all-accounts tab. requestData fetches positions through ChatSendSource.
 * bindFundData stores the message body and picks a tab. refreshPositionViews then fills the
 * totals, a list of up to five positions and the flipper messages from that stored body. The
 * shared state is currentTab, messageBody, the current adapter and amountVisible, which also marks
 * the eye toggle. A WebIndexMyFund event only sets refreshPending, so the next onBind or
 * onSkyConnected fetches without the local cache.
 */
package windinfo.android.bussiness.home.fund.positions

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.HideReturnsTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.selmetix.base.cache.F5Session
import com.selmetix.eagle.useraction.UserAction
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger

import fundaccount.ChatSendSource
import fundaccount.FundAccountListener
import fundaccount.FundPositionRouter

import app.ids.StringRes2
import app.ids.DrawableRes2
import app.ids.ColorIds

import flipper.MessageParser

import databinding.IndexMyFundPositionsBinding

import app.config.ListUtils
import app.config.ResourceUtils2
import app.config.ResourceStrings
import app.config.NumberUtils2
import app.config.ToastUtils2
import app.config.FriendCategoryQueryModel
import app.config.JsonUtils2

import org.greenrobot.eventbus.ThreadMode

import theme.ColorUtils2
import theme.ThemeUtils

import eventbus.EventCenter
import eventbus.EventSubscribe

import wind.android.f9.viewmodel.fund.auth.FundAuthManager

import windinfo.android.bussiness.home.base.HomeComponentView
import windinfo.android.bussiness.home.fund.model.MyFundPositionsOutput
import windinfo.android.bussiness.shell.model.WebIndexMyFund

import money.formatAmount
import money.parseAmount

/**
 * Home card view that also handles its own clicks. Both constructors inflate the layout in
 * initView, so every binding field is ready before any data callback runs.
 */
class IndexMyFundPositionsView : HomeComponentView, View.OnClickListener {

    //设置tab按钮的title
    private val tabTitles = listOf<String>(ResourceStrings.getString2(StringRes2.index_myfund_positions_windaccount_title),ResourceStrings.getString2(StringRes2.index_myfund_positions_fullaccount_title))

    //当前选中的tab下标
    private var currentTab : Int = 0 //默认选中0号

    /**
     * Index of the wind-account tab; it is never reassigned, so it stays 0.
     */
    private var windCount : Int = 0
    private val allCount : Int = 1
    /**
     * Returns allCount (1), the index of the all-accounts tab, which refreshPositionViews compares
     * against; the catch falls back to 0.
     */
    val ALLCOUNT:Int
        get() {
            try {
                return allCount
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
                return 0
            }
        }

    /**
     * Returns windCount (0), the index of the wind-account tab, which list clicks, tab tracking,
     * onFunctionClick and onClick compare against.
     */
    val WINDCOUNT:Int
        get() {
            try {
                return windCount
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
                return 0
            }
        }

    /**
     * Stays null only until initView inflates it; every access uses ?. so a failed inflate turns
     * the UI calls into no-ops.
     */
    private var binding:IndexMyFundPositionsBinding? = null

    //接口数据保存
    private var messageBody: MyFundPositionsOutput.MessageBodyBean? = null

    /**
     * Rebuilt from empty on each content refresh, then handed whole to the flipper through
     * setData.
     */
    private var flipperItems: MutableList<MessageParser> = mutableListOf()

    /**
     * Replaced by a new instance on each content refresh in setListViewData. List clicks read rows
     * from it, so the rows they see are the ones currently shown.
     */
    private var adapter :IndexMyFundPositionsAdapter? = null

    /**
     * True while amounts are shown. It starts true to match the HideReturnsTransformationMethod
     * set in initView, and only the eye click flips it.
     */
    private var amountVisible: Boolean = true
    /**
     * Set by onDataReceived and cleared by either request callback. While true, onBind and
     * onSkyConnected ask for data with localCache false instead of true.
     */
    private var refreshPending = false

    constructor(context: Context):super(context){
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet):super(context, attrs) {
        initView(context)
    }

    fun initView(context: Context) {
        // Clears the auth and account data held by FundAuthManager before any request, so stale
        // values from an earlier use are not shown.
        try {
            createCompactHeader()
            //设置首页View的标题
            setTitle(ResourceStrings.getString2(StringRes2.index_myfund_positions_title))
            //数据先置为默认状态
            FundAuthManager.getInstance().setAuthData(null)
            FundAuthManager.getInstance().setAccountData(null)
            // Inflates with attachToParent true, so the layout becomes this view's child at once.
            binding = IndexMyFundPositionsBinding.inflate(LayoutInflater.from(context),this, true)
            binding?.tabView?.apply {
                setPaddingLR(0)
                setWrapContent(true)
                setAllowSelectedAnswerClick(true)
                //设置哪个tab，哪个被选中
                setIndex(currentTab)
                addItem(tabTitles)
            }
            binding?.tabView?.setItemSelectListener { title, index ->
                onTabSelected(title, index)
            }
            binding?.tvEmptyAction?.setOnClickListener(this)
            binding?.layoutAccountEntry?.setOnClickListener(this)
            binding?.ivEye?.setOnClickListener(this)
            binding?.tvLatestIncome?.setOnClickListener(this)
            binding?.tvLatestIncomeLabel?.setOnClickListener(this)
            binding?.tvTotalIncome?.setOnClickListener(this)
            binding?.tvTotalIncomeLabel?.setOnClickListener(this)

            binding?.ivEye?.setImageResource(ThemeUtils.getThemeResId(DrawableRes2.icon_my_fund_eye_show_b, DrawableRes2.icon_my_fund_eye_show_w))
            // The HideReturnsTransformationMethod singleton on these three views is the "amounts
            // visible" marker. refreshPositionViews compares against getInstance() to choose value
            // colors, and the eye click swaps it for FriendCategoryQueryModel.
            binding?.tvMarketValue?.transformationMethod = HideReturnsTransformationMethod.getInstance();
            binding?.tvLatestIncome?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding?.tvTotalIncome?.transformationMethod = HideReturnsTransformationMethod.getInstance();

            //设置循环切换UI信息框滚动时间
            binding?.flipperMessages?.flipInterval = 5000

            binding?.layoutCard?.background = ResourceUtils2.getThemeDrawable(DrawableRes2.bg_card_fund_position_black,DrawableRes2.bg_card_fund_position_white)

            // On the wind tab, a row opens a detail page chosen by productType: "2" opens product
            // detail, "3" opens company product detail with companyCode, and anything else opens
            // the default detail. On the all-accounts tab, every shown code goes into F5Session
            // and the tapped position is passed to the detail route.
            binding?.lvPositions?.setOnItemClickListener { parent, view, position, id ->
                try {
                    // A tap that arrives before any data was bound finds no adapter and is
                    // ignored.
                    val adapter = adapter ?: return@setOnItemClickListener
                    var list = mutableListOf<String>()
                    if (currentTab == WINDCOUNT){
                        if (NumberUtils2.isEqual(adapter.getItemData(position).productType,"2")){
                            FundPositionRouter.getInstance().openProductDetail(context,adapter.getItemData(position).productCode,adapter.getItemData(position).productName)
                        }else if (NumberUtils2.isEqual(adapter.getItemData(position).productType,"3")){
                            FundPositionRouter.getInstance().openCompanyProductDetail(context,adapter.getItemData(position).productCode,adapter.getItemData(position).productName,adapter.getItemData(position).companyCode)
                        }else{
                            FundPositionRouter.getInstance().openDefaultProductDetail(context,adapter.getItemData(position).productCode,adapter.getItemData(position).productName)
                        }
                        UserAction.getInstance().recordAction("922601751078")
                    }else{
                        // Collects codes from the adapter, which holds at most five rows because
                        // setListViewData uses take(5). Tapping row 3 of five shown items sends
                        // five codes and position 3.
                        repeat(adapter.getDataList().size){
                            ListUtils.add(list,adapter.getItemData(it).productCode,)
                        }
                        F5Session.getInstance().setCodeList(list.toTypedArray())
                        ARouter.getInstance().build("/F5Adapter/f5detail").withInt("position", position).navigation()
                        UserAction.getInstance().recordAction("922601751073")
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }

    /** 切换tab（全部 / 万得账户） */
    private fun onTabSelected(title: String?, index: Int) {
        try {
            if (currentTab == index) {
                return
            }
            // Must come before the redraw: from now on bindFundData keeps the user's tab instead
            // of switching to the default.
            ChatSendSource.getInstance().setTabManuallySelected(true)
            currentTab = index
            refreshPositionViews(index)
            if (currentTab == WINDCOUNT) {
                UserAction.getInstance().recordAction("922601751075")
            } else {
                UserAction.getInstance().recordAction("922601751070")
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }

    /**
     * Redraws for whatever index the tab view reports, or 0 when the binding is missing.
     * currentTab is not changed here, so callers depend on it already matching, as onTabSelected
     * ensures.
     */
    fun refreshSelectedTab() {
        try {
            val currentIndex = binding?.tabView?.takeIf { it != null }?.selectedIndex ?: 0
            refreshPositionViews(currentIndex)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }

    /** 处理基金账户仓位数据回调 */
    private fun bindFundData(data: MyFundPositionsOutput?) {
        try {
            messageBody = data?.messageBody
            if (messageBody == null) {
                return
            }
            val allAccountAsset = messageBody?.allAccountAsset
            val windAsset = messageBody?.windAsset
            // Automatic tab choice applies only while the user has not picked a tab. It selects
            // wind (0) only when all-accounts is empty and wind is not. Examples: all=[], wind=[a]
            // gives 0; all=[x], wind=[] gives 1; both empty gives 1, which shows the upload
            // prompt.
            if (ListUtils.isEmpty(allAccountAsset) && ListUtils.isNotEmpty(windAsset)) {
                if (!ChatSendSource.getInstance().isTabManuallySelected()) {
                    // The tab view, currentTab and the redraw are set together so the highlighted
                    // tab, click routing and content stay in step.
                    binding?.tabView?.setIndex(0)
                    currentTab = 0
                    refreshPositionViews(0)
                } else {
                    refreshSelectedTab()
                }} else {
                if (!ChatSendSource.getInstance().isTabManuallySelected()) {
                    binding?.tabView?.setIndex(1)
                    currentTab = 1
                    refreshPositionViews(1)
                } else {
                    refreshSelectedTab()
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }

    /**请求数据*/
    fun requestData(localCache: Boolean) {
        try {
            ChatSendSource.getInstance().requestPositions(object : FundAccountListener {
                override fun onSuccess(data: MyFundPositionsOutput, localCache: Boolean) {
                    try {
                        // A successful reply shows the card and tabs even if the body later turns
                        // out null; the show is posted, so it runs after bindFundData in this
                        // callback.
                        setUINoData(true)
                        refreshPending = false
                        LogHelper.i(IndexMyFundPositionsView::class.java.simpleName, "基金账户___缓存:$localCache --- 内容: ${JsonUtils2.toJson(data)}")
                        bindFundData(data)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView\$requestData\$1", e)
                    }
                }

                override fun onFailure() {
                    try {
                        // Failure hides the whole component along with the tab bar.
                        setUINoData(false)
                        refreshPending = false
                        LogHelper.i(IndexMyFundPositionsView::class.java.simpleName, "基金账户___error")
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView\$requestData\$1", e)
                    }
                }
            }, localCache)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }

    //切换视图
    private fun refreshPositionViews(index: Int) {
        try {
            // The inner catch handles ordinary exceptions by printing and saving them; the outer
            // catch only sees Throwables that are not Exceptions.
            try {
                if (messageBody == null) {
                    return
                }
                val allAccountAsset = messageBody?.allAccountAsset
                val windAsset = messageBody?.windAsset
                if (index == ALLCOUNT) {
                    if (ListUtils.isEmpty(allAccountAsset)) {
                        binding?.layoutEmpty?.visibility = View.VISIBLE
                        binding?.layoutContent?.visibility = View.GONE
                        binding?.tvEmptyMessage?.text = ResourceStrings.getString2(StringRes2.index_myfund_positions_upload)
                        binding?.tvEmptyAction?.text = ResourceStrings.getString2(StringRes2.index_myfund_positions_upload_btn)
                    } else {
                        binding?.layoutEmpty?.visibility = View.GONE
                        binding?.layoutContent?.visibility = View.VISIBLE
                        // Each total goes through toString, parseAmount and then formatAmount, so
                        // the formatting is shared by both tabs and by the three amount fields.
                        binding?.tvMarketValue?.text = (parseAmount(messageBody?.allAccountMarketValue.toString()).formatAmount())
                        binding?.tvLatestIncome?.text = (parseAmount(messageBody?.allAccountLastedIncome.toString()).formatAmount())
                        // Color follows visibility. While the visible marker is set, the value
                        // picks its color through ColorUtils2.getValueColor. While hidden, it uses
                        // the neutral theme color, matching what the eye click applies.
                        if (binding?.tvLatestIncome?.transformationMethod == HideReturnsTransformationMethod.getInstance()){
                            binding?.tvLatestIncome?.setTextColor(ColorUtils2.getValueColor(messageBody?.allAccountLastedIncome.toString()))
                            } else{
                            binding?.tvLatestIncome?.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black,ColorIds.wind_neutral_normal_text_color_white))
                            }
                        binding?.tvTotalIncome?.text = (parseAmount(messageBody?.allAccountTotalIncome.toString()).formatAmount())
                        if (binding?.tvTotalIncome?.transformationMethod == HideReturnsTransformationMethod.getInstance()){
                            binding?.tvTotalIncome?.setTextColor(ColorUtils2.getValueColor(messageBody?.allAccountTotalIncome.toString()))
                        } else{
                            binding?.tvTotalIncome?.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black,ColorIds.wind_neutral_normal_text_color_white))
                        }
                        setListViewData(index)
                        // The same status sets both the sync text and the latest-income label. A
                        // status outside 0 to 2 leaves both texts as they were.
                        setSyncStatusText(messageBody?.allAccountSyncStatus, binding?.tvSyncStatus)
                        //设置同步状态文案
                        setSyncStatusText(messageBody?.allAccountSyncStatus, binding?.tvLatestIncomeLabel)
                        val latestLabel = binding?.tvLatestIncomeLabel?.text
                        // The all-accounts tab offers no latest-income navigation (see onClick),
                        // so a trailing "＞" left by a wind-tab render or an unchanged status is
                        // removed.
                        if (latestLabel != null && latestLabel.endsWith("＞")) {
                            binding?.tvLatestIncomeLabel?.text = latestLabel.subSequence(0, latestLabel.length - 1)
                        }

                        binding?.tvTotalIncomeLabel?.text = ResourceStrings.getString2(StringRes2.index_myfund_positions_hold_earning)
                        // The flipper is rebuilt from scratch each time, so switching tabs never
                        // leaves messages from the other tab.
                        flipperItems.clear()
                        flipperItems.add(
                            MessageParser(ResourceStrings.getString2(StringRes2.index_myfund_positions_overview), ResourceStrings.getString2(StringRes2.index_myfund_positions_watch_earning), FundPositionRouter.getInstance().getAllAccountEarningLink())
                        )
                        binding?.flipperMessages?.setData(flipperItems)
                    }
                }else {
                    if (ListUtils.isEmpty(windAsset)) {
                        binding?.layoutEmpty?.visibility = View.VISIBLE
                        binding?.layoutContent?.visibility = View.GONE
                        binding?.tvEmptyMessage?.text = ResourceStrings.getString2(StringRes2.index_myfund_positions_no_buy)
                        binding?.tvEmptyAction?.text = ResourceStrings.getString2(StringRes2.index_myfund_positions_watch_btn)
                    } else {
                        binding?.layoutEmpty?.visibility = View.GONE
                        binding?.layoutContent?.visibility = View.VISIBLE
                        binding?.tvMarketValue?.text = (parseAmount(messageBody?.windTotalMarketValue.toString()).formatAmount())
                        binding?.tvLatestIncome?.text = (parseAmount(messageBody?.windLastedIncome.toString()).formatAmount())
                        if (binding?.tvLatestIncome?.transformationMethod == HideReturnsTransformationMethod.getInstance()){
                            binding?.tvLatestIncome?.setTextColor(ColorUtils2.getValueColor(messageBody?.windLastedIncome.toString()))
                        } else{
                            binding?.tvLatestIncome?.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black,ColorIds.wind_neutral_normal_text_color_white))
                        }
                        binding?.tvTotalIncome?.text = (parseAmount(messageBody?.windTotalIncome.toString()).formatAmount())
                        if (binding?.tvTotalIncome?.transformationMethod == HideReturnsTransformationMethod.getInstance()){
                            binding?.tvTotalIncome?.setTextColor(ColorUtils2.getValueColor(messageBody?.windTotalIncome.toString()))
                        } else{
                            binding?.tvTotalIncome?.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black,ColorIds.wind_neutral_normal_text_color_white))
                        }
                        setListViewData(index)
                        setSyncStatusText(messageBody?.windSyncStatus, binding?.tvSyncStatus)
                        //设置同步状态文案
                        setSyncStatusText(messageBody?.windSyncStatus, binding?.tvLatestIncomeLabel)
                        // The check stops a second "＞" when setSyncStatusText left the previous
                        // label in place. For example, status 3 after an earlier wind render keeps
                        // "…＞" as it is.
                        if (binding?.tvLatestIncomeLabel?.text?.endsWith("＞") != true) {
                            binding?.tvLatestIncomeLabel?.append("＞")
                        }
                        // On the wind tab, "＞" on both labels signals the navigation that onClick
                        // offers only for this tab.
                        binding?.tvTotalIncomeLabel?.text = ResourceStrings.getString2(StringRes2.index_myfund_positions_all_earning) + "＞"
                        flipperItems.clear()
                        flipperItems.add(
                            MessageParser(ResourceStrings.getString2(StringRes2.index_myfund_positions_overview), ResourceStrings.getString2(StringRes2.index_myfund_positions_watch_wind_earning), FundPositionRouter.getInstance().getWindEarningLink())
                        )
                        // A trading alert with the in-transit order count is added only when the
                        // count is above zero. A count of 2 gives two flipper items, 0 gives one.
                        if (messageBody?.transitOrderCount!! > 0) {
                            val windowDealCount = String.format(
                                ResourceStrings.getString2(StringRes2.index_myfund_positions_watch_wind_watch_deal),
                                messageBody?.transitOrderCount.toString()
                            )
                            flipperItems.add(
                                MessageParser(ResourceStrings.getString2(StringRes2.index_myfund_positions_trading_alert), windowDealCount, FundPositionRouter.getInstance().getTransitOrderLink())
                            )
                        }
                        binding?.flipperMessages?.setData(flipperItems)
                    }
                }
                // A new adapter is created on each content refresh, so the current eye state is
                // applied again. On the empty branch the old adapter is updated instead.
                adapter?.setAmountVisible(amountVisible)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(javaClass.getName(), e)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }

    /**
     * Builds a new adapter holding the first five items of the chosen list. index == WINDCOUNT
     * uses windAsset and anything else uses allAccountAsset, the reverse test of
     * refreshPositionViews with the same outcome for 0 and 1.
     */
    private fun setListViewData(index: Int) {
        try {
            adapter = IndexMyFundPositionsAdapter(context)

            if (index == WINDCOUNT){
                adapter?.setData(messageBody?.windAsset!!.take(5))
            }else{
                adapter?.setData(messageBody?.allAccountAsset!!.take(5))
            }
            binding?.lvPositions?.adapter = adapter
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }

    /** 设置同步状态文案 */
    fun setSyncStatusText(
        status: Int?,
        textView: TextView?
    ) {
        try {
            when (status) {
                0 -> {
                    textView?.text = ResourceStrings.getString2(StringRes2.index_mypos_yesterday_earn)
                }

                1 -> {
                    textView?.text = ResourceStrings.getString2(StringRes2.index_mypos_today_earn)
                }

                2 -> {
                    val spannableStringBuilder = SpannableStringBuilder()
                    val firstPart = createSizedTitle(ResourceStrings.getString2(StringRes2.index_mypos_today_earn), 13)
                    val secondPart = createSizedTitle(ResourceStrings.getString2(StringRes2.index_mypos_today_earn_updated), 11)
                    spannableStringBuilder.append(firstPart)
                    spannableStringBuilder.append(secondPart)
                    textView?.text = spannableStringBuilder
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }

    // 工具方法：创建 SpannableString
    fun createSizedTitle(title: String, textSize: Int): CharSequence? {
        try {
            val spannableString = SpannableString(title)
            spannableString.setSpan(AbsoluteSizeSpan(textSize, true), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
            return null
        }
    }

    /**
     * Posts the change to the view's message queue, so it runs on the UI thread after the current
     * callback finishes.
     */
    private fun setUINoData(boolean: Boolean) {
        try {
            post {
                applyNoDataState(boolean)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }

    /**
     * True shows the tab bar and the component; false hides both.
     */
    private fun applyNoDataState(boolean: Boolean) {
        try {
            if (boolean){
                binding?.tabView?.visibility = View.VISIBLE
                showComponent()
            }else{
                binding?.tabView?.visibility = View.GONE
                hideComponent()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }

    /**
     * Each bind refreshes the data. A pending web event forces a fetch without cache; otherwise a
     * cached reply is allowed.
     */
    override fun onBind() {
        try {
            super.onBind()
            Logger.getInstance().writeLog("IndexMyFundPositionsView", "onBind writeLog")
            if (refreshPending) {
                requestData(false)
            } else {
                requestData(true)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }

    /**
     * Same refresh rule as onBind, run when the connection comes back.
     */
    override fun onSkyConnected() {
        try {
            super.onSkyConnected()
            Logger.getInstance().writeLog("IndexMyFundPositionsView", "onSkyConnected writeLog")
            if (refreshPending) {
                requestData(false)
            } else {
                requestData(true)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }
    /**
     * Blocked with a toast when offline. The openPositions argument is the reverse of the tab
     * index: tab 0 (wind) passes 1, and tab 1 (all) passes 0.
     */
    override fun onFunctionClick() {
        try {
            super.onFunctionClick()
            if (!NetworkUtils.isConnected()) {
                Logger.getInstance().writeLog("IndexMyFundPositionsView", "网络异常，功能点跳转被拦截:functionID=922300030050");
                ToastUtils2.show(StringRes2.network_error);
                return
            }
            if (currentTab == WINDCOUNT) {
                FundPositionRouter.getInstance().openPositions(context, 1)
            } else {
                FundPositionRouter.getInstance().openPositions(context, 0)
            }
            UserAction.getInstance().recordAction("922601751068");
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }
    /**
     * Registers only when not yet registered, so a repeated attach never subscribes twice.
     * onDataReceived is delivered only while attached.
     */
    override fun onAttachedToWindow() {
        try {
            super.onAttachedToWindow()

            if (!EventCenter.getDefault().isRegistered(this)) {
                EventCenter.getDefault().register(this)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }

    /**
     * Routes clicks by view id. The empty-state button and the account entry open targets based on
     * the tab. The eye toggles amount visibility. The income labels and values navigate only on
     * the wind tab.
     */
    override fun onClick(v: View?) {
        try {
            if (v?.getId() == binding?.tvEmptyAction?.getId()) {
                if (currentTab == WINDCOUNT) {
                    UserAction.getInstance().recordAction("922601751079");
                    FundPositionRouter.getInstance().openWindEmptyAction(context)
                } else {
                    UserAction.getInstance().recordAction("922601751074");
                    FundPositionRouter.getInstance().openAllEmptyAction(context)
                }
            } else if (v?.getId() == binding?.layoutAccountEntry?.getId()) {
                if (currentTab == WINDCOUNT) {
                    UserAction.getInstance().recordAction("922601751076");
                    FundPositionRouter.getInstance().openWindAccountEntry(context)
                } else {
                    UserAction.getInstance().recordAction("922601751071");
                    FundPositionRouter.getInstance().openAllAccountEntry(context)
                }
            } else if (v?.getId() == binding?.ivEye?.getId()) {
                // Hiding swaps in FriendCategoryQueryModel as the transformation, turns the colors
                // neutral and tells the adapter. Showing restores the HideReturns marker and
                // recolors from the current tab's raw values. refreshPositionViews reads this
                // marker later.
                if (amountVisible) {
                    //隐藏金额显示
                    binding?.tvMarketValue?.setTransformationMethod(FriendCategoryQueryModel())
                    binding?.tvLatestIncome?.setTransformationMethod(FriendCategoryQueryModel())
                    binding?.tvTotalIncome?.setTransformationMethod(FriendCategoryQueryModel())
                    binding?.tvLatestIncome?.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black,ColorIds.wind_neutral_normal_text_color_white))
                    binding?.tvTotalIncome?.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black,ColorIds.wind_neutral_normal_text_color_white))
                    binding?.ivEye?.setImageResource(ThemeUtils.getThemeResId(DrawableRes2.icon_my_fund_eye_hide_b, DrawableRes2.icon_my_fund_eye_hide_w))
                    adapter?.setAmountVisible(false)
                } else {
                    binding?.tvMarketValue?.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                    binding?.tvLatestIncome?.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                    binding?.tvTotalIncome?.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                    if (currentTab == WINDCOUNT){
                        binding?.tvLatestIncome?.setTextColor(ColorUtils2.getValueColor(messageBody?.windLastedIncome.toString()))
                        binding?.tvTotalIncome?.setTextColor(ColorUtils2.getValueColor(messageBody?.windTotalIncome.toString()))
                    }else{
                        binding?.tvLatestIncome?.setTextColor(ColorUtils2.getValueColor(messageBody?.allAccountLastedIncome.toString()))
                        binding?.tvTotalIncome?.setTextColor(ColorUtils2.getValueColor(messageBody?.allAccountTotalIncome.toString()))
                    }
                    binding?.ivEye?.setImageResource(ThemeUtils.getThemeResId(DrawableRes2.icon_my_fund_eye_show_b, DrawableRes2.icon_my_fund_eye_show_w))
                    adapter?.setAmountVisible(true)
                }
                // amountVisible flips only after both branches ran, so the branch test above
                // always saw the old value; isActivated then mirrors the new one.
                amountVisible = !amountVisible
                binding?.ivEye?.isActivated = amountVisible
            } else if (v?.getId() == binding?.tvLatestIncomeLabel?.getId() || v?.getId() == binding?.tvLatestIncome?.getId()) {
                if (currentTab == WINDCOUNT) {
                    FundPositionRouter.getInstance().openWindLatestIncome(context)
                } else {
                    //全部仓位页面没有持有收益的跳转逻辑
                }
            } else if (v?.getId() == binding?.tvTotalIncomeLabel?.getId() || v?.getId() == binding?.tvTotalIncome?.getId()) {
                if (currentTab == WINDCOUNT) {
                    FundPositionRouter.getInstance().openWindTotalIncome(context)
                } else {
                    //全部仓位页面没有持有收益的跳转逻辑
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }

    /**
     * Delivered on the main thread. It only marks a refresh as pending; the fetch itself waits for
     * the next onBind or onSkyConnected.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onDataReceived(webIndexMyFund: WebIndexMyFund) {
        try {
            refreshPending = true
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }


    /**
     * Unregisters from EventCenter, pairing with onAttachedToWindow, so a detached view gets no
     * events.
     */
    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()

            if (EventCenter.getDefault().isRegistered(this)) {
                EventCenter.getDefault().unregister(this)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }

    /**
     * Records a user action each time the page resumes, after the base class handles it.
     */
    override fun onPageResume() {
        try {
            super.onPageResume()
            UserAction.getInstance().recordAction("922601751067");
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.fund.positions.IndexMyFundPositionsView", e)
        }
    }
}
