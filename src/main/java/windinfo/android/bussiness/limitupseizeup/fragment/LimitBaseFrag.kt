/*
 * Shows a paged, horizontally scrollable table of LimitUpDetailModel rows, and keeps live quotes
 * subscribed only for the rows near the screen. User actions and filter events reset pageIndex and
 * ask the LimitUpPresenter for data. Results come back through showLimitUpList, showTip and
 * onError, which send Messages 2, 5 and 1 that handleMessage applies to dataList and the adapter.
 * After a page lands or the list scrolls, subscribeVisibleRange picks a padded index range and
 * scheduleSubscribe queues a delayed Runnable in pendingRunnable. That Runnable reaches
 * subscribeWindCodes, which releases the old subscription before subscribing the new codes.
 * Lifecycle events, refresh and destroy cancel the queued Runnable and release the presenter.
 */
package windinfo.android.bussiness.limitupseizeup.fragment

import android.os.Message
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import app.config.ListUtils
import app.config.ResourceUtils2
import app.config.ToastUtils2
import app.ids.ColorIds
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.selmetix.base.cache.F5Session
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger

import limitup.bean.Stats
import limitup.presenter.BaseLimitUpPresenter
import limitup.presenter.LimitUpPresenter
import limitup.sort.LimitSortFactory
import limitup.view.LimitUpDividerDecoration
import router.RouterHelper
import stock.limitup.QuoteListener
import ui.listener.TouchEventListener
import v7.ThemeUtils
import wind.android.market.view.SortTextViewEx

import windinfo.android.bussiness.limitupseizeup.LimitSort
import windinfo.android.bussiness.limitupseizeup.adapter.LimitUpAdapter
import windinfo.android.bussiness.limitupseizeup.bean.LimitUpDetailModel
import windinfo.android.bussiness.moneyflow.adapter.CommonViewHolder
import windinfo.android.bussiness.moneyflow.view.HorizontalSlipRecyclerView

/**
 * Subclasses fix the column set and business type through getSortType and getBizType. Paging state
 * and subscription bookkeeping live here and are driven through the listener interfaces this class
 * implements.
 */
