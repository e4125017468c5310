/*
 * Shows up to ten capital-flow items as a treemap of tiles, with three tabs choosing which list is
 * loaded. Lifecycle callbacks (resume, visible, refresh, size change with changed data) and tab
 * clicks all go through loadTabData. loadTabData shows the empty state when offline, or else asks
 * the shared view model to load the selected tab. The view model's tradeList then pushes results
 * to an observer set up in each constructor, which hands them to bindData to build one
 * TextPlateView per distinct short name and post the weighted list to plateView. Tapping a tile
 * stores the whole batch's codes in F5Session and routes to a detail screen at the tapped item's
 * position.
 */
package windinfo.android.bussiness.hstrademoney.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.base.cache.F5Session
import com.selmetix.init.jump.JumpRouter
import com.selmetix.log.log1.Logger
import com.selmetix.log.log2.WLog2

import app.ids.ColorIds
import app.ids.LayoutRes2
import app.ids.StringRes2

import app.config.JsonUtils2
import app.config.ListUtils
import app.config.NumberUtils2
import app.config.ResourceUtils2

import databinding.HSTradeMoneyExBinding

import java.math.BigDecimal

import kotlin.math.abs

import network.NetworkState

import format.NumberFormatter

import ui.treemap.base.TextPlateView
import ui.treemap.utils.TreemapViewColorHelper
import ui.treemap.utils.WeightFormatter

import v7.ThemeUtils

import wind.android.market.model.sectortop.SectorPlateData

import windinfo.android.bussiness.home.base.HomeComponentView
import windinfo.android.bussiness.hstrademoney.viewmodel.HSTradeModel
import windinfo.android.bussiness.hstrademoney.viewmodel.HSTradeMoneyViewModel

class HSTradeMoneyExView : HomeComponentView {
    /**
     * Obtained from the activity's ViewModelStore, so every view created in the same
     * FragmentActivity shares one HSTradeMoneyViewModel and observes the same tradeList.
     */
    private val viewModel: HSTradeMoneyViewModel
    /**
     * Index into tabTitles and the value passed to viewModel.loadTab; it starts at 0, so the first
     * tab loads first.
     */
    private var selectedIndex = 0
    /**
     * Codes of every item in the last bound batch, in list order, replaced on each bindData; it
     * keeps items dropped after a duplicate name, so tile positions and this list can differ.
     */
    private var windCodes = ArrayList<String>()
    val binding: HSTradeMoneyExBinding
    /**
     * One stroke paint, 1dp wide, shared by every tile; updateTheme changes its color in place
     * rather than building a new paint.
     */
    private val boundPaint: Paint? by lazy {
        val paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = SizeUtils.dp2px(1f).toFloat()
        paint.color =
            ThemeUtils.getThemeColor(
                ResourceUtils2.getColor(ColorIds.view_bg_black_windinfo),
                Color.WHITE
            )
        return@lazy paint
    }

    /**
     * The order here fixes the meaning of each tab index sent to loadTab, so reordering titles
     * changes which data each tab loads.
     */
    private val tabTitles: List<String> = listOf(ResourceUtils2.getString(StringRes2.nw_Concept),
        ResourceUtils2.getString(StringRes2.nw_SSE_SZSE_Index),
        ResourceUtils2.getString(StringRes2.nw_IndustrySector))