abstract class LimitBaseFrag : BaseLimitUpFrag<BaseLimitUpPresenter>(), XRecyclerView.LoadingListener, View.OnClickListener,
    CommonViewHolder.OnItemClickListener2, TouchEventListener, QuoteListener, HorizontalSlipRecyclerView.ScrollStateChangeListener {
    /**
     * Created in init. onLastFlagChanged and cleanupResources check isInitialized before using it,
     * because they can run before init.
     */
    private lateinit var adapter: LimitUpAdapter
    /**
     * Set to null by cleanupResources. After that, every recyclerView?. call in the class,
     * including posts and removeCallbacks, is skipped.
     */
    private var recyclerView: HorizontalSlipRecyclerView? = null
    private var refreshButton: TextView? = null
    private var listTip: TextView? = null
    private var errorTipLayout: LinearLayout? = null
    /**
     * Built in buildHeader. onLastFlagChanged walks its children by their LimitSort tag and
     * returns early if it was never built.
     */
    private lateinit var rightGroup: LinearLayout

    private var lastSubscribeTime: Long = 0 // 记录上次订阅时间
    /**
     * Holds whichever delayed Runnable is queued last: the 100 ms one from scheduleSubscribe, then
     * the 50 ms one from subscribeWindCodes. Cancelling through this field reaches only the latest
     * one.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * True while a first page is being applied. onScrollStateChanged ignores scrolls while it is
     * set, and the post in handleMessage that schedules the first subscription clears it.
     */
    private var loading = false
    /**
     * Last date accepted by onDateChanged or onFilterChanged. An equal date is ignored;
     * StringUtils.equals treats two nulls as equal.
     */
    private var currentDate: String? = null
    /**
     * Page numbers start at 1 and every full reload resets to 1. onLoadMore increments it, and
     * handleMessage replaces the list when it is 1 and appends otherwise.
     */
    private var pageIndex = 1
    /**
     * Also the end-of-data test: a page with fewer than 20 rows marks the list as having no more
     * data.
     */
    private val pageSize = 20
    /**
     * Mirror of the rows given to the adapter. scheduleSubscribe indexes into it with list
     * positions, so it must stay in the adapter's order.
     */
    private val dataList = ArrayList<LimitUpDetailModel>()
    /**
     * Each SortTextViewEx bound by bindSortView. resetSortViews scans this list to clear the other
     * columns when one is tapped.
     */
    private val sortViews = mutableListOf<SortTextViewEx>()

    /**
     * Delay in milliseconds for scheduleSubscribe's Runnable. A new schedule inside this window
     * removes the queued one, so several quick scroll stops lead to one subscription.
     */
    private val subscribeDelay: Long = 100

    // 缓存已订阅的代码
    private val subscribedCodes = mutableSetOf<String>()

    /**
     * Chooses the header columns through LimitSortFactory.createSorts and is also given to the
     * adapter.
     */
    abstract fun getSortType(): Int

    /**
     * Passed to the LimitUpPresenter constructor in createPresenter2.
     */
    abstract fun getBizType(): Int

    /**
     * Delegates to createPresenter2 so subclasses can return their own LimitUpPresenter. Every
     * presenter call in this class casts to LimitUpPresenter.
     */
    override fun createPresenter(): BaseLimitUpPresenter {
        return createPresenter2()
    }

    /**
     * Trend data for a row arrives from the presenter and goes through post before it touches the
     * adapter. A null model is passed on to updateTrend unchanged.
     */
    override fun showDetail(model: Stats?) {
        post {
            LogHelper.d("LimitBaseFrag", model?.label + "--走势请求--")
            adapter.updateTrend(model)
        }
    }

    /**
     * buildHeader runs before the adapter exists because it needs only the recycler view and
     * getSortType. The adapter must be configured before setAdapter.
     */
    override fun init() {
        recyclerView = view?.findViewById(ViewIds.hrecyclerview)
        refreshButton = view?.findViewById(ViewIds.limit_refresh_btn)
        errorTipLayout = view?.findViewById(ViewIds.error_tip_layout)
        listTip = view?.findViewById(ViewIds.list_tip)
        recyclerView?.setLoadingListener(this)
        recyclerView?.setLoadingMoreEnabled(true)
        recyclerView?.addItemDecoration(
            LimitUpDividerDecoration(
                activity,
                0,
                1,
                ThemeUtils.getThemeColor(
                    resources,
                    ColorIds.color_line_setting_black,
                    ColorIds.color_line_setting_white
                ),
                true
            )
        )
        var footView = TextView(context)
        footView.visibility = View.GONE
        recyclerView?.setFooterView(footView)
        recyclerView?.initLoading()
        recyclerView?.let { buildHeader(it) }
        refreshButton?.setOnClickListener(this)
        adapter = LimitUpAdapter(activity)
        adapter.setSortType(getSortType())
        adapter.setOnItemClickListener(this)
        adapter.setCallback(this)
        adapter.setLastFlag(lastMessageFlag)
        recyclerView?.setAdapter(adapter)
        recyclerView?.setScrollStateChangeListener(this)

        // 添加生命周期监听：销毁/停止时主动释放 Presenter 订阅，恢复可见时重新订阅
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            try {
                // ON_STOP and ON_DESTROY both release the presenter's subscription. ON_RESUME
                // rebuilds it from the rows on screen, and does nothing when one row or none is
                // visible.
                when (event) {
                    Lifecycle.Event.ON_DESTROY, Lifecycle.Event.ON_STOP -> {
                        (presenter as LimitUpPresenter).release()
                    }

                    Lifecycle.Event.ON_RESUME -> {
                        subscribeVisibleRange()
                    }

                    else -> {}
                }
            } catch (throwable: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.LimitBaseFrag\$init\$3", throwable)
            }
        })
    }

    override fun needEventBus(): Boolean {
        return true
    }

    /**
     * Resets paging and the subscription cache for a new date. A visible page loads page 1 for the
     * date now. A hidden page passes the date through loadDate, and onVisible later asks for the
     * first page.
     */
    override fun onDateChanged(date: String?) {
        if (StringUtils.equals(date, currentDate)) {
            return
        }

        currentDate = date
        adapter.setDate(date)
        pageIndex = 1
        dataList.clear()
        subscribedCodes.clear()
        if (isPageVisible()) {
            (presenter as LimitUpPresenter).loadByDate(pageIndex, pageSize, date)
        } else {
            (presenter as LimitUpPresenter).loadDate(date)
        }
    }

    /**
     * Unlike onDateChanged, this keeps dataList and currentDate. It only resets pageIndex, so the
     * next result replaces the list in handleMessage.
     */
    override fun onFilterOptionalChanged(filterOptional: Boolean) {
        pageIndex = 1
        if (isPageVisible()) {
            (presenter as LimitUpPresenter).loadFilterOptional(filterOptional, pageIndex, pageSize)
        } else {
            (presenter as LimitUpPresenter).setFilterOptional(filterOptional)
        }
    }

    /**
     * Removes only the Runnable still held in pendingRunnable, then calls pause on the presenter
     * rather than release.
     */
    override fun onInvisible(byOnPause: Boolean) {
        // 取消待执行的订阅任务
        pendingRunnable?.let { runnable ->
            recyclerView?.removeCallbacks(runnable)
            pendingRunnable = null
        }
        (presenter as LimitUpPresenter).pause()
    }

    override fun onVisible(byOnResume: Boolean) {
        try {
            // Only visibility that does not come from onResume reloads page 1. Visibility from a
            // resume relies on the lifecycle observer's ON_RESUME subscription.
            if (!byOnResume) {
                try {
                    pageIndex = 1
                    (presenter as LimitUpPresenter).loadFirstPage(pageIndex, pageSize)
                } catch (throwable: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.LimitBaseFrag", throwable)
                }
            }
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.LimitBaseFrag", throwable)
        }
    }

    override fun onFilterChanged(date: String?, isFilterOptional: Boolean, filterIds: MutableList<String>, topicIds: MutableList<Int>) {
        // Acts only while visible and only when the date differs from currentDate. A call with the
        // same date returns early even if filterIds or topicIds changed. The filter-optional flag
        // reaches the presenter before the filtered load.
        if (isPageVisible()) {
            if (StringUtils.equals(date, currentDate)) {
                return
            }

            currentDate = date
            pageIndex = 1
            adapter.setDate(date)
            dataList.clear()
            subscribedCodes.clear()
            (presenter as LimitUpPresenter).setFilterOptional(isFilterOptional)
            (presenter as LimitUpPresenter).loadFilteredByDate(date, filterIds, topicIds, pageIndex = pageIndex, pageSize = pageSize)
        }
    }

    /**
     * The adapter is updated first, and the method returns if that throws. Header changes wait
     * until buildHeader has created rightGroup.
     */
    override fun onLastFlagChanged(isLast: Boolean) {
        try {
            // 安全方式设置适配器
            if (this::adapter.isInitialized) {
                adapter.setLastFlag(isLast)
            }
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.LimitBaseFrag", throwable)
            return
        }

        // 检查 rightGroup 是否已初始化
        if (!this::rightGroup.isInitialized) {
            return
        }

        try {
            val childCount = rightGroup.childCount
            for (i in 0 until childCount) {
                val childAt = rightGroup.getChildAt(i)
                val tag = childAt.tag
                if (tag is LimitSort) {
                    // -2 列仅在 isLast 时可排序；-3 与 10 列按 isLast 互斥显示
                    if (-2 == tag.index) {
                        if (isLast) {
                            childAt.isEnabled = true
                        } else {
                            (childAt as? SortTextViewEx)?.reset()
                            childAt.isEnabled = false
                        }
                    }

                    if (-3 == tag.index) {
                        childAt.visibility = if (isLast) View.GONE else View.VISIBLE
                    }

                    if (tag.index == 10) {
                        childAt.visibility = if (isLast) View.VISIBLE else View.GONE
                    }
                }
            }

            // Column visibility may have changed, so the horizontal list is asked to lay itself
            // out again.
            recyclerView?.updateLayout()
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.LimitBaseFrag", throwable)
        }
    }

    override fun onPageRangeChanged(startPosition: Int, endPosition: Int) {
        // do nothing
    }

    override fun refreshAfterLogin() {
        try {
            // After login, page 1 is fetched again, and handleMessage replaces the list when it
            // arrives.
            pageIndex = 1
            (presenter as LimitUpPresenter).loadFirstPage(pageIndex, pageSize)
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.LimitBaseFrag", throwable)
        }
    }

    override fun onTopicsChanged(topicIdList: MutableList<Int>) {
        pageIndex = 1
        if (isPageVisible()) {
            (presenter as LimitUpPresenter).loadByTopics(topicIdList, pageIndex, pageSize)
        } else {
            (presenter as LimitUpPresenter).setTopics(topicIdList)
        }
    }

    /**
     * 资源清理
     */
    fun cleanupResources() {
        // Called from onDestroy, in this order: cancel queued subscribe work, empty the adapter
        // and caches, release the presenter, then drop view references. Exceptions are logged, not
        // rethrown, so super.onDestroy still runs.
        try {
            // 取消待执行的订阅任务
            pendingRunnable?.let { runnable ->
                recyclerView?.removeCallbacks(runnable)
                pendingRunnable = null
            }

            if (this::adapter.isInitialized) {
                adapter.clear()
            }

            dataList.clear()
            sortViews.clear()
            subscribedCodes.clear() // 清理订阅缓存

            (presenter as LimitUpPresenter).release()

            recyclerView = null
            refreshButton = null
            listTip = null
            errorTipLayout = null
            LogHelper.d("LimitBaseFrag", "Resources cleaned up")
        } catch (e: Exception) {
            LogHelper.e("LimitBaseFrag", "cleanupResources error: ${e.message}")
        }
    }

    /**
     * Quote pushes come through the QuoteListener given to subscribe in subscribeWindCodes. Each
     * one is posted, then applied to the adapter row for windCode.
     */
    override fun onQuoteChanged(windCode: String?, changeRange: Double, newPrice: Double, changeRangeRate: Double) {
        post {
            LogHelper.d("LimitBaseFrag", "$windCode--指标更新--")
            adapter.updateQuote(windCode, changeRange, newPrice, changeRangeRate)
        }
    }

    /**
     * 创建Presenter
     * @return Presenter
     */
    open fun createPresenter2(): LimitUpPresenter {
        // Binds the presenter to this view and to the subclass's business type.
        return LimitUpPresenter(this, getBizType())
    }

    /**
     * 订阅指标
     * @param windCodes 需要订阅的代码
     */
    fun subscribeWindCodes(windCodes: Array<String>?) {
        // Empty input returns before release, so the current subscription stays in place.
        if (ListUtils.isEmpty(windCodes)) {
            return
        }

        // 新订阅前取消当前订阅
        (presenter as LimitUpPresenter).release()
        // This inner 50 ms post is stored in pendingRunnable, so onInvisible, onRefresh and
        // cancelPendingSubscribe remove it once it is queued. A full subscription lands
        // about 150 ms after scheduleSubscribe.
        val inner = Runnable {
            // Uses the array captured when subscribeWindCodes ran, so later changes to dataList do
            // not alter what this Runnable subscribes.
            val codes = windCodes as Array<String>
            (presenter as LimitUpPresenter).subscribe(codes, INDICATOR_IDS, this)
            // Recorded when the subscription actually runs, not when it is scheduled.
            lastSubscribeTime = System.currentTimeMillis()
            LogHelper.d("LimitBaseFrag", "实际订阅指标完成: ${codes.joinToString()}，数量: ${codes.size}")
        }
        pendingRunnable = inner
        recyclerView?.postDelayed(inner, 50)
    }

    override fun getLayoutId(): Int {
        return LayoutRes2.limit_up_frag
    }

    /**
     * 构建表头
     */
    fun buildHeader(horizontalSlipRecyclerView: HorizontalSlipRecyclerView) {
        // Builds the fixed stock-name title and one 85 dp cell per LimitSort in rightGroup, then
        // installs both as the list header. Sorts with index 101, 4 or -3 get a plain TextView.
        // All others get a SortTextViewEx that reports taps to touchEvent.
        val sorts = (LimitSortFactory.createSorts(getSortType()))
        // 股票名称
        val textView = TextView(activity)
        //首列-股票名称
        textView.text = getString(StringRes2.limit_up_stock_name)
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        textView.setTextColor(ResourceUtils2.themeColor(ColorIds.wind_neutral_normal_text_color_black,
            ColorIds.wind_neutral_normal_text_color_white))

        // 右部列
        rightGroup = LinearLayout(activity)
        rightGroup.orientation = LinearLayout.HORIZONTAL
        rightGroup.gravity = Gravity.CENTER_VERTICAL

        // 每一行单元格的宽
        val cellLayoutParams = LinearLayout.LayoutParams(SizeUtils.dp2px(85f), LinearLayout.LayoutParams.MATCH_PARENT)
        // 添加提示后，tip布局的宽度依然和排序一致
        val cellLayoutParams2 = LinearLayout.LayoutParams(SizeUtils.dp2px(85f), LinearLayout.LayoutParams.MATCH_PARENT)
        for (sort in sorts) {
            // A column with a tip is wrapped in its own LinearLayout that carries the same
            // LimitSort tag. onLastFlagChanged then finds the tag on the wrapper and shows or
            // hides the whole cell.
            if (sort.hasTip) {
                val layout = LinearLayout(activity)
                layout.orientation = LinearLayout.HORIZONTAL
                layout.gravity = Gravity.CENTER_VERTICAL
                layout.tag = sort
                // 这几列只显示文本，不参与排序
                val tip: View = if (sort.index == 101
                    || sort.index == 4 || sort.index == -3
                ) {
                    TextView(activity).apply {
                        bindTextView(this, sort)
                    }
                } else {
                    SortTextViewEx(activity).apply {
                        this.setTextColorInt(
                            ResourceUtils2.themeColor(
                                ColorIds.wind_neutral_normal_text_color_black,
                                ColorIds.wind_neutral_normal_text_color_white
                            )
                        )
                        bindSortView(this, sort)
                    }
                }
                layout.addView(tip, cellLayoutParams2)
                rightGroup.addView(layout, cellLayoutParams)
                // Starting visibility follows lastMessageFlag, matching onLastFlagChanged: -3
                // shows when the flag is false, 10 when it is true.
                if (sort.index == -3) {
                    layout.visibility = if (lastMessageFlag) View.GONE else View.VISIBLE
                }

                if (sort.index == 10) {
                    layout.visibility = if (lastMessageFlag) View.VISIBLE else View.GONE
                }
                continue
            }

            val textView2: View = if (sort.index == 101
                || sort.index == 4 || sort.index == -3
            ) {
                TextView(activity).apply {
                    bindTextView(this, sort)
                }
            } else {
                SortTextViewEx(activity).apply {
                    this.setTextColorInt(
                        ResourceUtils2.themeColor(
                            ColorIds.wind_neutral_normal_text_color_black,
                            ColorIds.wind_neutral_normal_text_color_white
                        )
                    )
                    bindSortView(this, sort)
                }
            }
            rightGroup.addView(textView2, cellLayoutParams)
            if (sort.index == -3) {
                textView2.visibility = if (lastMessageFlag) View.GONE else View.VISIBLE
            }
            if (sort.index == 10) {
                textView2.visibility = if (lastMessageFlag) View.VISIBLE else View.GONE
            }
        }
        horizontalSlipRecyclerView.setTitleLayout(SizeUtils.dp2px(35f), textView,
            SizeUtils.dp2px(100f), rightGroup)
        horizontalSlipRecyclerView.notifyHeaderChanged()
    }

    /**
     * Message 1 empties the list and shows the error layout. Message 2 replaces or appends rows
     * depending on pageIndex. Message 5 ends pull-to-refresh and shows the text as a toast.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg?.what) {
            1 -> {//失败
                loading = false
                recyclerView?.refreshComplete()
                dataList.clear()
                adapter.setData(dataList)
                adapter.notifyDataSetChanged()
                listTip?.visibility = View.GONE
                //数据加载失败，显示网络失败提示布局
                errorTipLayout?.visibility = View.VISIBLE
            }

            2 -> {//列表数据
                // For a first page, loading stays true until the posted block below runs, so
                // scroll callbacks caused by the data swap start no subscriptions. For later pages
                // it is cleared at once.
                loading = true
                // 正常导入数据
                errorTipLayout?.visibility = View.GONE
                val data = msg?.obj as List<LimitUpDetailModel>
                if (pageIndex == 1) {
                    adapter.clear()
                    // The subscription cache is emptied with the rows, because positions now point
                    // at different codes.
                    subscribedCodes.clear()
                    dataList.clear()
                    dataList.addAll(data)
                    adapter.setData(dataList)
                    adapter.notifyDataSetChanged()
                    recyclerView?.refreshComplete()
                    LogHelper.d("LimitBaseFrag", "数据刷新完成，总个数：" + dataList.size)
                    // 刷新完成后，订阅可视区域的指标
                    recyclerView?.post {
                        // Runs after layout, so the visible positions describe the new rows. With
                        // 10 or more rows the visible range is used, or 0..9 if positions are
                        // unknown. A shorter list subscribes every row; for example, 6 rows give
                        // 0..5.
                        loading = false
                        if (dataList.size >= 10) {
                            val startPosition = recyclerView?.firstVisiblePosition() ?: -1
                            val lastPosition = recyclerView?.lastVisiblePosition() ?: -1
                            if (startPosition != -1 && lastPosition != -1) {
                                scheduleSubscribe(startPosition, lastPosition)
                            } else {
                                scheduleSubscribe(0, 9)
                            }
                        } else {
                            // An empty list gives 0..-1 here, and scheduleSubscribe returns
                            // without scheduling.
                            scheduleSubscribe(0, dataList.size - 1)
                        }
                    }
                } else {
                    loading = false
                    // New rows go after the current end, so start is the first new adapter
                    // position, and only that range is reported as inserted.
                    val start = dataList.size
                    dataList.addAll(data)
                    adapter.setData(dataList)
                    adapter.notifyItemRangeInserted(start, data.size)
                    LogHelper.d("LimitBaseFrag", "加载更多完成，位置：" + start + "---总个数：" + dataList.size)
                    // 加载更多后再进行订阅
                    recyclerView?.post { subscribeVisibleRange() }
                    // Example: with pageSize 20, a page of 13 rows calls setNoMore(true) after
                    // loadMoreComplete.
                    if (data.size < pageSize) {
                        recyclerView?.loadMoreComplete()
                        recyclerView?.setNoMore(true)
                    } else {
                        recyclerView?.loadMoreComplete()
                    }
                }

                // The empty tip depends on the whole dataList, so an empty later page leaves it
                // hidden when earlier rows exist.
                if (dataList.isEmpty()) {
                    listTip?.visibility = View.VISIBLE
                } else {
                    listTip?.visibility = View.GONE
                }
            }

            5 -> {//提示
                loading = false
                recyclerView?.refreshComplete()
                ToastUtils2.showToast(msg?.obj as String)
            }

            else -> {//默认
            }
        }
    }

    override fun hideLoading() {
        hideProgressMum()
    }

    /**
     * 重置排序
     */
    fun resetSortViews(sort: LimitSort) {
        // Skips the tapped column (compared by identity on its LimitSort tag) and any column
        // already in status 0. It resets the rest, so only one column keeps a sort state.
        for (sortTextViewEx in sortViews) {
            if (sortTextViewEx.getTag() === sort) {
                continue
            }
            if (0 == (sortTextViewEx.status)) {
                //默认状态
                continue
            }
            sortTextViewEx.reset()
        }
    }

    /**
     * 绑定排序
     */
    fun bindSortView(sortTextViewEx: SortTextViewEx, item: LimitSort) {
        // Tags the view with its LimitSort and routes its touches to touchEvent, which reads the
        // tag to pick the sortId.
        sortTextViewEx.setText(item.value)
        sortTextViewEx.setTextSize(13)
        //设置居中
        sortTextViewEx.setCenter(true)
        sortTextViewEx.setTouchEventListener(this)
        sortTextViewEx.tag = (item)
        sortViews.add(sortTextViewEx)
    }

    /**
     * 绑定TextView
     */
    fun bindTextView(textView: TextView, item: LimitSort) {
        // Tagged like the sort cells so onLastFlagChanged can find it. It has no touch listener
        // and is not added to sortViews.
        textView.gravity = Gravity.CENTER
        textView.text = item.value
        textView.tag = (item)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        textView.setTextColor(ResourceUtils2.themeColor(ColorIds.wind_neutral_normal_text_color_black,
            ColorIds.wind_neutral_normal_text_color_white))
    }

    /**
     * 处理定时任务的订阅，避免重复请求
     */
    fun scheduleSubscribe(startPosition: Int, lastPosition: Int) {
        // Collects codes for rows startPosition..lastPosition, inclusive, and adds them to
        // subscribedCodes. It then replaces any queued Runnable with a new one delayed by
        // subscribeDelay. Positions outside dataList are never visited, and the set drops
        // duplicate codes.
        if (ListUtils.isEmpty<LimitUpDetailModel>(dataList)) {
            return
        }

        if (startPosition > lastPosition) {
            return
        }

        val codesToSubscribe = mutableSetOf<String>()
        dataList.forEachIndexed { i, item ->
            // 只订阅当前可见范围的数据
            if (i in startPosition..lastPosition) {
                // A row whose windCode is null adds nothing.
                item?.windCode?.let {
                    codesToSubscribe.add(it)
                    // 添加到已订阅列表
                    subscribedCodes.add(it)
                }
            }
        }

        // When no row in the range has a code, nothing is scheduled and the queued Runnable stays.
        if (ListUtils.isNotEmpty(codesToSubscribe.toTypedArray())) {
            LogHelper.d("LimitBaseFrag",
                "准备订阅指标: ${codesToSubscribe.joinToString()}，位置: $startPosition - $lastPosition")
            // 取消之前的延迟任务
            pendingRunnable?.let { recyclerView?.removeCallbacks(it) }

            // 创建新的订阅任务
            val runnable = Runnable {
                subscribeWindCodes(codesToSubscribe.toTypedArray())
            }
            pendingRunnable = runnable

            // 延迟执行订阅
            recyclerView?.postDelayed(runnable, subscribeDelay)
        }
    }

    /**
     * 订阅可视区域（前后各扩展两行）的指标
     */
    fun subscribeVisibleRange() {
        // Pads the visible range by two rows on each side and keeps it inside the list. Example:
        // visible 5..12 of 40 rows gives 3..14; visible 1..8 of 9 rows gives 0..8.
        val startPosition = recyclerView?.firstVisiblePosition() ?: -1
        val lastPosition = recyclerView?.lastVisiblePosition() ?: -1
        LogHelper.d("LimitBaseFrag",
            "可见列表位置startPosition:$startPosition--lastPosition:$lastPosition")
        if (startPosition != -1 && lastPosition != -1) {
            // One visible row (start equal to last) or an unknown position (-1) schedules nothing.
            if (startPosition < lastPosition && !ListUtils.isEmpty<LimitUpDetailModel>(dataList)) {
                val startPosition1 = if (startPosition >= 2) (startPosition - 2) else 0
                val lastPosition1 = if (lastPosition <= dataList.size - 2) (lastPosition + 2) else (dataList.size - 1)
                LogHelper.d("LimitBaseFrag",
                    "指标订阅位置startPosition:" + startPosition1 + "--lastPosition:" + lastPosition1 + "--列表总数：" + dataList.size)
                scheduleSubscribe(startPosition1, lastPosition1)
            }
        }
    }

    /**
     * 显示分页数据
     * @param list
     */
    override fun showLimitUpList(list: List<LimitUpDetailModel?>?) {
        // Copies into a new list, so a null list becomes an empty page and later changes to the
        // caller's list do not reach handleMessage.
        val data = ArrayList<LimitUpDetailModel?>()
        if (list != null) {
            data.addAll(list)
        }
        val message = Message.obtain()
        message.what = 2
        message.obj = data
        sendMessage(message)
    }

    /**
     * 显示信息
     */
    override fun showTip(tip: String?) {
        // handleMessage casts obj to String before showing the toast.
        val message = Message.obtain()
        message.what = 5
        message.obj = tip
        sendMessage(message)
    }

    /**
     * 请求失败
     * @param errorType 错误类型
     * @param errorMsg 错误信息
     */
    override fun onError(errorType: Int, errorMsg: String?) {
        // loading is cleared here at once, before handleMessage handles message 1.
        loading = false
        val message = Message.obtain()
        message.what = 1
        message.arg1 = errorType
        sendMessage(message)
    }

    /**
     * Click positions run one ahead of dataList indices, so position 1 opens row 0; out-of-range
     * values are ignored. The whole list goes to F5Session before navigation with the adjusted
     * index.
     */
    override fun onItemClick(position: Int) {
        try {
            var position = position
            position--
            if (position in 0..<dataList.size) {
                F5Session.getInstance().setWindCodes((presenter as LimitUpPresenter).toF5List(dataList))
                RouterHelper.build("/F5Adapter/f5detail").withInt("position", position).navigation(activity)
            }
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.LimitBaseFrag", throwable)
        }
    }

    override fun onItemLongClick(position: Int) {
        // no-op
    }

    override fun onClick(v: View?) {
        // The refresh button reloads page 1. Every click, on this button or not, is also passed to
        // showSortExplain.
        if (v?.id == ViewIds.limit_refresh_btn) {
            pageIndex = 1
            (presenter as LimitUpPresenter).loadFirstPage(pageIndex, pageSize)
        }
        showSortExplain(v);
    }

    override fun onDestroy() {
        // 确保在destroy时清理资源
        cleanupResources()
        super.onDestroy()
    }

    override fun onLoadMore() {
        // Incremented before the request, so handleMessage sees a value above 1 and appends the
        // result.
        pageIndex++
        LogHelper.d("LimitBaseFrag", "列表加载更多：$pageIndex")
        (presenter as LimitUpPresenter).loadNextPage(pageIndex, pageSize)
    }

    override fun onRefresh() {
        // Both the queued and the active subscriptions are dropped before the reload. The new
        // subscription comes from handleMessage once page 1 arrives.
        pageIndex = 1
        LogHelper.d("LimitBaseFrag", "列表刷新：$pageIndex")
        // 取消待执行的订阅任务
        pendingRunnable?.let { runnable ->
            recyclerView?.removeCallbacks(runnable)
            pendingRunnable = null
        }

        // 先清理当前订阅
        (presenter as LimitUpPresenter).release()
        subscribedCodes.clear() // 清理订阅缓存
        // 刷新时只加载数据，不立即订阅，订阅在数据加载完成后处理
        (presenter as LimitUpPresenter).refreshFirstPage(pageIndex, pageSize)
    }

    /**
     * 取消当前页面的订阅
     */
    fun cancelPendingSubscribe() {
        // 取消待执行的订阅任务
        pendingRunnable?.let { runnable ->
            recyclerView?.removeCallbacks(runnable)
            pendingRunnable = null
        }
        // 取消当前订阅
        (presenter as LimitUpPresenter).release()
    }

    /**
     * 滚动范围变化监听
     */
    override fun onScrollStateChanged(startPosition: Int, endPosition: Int) {
        // 如果在数据加载过程中，忽略滚动订阅
        if (loading) {
            // The posted block in handleMessage does the subscribing for a first page after it
            // clears loading.
            LogHelper.d("LimitBaseFrag", "数据加载中，忽略滚动订阅")
            return
        }

        // 保存当前滚动到 lastRange
        val range = Pair(startPosition, endPosition)
        // 如果范围没有变化，不重复处理
        if (lastRange != range) {
            // Pairs compare by value, so the same start and end reported twice subscribe only
            // once.
            lastRange = range
            subscribeVisibleRange()
        }
    }

    // 保存最后一次滚动的范围
    private var lastRange: Pair<Int, Int> = Pair(-1, -1)

    override fun touchEvent(sender: View?, event: MotionEvent?) {
        // Only header cells tagged with a LimitSort are handled. Status 0 (unsorted) sends sortId
        // 0, and any other status sends the column's sortId. The status and the current rows go to
        // the presenter together with page 1.
        val limitSort = sender?.tag
        if (limitSort is LimitSort) {
            resetSortViews(limitSort)
            val sort = (sender as? SortTextViewEx)?.status ?: 0
            var sortId = 0
            if (sort != 0) {
                sortId = limitSort.sortId
            }
            pageIndex = 1
            (presenter as LimitUpPresenter).sort(sortId, sort, dataList, pageIndex, pageSize)
        }
    }

    /**
     * INDICATOR_IDS is the fixed indicator list passed to each subscribe call in
     * subscribeWindCodes.
     */
    companion object {
        // 指标ID常量
        private val INDICATOR_IDS = intArrayOf(81, 3, 187)
    }

    override fun refreshData() {
        // Only hides the progress indicator; no data request is made here.
        this.hideProgressMum()
    }
}