    /**
     * The context must be a FragmentActivity: the cast below throws for any other context or for
     * null.
     */
    constructor(context: Context?) : super(context) {
        this.orientation = LinearLayout.VERTICAL
        this.gravity = Gravity.CENTER_VERTICAL
        this.setTitle(ResourceUtils2.getString(StringRes2.nw_CapitalFlow))
        var inflate = LayoutInflater.from(this.context).inflate(LayoutRes2.hs_trade_money_view_ex, this)
        binding = HSTradeMoneyExBinding.bind(inflate)
        // NewInstanceFactory builds the view model through its no-argument constructor, so
        // HSTradeMoneyViewModel must keep one.
        val viewModelProvider = ViewModelProvider(
            (context as FragmentActivity).viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        )
        viewModel = viewModelProvider.get(HSTradeMoneyViewModel::class.java)

        // The observer is tied to the activity's lifecycle, not to this view, so it keeps
        // receiving updates while the activity lives, and each new view instance adds one more
        // observer.
        viewModel.tradeList.observe(context as FragmentActivity) { data ->
                        try {
                            // An empty list counts as no data and shows the empty state. A longer
                            // list is cut to its first ten.
                            if (data != null && data.isNotEmpty()) {
                                safeBindData(this@HSTradeMoneyExView, data.subList(0, minOf(data.size, 10)))
                            } else {
                                safeShowEmptyState(this@HSTradeMoneyExView)
                            }
                        } catch (e: Throwable) {
                            Logger.getInstance()
                            .tryCatchLog("windinfo.android.bussiness.hstrademoney.view.HSTradeMoneyExView\$1", e)
                        }
                }

        // Reading boundPaint here forces the lazy initializer to run during construction; these
        // assignments set the same values the initializer already set.
        boundPaint!!.style = Paint.Style.STROKE
        boundPaint!!.strokeWidth = SizeUtils.dp2px(1f).toFloat()
        boundPaint!!.color =
            ThemeUtils.getThemeColor(
                ResourceUtils2.getColor(ColorIds.view_bg_black_windinfo),
                Color.WHITE
            )
        binding.tabView.setPaddingLR(0)
        binding.tabView.setWrapContent(true)
        // Even if the selected tab reports a click again, safeOnTabSelected returns early for an
        // unchanged index, so no reload follows.
        binding.tabView.setAllowSelectedAnswerClick(true)
        binding.tabView.setIndex(selectedIndex)
        binding.tabView.addItem(tabTitles)
        binding.tabView.setItemSelectListener { text, index ->
            safeOnTabSelected(this@HSTradeMoneyExView, text, index)
        }
    }

    /**
     * Same setup as the single-argument constructor; a change to one of the three constructors
     * must be repeated in the other two.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.orientation = LinearLayout.VERTICAL
        this.gravity = Gravity.CENTER_VERTICAL
        this.setTitle(ResourceUtils2.getString(StringRes2.nw_CapitalFlow))
        var inflatedView = LayoutInflater.from(this.context).inflate(LayoutRes2.hs_trade_money_view_ex, this)
        binding = HSTradeMoneyExBinding.bind(inflatedView)
        val viewModelProvider = ViewModelProvider(
            (context as FragmentActivity).viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        )
        viewModel = viewModelProvider.get(HSTradeMoneyViewModel::class.java)

        viewModel.tradeList.observe(context as FragmentActivity) { data ->
                        try {
                            if (data != null && data.isNotEmpty()) {
                                safeBindData(this@HSTradeMoneyExView, data.subList(0, minOf(data.size, 10)))
                            } else {
                                safeShowEmptyState(this@HSTradeMoneyExView)
                            }
                        } catch (e: Throwable) {
                            Logger.getInstance()
                                .tryCatchLog("windinfo.android.bussiness.hstrademoney.view.HSTradeMoneyExView\$1", e)
                        }
                }

        boundPaint!!.style = Paint.Style.STROKE
        boundPaint!!.strokeWidth = SizeUtils.dp2px(1f).toFloat()
        boundPaint!!.color =
            ThemeUtils.getThemeColor(
                ResourceUtils2.getColor(ColorIds.view_bg_black_windinfo),
                Color.WHITE
            )
        binding.tabView.setPaddingLR(0)
        binding.tabView.setWrapContent(true)
        binding.tabView.setAllowSelectedAnswerClick(true)
        binding.tabView.setIndex(selectedIndex)
        binding.tabView.addItem(tabTitles)
        binding.tabView.setItemSelectListener { text, index ->
            safeOnTabSelected(this@HSTradeMoneyExView, text, index)
        }
    }

    /**
     * Constructor used with a default style attribute; same setup and FragmentActivity requirement
     * as the others.
     */
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        this.orientation = LinearLayout.VERTICAL
        this.gravity = Gravity.CENTER_VERTICAL
        this.setTitle(ResourceUtils2.getString(StringRes2.nw_CapitalFlow))
        var inflatedView = LayoutInflater.from(this.context).inflate(LayoutRes2.hs_trade_money_view_ex, this)
        binding = HSTradeMoneyExBinding.bind(inflatedView)
        val viewModelProvider = ViewModelProvider(
            (context as FragmentActivity).viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        )
        viewModel = viewModelProvider.get(HSTradeMoneyViewModel::class.java)

        viewModel.tradeList.observe(context as FragmentActivity) { data ->
                        try {
                            if (data != null && data.isNotEmpty()) {
                                safeBindData(this@HSTradeMoneyExView, data.subList(0, minOf(data.size, 10)))
                            } else {
                                safeShowEmptyState(this@HSTradeMoneyExView)
                            }
                        } catch (e: Throwable) {
                            Logger.getInstance()
                                .tryCatchLog("windinfo.android.bussiness.hstrademoney.view.HSTradeMoneyExView\$1", e)
                        }
                }

        boundPaint!!.style = Paint.Style.STROKE
        boundPaint!!.strokeWidth = SizeUtils.dp2px(1f).toFloat()
        boundPaint!!.color =
            ThemeUtils.getThemeColor(
                ResourceUtils2.getColor(ColorIds.view_bg_black_windinfo),
                Color.WHITE
            )
        binding.tabView.setPaddingLR(0)
        binding.tabView.setWrapContent(true)
        binding.tabView.setAllowSelectedAnswerClick(true)
        binding.tabView.setIndex(selectedIndex)
        binding.tabView.addItem(tabTitles)
        binding.tabView.setItemSelectListener { text, index ->
            safeOnTabSelected(this@HSTradeMoneyExView, text, index)
        }
    }

    /**
     * Runs under this view's monitor. Empty input shows the empty state; otherwise it switches to
     * content, records codes, and builds plates from the first ten items at most, stopping at the
     * first repeated short name.
     */
    @Synchronized
    private fun bindData(datas: List<HSTradeModel>) {
        if (ListUtils.isEmpty(datas)) {
            showEmptyState()
            return
        }
        showLoading()
        val items = datas.toMutableList()
        windCodes = ArrayList(items.map { it.getWindCode() })
        binding.plateView.visibility = VISIBLE
        binding.emptyView.visibility = GONE
        try {
            val sectorPlateDatas: MutableList<SectorPlateData> = ArrayList()
            val windinfos = items.toTypedArray()
            // The observer already cuts the list to ten, so this cap only matters when bindData
            // gets a longer list some other way.
            var dataMiddleCount = windinfos.size.coerceAtMost(10)
            //存放一级行业或者概念的名字
            val industryNames: MutableList<String> = ArrayList()
            var weightCount = 0
            for (i in 0 until dataMiddleCount) {
                val t = items[i]
                if (!ListUtils.contains(industryNames, t.getShortName())) {
                    // The weight is scaled against the first and the last item of the considered
                    // range, even when the loop later stops early at a duplicate.
                    val weight = calcFlowWeight(t,windinfos[0],windinfos[dataMiddleCount - 1] )
                    var textPlateView = createPlateView(t)
                    if (textPlateView != null) {
                        // Each plate's id is its position in the input list as a string, for
                        // example "0" for the first item.
                        val sectorPlateData = SectorPlateData(
                            i.toString(),
                            weight,
                            textPlateView
                        )
                        // Zero weights are counted only for plates that were actually created; a
                        // null plate adds nothing.
                        if (weight == 0f) {
                            weightCount++
                        }
                        ListUtils.add(sectorPlateDatas, sectorPlateData)
                    }
                } else {
                    // A repeated short name logs the whole list as JSON and stops; the repeat and
                    // all later items get no plate.
                    WLog2.log(
                        getContext(),
                        WLog2.LogLevel.WARN,
                        "HSTradeMoneyDuplicateData",
                        JsonUtils2.toJson(items)
                    )
                    break
                }
                // The name is recorded after the item is handled, so the contains check only sees
                // earlier items.
                ListUtils.add(industryNames, t.getShortName())
            }
            // Matches only when every considered item produced a zero-weight plate: three items
            // with flow "0" give weightCount 3 == 3, so the empty view shows and plateView is not
            // updated. After an early break the count cannot reach dataMiddleCount.
            if (weightCount == dataMiddleCount) {
                showEmptyView()
                return
            }
            WeightFormatter.uniformData(sectorPlateDatas)
            // The list is handed to plateView through the view's message queue, after bindData has
            // returned.
            post { safeSetPlateData(this, sectorPlateDatas) }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.getInstance().saveThrowableLog(
                HSTradeMoneyExView::class.java.name, e
            )
        }
    }

    /**
     * Offline, nothing is requested and the empty state shows at once; otherwise results arrive
     * later through the tradeList observer.
     */
    private fun loadTabData() {
        if (!NetworkState.isNetworkAvailable()) {
            showEmptyState()
        } else {
            viewModel.loadTab(selectedIndex)
        }
    }

    private fun showLoading() {
        showContentView()
    }

    /**
     * 创建子chip
     */
    fun createPlateView(data: HSTradeModel): TextPlateView? {
        // A null context gives no plate, and bindData then skips that item.
        if (context == null) {
            return null
        }
        // The change value is treated as a fraction: 0.0123 becomes 1.23 below and is shown as
        // "+1.23%"; zero and negative values get no added plus sign.
        val percentageNum = data.getChangeValue()
        val plate = TextPlateView(context, null)
        val secondContents = ArrayList<String>()
        ListUtils.add(
            secondContents,
            data.getShortName().replace("指数", "").replace("INDEX", "")
        )
        // The helper returns color ids picked from the change value: index 0 is used as background
        // and index 1 as text color.
        val colors = TreemapViewColorHelper.getDefaultItemColor(
            percentageNum
        )
        plate.setBoundPaint(boundPaint)
        plate.setBackground(ResourceUtils2.getColor(colors[0]))
        plate.setTextColor(ResourceUtils2.getColor(colors[1]))
        var percent = percentageNum * 100
        try {
            var percentageStr = NumberFormatter.formatFloat(percent, 2).toString() + "%"
            if (percent > 0) {
                percentageStr = "+$percentageStr"
            }
            plate.setMainContent(percentageStr)
            var flowStr = data.getFlowValue()
            var flowNum = NumberUtils2.parseDouble(flowStr)
            val capStr = NumberFormatter.formatDouble(abs(flowNum), 2)
            // Only a positive flow gets "+"; zero and negative flows both get "-" before the
            // absolute value, so a flow of 0 also shows a minus sign.
            if (flowNum > 0) {
                ListUtils.add(secondContents, "+$capStr")
            } else {
                ListUtils.add(secondContents, "-$capStr")
            }
            plate.setSecondContent(secondContents)
            // Clicks go through safeOpenF5Detail, which reads windCodes at click time, so it uses
            // the batch bound last.
            plate.setOnClickListener { safeOpenF5Detail(this@HSTradeMoneyExView, data, it) }
            return plate
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.getInstance().saveThrowableLog(
                HSTradeMoneyExView::class.java.name, e
            )
            return plate
        }
    }

    /**
     * Converts flow strings through BigDecimal, so a non-numeric string throws
     * NumberFormatException, which bindData catches. With mixed signs (first 100, last -50) a
     * current 30 becomes 30 - 200 = -170 and is returned as is. When the first is negative (first
     * -10, current -30) the result is abs(-30) = 30. All-positive values pass through unchanged.
     */
    fun calcFlowWeight(model: HSTradeModel, first: HSTradeModel, last: HSTradeModel): Float {
        val currentWeight = BigDecimal(model.getFlowValue()).toFloat()
        val firstWeight = BigDecimal(first.getFlowValue()).toFloat()
        val lastWeight = BigDecimal(last.getFlowValue()).toFloat()
        // 如果其中有正也有负，第二大的值注意缩放
        val calcWeight = if (lastWeight < 0 && firstWeight > 0) {
            currentWeight - 2 * firstWeight
        } else {
            currentWeight
        }
        // 如果数据都为负数的话，直接圆形面积绘制
        return if (firstWeight < 0) {
            abs(calcWeight)
        } else {
            calcWeight
        }
    }

    /**
     * Delegates to the base class's empty view; the observer reaches it through
     * safeShowEmptyState.
     */
    fun showEmptyState() {
        showEmptyView()
    }

    /**
     * The theme is refreshed before reloading, so tiles built from the new data use the current
     * border color.
     */
    override fun onResume() {
        super.onResume()
        updateTheme()
        loadTabData()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Becoming visible triggers a fresh load for the current tab.
     */
    override fun onVisible() {
        super.onVisible()
        loadTabData()
    }

    override fun trackPageView() {
        super.trackPageView()
        JumpRouter.jump(getContext(), "922300030072")
    }

    /**
     * A pull-to-refresh reloads the current tab rather than rebinding the old data.
     */
    override fun onRefresh() {
        super.onRefresh()
        loadTabData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Reloads only when the base class's isDataChanged flag is set, and clears the old data first
     * through resetData.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (isDataChanged) {
            resetData()
            loadTabData()
        }
    }

    /**
     * Recolors the shared border paint, which every existing tile holds.
     */
    override fun updateTheme() {
        super.updateTheme()
        boundPaint!!.color = ThemeUtils.getThemeColor(ResourceUtils2.getColor(ColorIds.view_bg_black_windinfo),Color.WHITE)
    }

    /**
     * Each helper runs one action on the given view and logs any Throwable under this class's name
     * instead of letting it reach the caller.
     */
    companion object {
        fun safeBindData(view: HSTradeMoneyExView, data: List<HSTradeModel>) {
            try {
                view.bindData(data)
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.hstrademoney.view.HSTradeMoneyExView", e)
            }
        }

        fun safeShowEmptyState(view: HSTradeMoneyExView) {
            try {
                view.showEmptyState()
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.hstrademoney.view.HSTradeMoneyExView", e)
            }
        }

        fun safeSetPlateData(view: HSTradeMoneyExView, sectorPlateDatas: List<SectorPlateData>) {
            try {
                view.binding.plateView.setData(sectorPlateDatas)
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.hstrademoney.view.HSTradeMoneyExView", e)
            }
        }

        /**
         * Stores every code of the current batch in F5Session and passes the tapped code's index
         * in that list as "position"; with repeated codes the index of the first match is used.
         */
        fun safeOpenF5Detail(view: HSTradeMoneyExView, data: HSTradeModel, clickedView: View) {
            try {
                F5Session.getInstance().setCodes(view.windCodes.toTypedArray())
                ARouter.getInstance().build("/F5Adapter/f5detail")
                    .withInt("position", ListUtils.indexOf(view.windCodes, data.getWindCode()))
                    .navigation()
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.hstrademoney.view.HSTradeMoneyExView", e)
            }
        }

        /**
         * Reselecting the current index does nothing; a new index is stored before loadTabData so
         * the request uses it. The tab text is not used.
         */
        fun safeOnTabSelected(view: HSTradeMoneyExView, text: String?, index: Int) {
            try {
                if (view.selectedIndex == index) return
                view.selectedIndex = index
                view.loadTabData()
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.hstrademoney.view.HSTradeMoneyExView", e)
            }
        }
    }
}
