/*
 * Shows the top ten market sectors as a treemap on the home page, with three tabs that choose
 * whether sectors are ranked and sized by rise, decline or turnover. Data arrives two ways. The
 * cached list is read from CacheManager when the view is shown, resumed, entered or resized. A
 * fresh request goes through an activity-scoped SectorTopViewModel, whose LiveData observer is
 * registered in every constructor and caches and draws the first ten results. Both paths end in
 * applySectorData, which turns each sector into a TextPlateView with a weight and posts the list
 * to the treemap. The tab index is shared state read by the request, the weight calculation and
 * the plate labels, so it is set before each refresh.
 */
package windinfo.android.bussiness.home.sectortop.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import cache.CacheManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.base.cache.F5Session
import com.selmetix.init.jump.JumpRouter
import com.selmetix.log.log1.Logger
import com.selmetix.log.log2.WLog2
import com.selmetix.util.AppLanguageUtils
import databinding.SectorTopViewBinding
import formatter.NumberFormatter
import kotlin.math.abs
import network.NetworkState
import app.ids.ColorIds
import app.ids.LayoutRes2
import app.ids.StringRes2
import theme.ThemeUtils
import ui.treemap.base.TextPlateView
import ui.treemap.utils.TreemapViewColorHelper
import ui.treemap.utils.WeightFormatter
import ui.wui.weight.ScrollStockTabView
import app.config.JsonUtils2
import app.config.ListUtils
import app.config.ResourceUtils2
import wind.android.market.model.sectortop.SectorInfo
import wind.android.market.model.sectortop.SectorPlateData
import windinfo.android.bussiness.home.base.HomeComponentView
import windinfo.android.bussiness.home.sectortop.viewmodel.SectorTopViewModel

class SectorTopView : HomeComponentView {
    private lateinit var binding: SectorTopViewBinding
    private lateinit var viewModel: SectorTopViewModel
    /**
     * Index into tabTitles: 0 is rise, 1 decline, 2 turnover. Only 2 changes behaviour in
     * resolveChangeRange and createPlateView, and the value is sent with each request.
     */
    private var tabIndex = 0
    /**
     * Wind codes of the last applied list, in list order. The whole list is replaced on each apply
     * and read by plate click handlers at click time, so a click uses the newest list and its
     * order for the position argument.
     */
    private var windCodes = ArrayList<String>()
    /**
     * The order matters: each title's position is the tab index passed to onTabChanged.
     */
    private val tabTitles = listOf(
        ResourceUtils2.getString(StringRes2.sector_rise),
        ResourceUtils2.getString(StringRes2.sector_decline),
        ResourceUtils2.getString(StringRes2.sector_turnover)
    )
    /**
     * One stroke paint shared by every plate view built here; applyTheme recolours this single
     * object.
     */
    private val boundPaint by lazy {
        Paint()
    }

    constructor(context: Context) : super(context) {
        setOrientation(LinearLayout.VERTICAL)
        setGravity(Gravity.CENTER_VERTICAL)
        setTitle(ResourceUtils2.getString(StringRes2.top_sector))
        binding = SectorTopViewBinding.bind(
            LayoutInflater.from(context).inflate(
                LayoutRes2.sector_top_view, this
            )
        )
        // The context must be a ComponentActivity or the cast throws. The view model lives in the
        // activity's store, so every SectorTopView in that activity gets the same instance and
        // LiveData.
        viewModel = ViewModelProvider(
            (context as ComponentActivity).viewModelStore, ViewModelProvider.NewInstanceFactory()
        ).get(SectorTopViewModel::class.java)
        // A null list or one shorter than ten counts as no data. For longer lists only the first
        // ten are kept, and they are cached before drawing so the next cache read shows the same
        // set.
        viewModel.getSectorTopData().observe(context as LifecycleOwner) { it: List<SectorInfo>? ->
            try {
                if (it == null || it.size < 10) showEmptyView()
                else {
                    val sectorInfos = it.subList(0, 10)
                    saveSectorCache(sectorInfos)
                    applySectorData(sectorInfos)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.home.sectortop.view.SectorTopView\$1",
                    e
                )
            }

        }
        boundPaint.also { boundPaint2 ->
            boundPaint2.style = Paint.Style.STROKE
            // A one dp stroke, converted to pixels.
            boundPaint2.strokeWidth = SizeUtils.dp2px(1f).toFloat()
            boundPaint2.color = ThemeUtils.getThemeColor(
                ResourceUtils2.getColor(ColorIds.view_bg_black_windinfo), Color.WHITE
            )
        }
        binding.tabView.apply {
            setPaddingLR(0)
            setWrapContent(true)
            setAllowSelectedAnswerClick(true)
            // Starts on tab 0, the rise tab.
            setIndex(tabIndex)
            addItem(
                tabTitles
            )
            // The tab view lets the selected tab be tapped again, but onTabChanged ignores a tap
            // whose index equals the current one.
            setItemSelectListener { s, i ->
                onTabChanged(s, i)
            }
        }
    }

    /**
     * Same setup as the one-argument constructor, with attributes passed to the base layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOrientation(LinearLayout.VERTICAL)
        setGravity(Gravity.CENTER_VERTICAL)
        setTitle(ResourceUtils2.getString(StringRes2.top_sector))
        binding = SectorTopViewBinding.bind(
            LayoutInflater.from(context).inflate(
                LayoutRes2.sector_top_view, this
            )
        )
        viewModel = ViewModelProvider(
            (context as ComponentActivity).viewModelStore, ViewModelProvider.NewInstanceFactory()
        ).get(SectorTopViewModel::class.java)
        viewModel.getSectorTopData().observe(context as LifecycleOwner) { it: List<SectorInfo>? ->
            try {
                if (it == null || it.size < 10) {
                    showEmptyView()
                } else {
                    val sectorInfos = it.subList(0, 10)
                    saveSectorCache(sectorInfos)
                    applySectorData(sectorInfos)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.home.sectortop.view.SectorTopView\$1",
                    e
                )
            }
        }
        boundPaint.also { boundPaint2 ->
            boundPaint2.style = Paint.Style.STROKE
            boundPaint2.strokeWidth = SizeUtils.dp2px(1f).toFloat()
            boundPaint2.color = ThemeUtils.getThemeColor(
                ResourceUtils2.getColor(ColorIds.view_bg_black_windinfo), Color.WHITE
            )
        }
        binding.tabView.apply {
            setPaddingLR(0)
            setWrapContent(true)
            setAllowSelectedAnswerClick(true)
            setIndex(tabIndex)
            addItem(
                tabTitles
            )
            setItemSelectListener { s, i ->
                onTabChanged(s, i)
            }
        }
    }

    /**
     * Same setup as the one-argument constructor, with attributes and a default style attribute
     * passed on.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setOrientation(LinearLayout.VERTICAL)
        setGravity(Gravity.CENTER_VERTICAL)
        setTitle(ResourceUtils2.getString(StringRes2.top_sector))
        binding = SectorTopViewBinding.bind(
            LayoutInflater.from(context).inflate(
                LayoutRes2.sector_top_view, this
            )
        )
        viewModel = ViewModelProvider(
            (context as ComponentActivity).viewModelStore, ViewModelProvider.NewInstanceFactory()
        ).get(SectorTopViewModel::class.java)
        viewModel.getSectorTopData().observe(context as LifecycleOwner) { it: List<SectorInfo>? ->
            try {
                if (it == null || it.size < 10) {
                    showEmptyView()
                } else {
                    val sectorInfos = it.subList(
                        0, 10
                    )
                    saveSectorCache(sectorInfos)
                    applySectorData(sectorInfos)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.home.sectortop.view.SectorTopView\$1",
                    e
                )
            }
        }
        boundPaint.also { boundPaint2 ->
            boundPaint2.style = Paint.Style.STROKE
            boundPaint2.strokeWidth = SizeUtils.dp2px(1f).toFloat()
            boundPaint2.color = ThemeUtils.getThemeColor(
                ResourceUtils2.getColor(ColorIds.view_bg_black_windinfo), Color.WHITE
            )
        }
        binding.tabView.apply {
            setPaddingLR(0)
            setWrapContent(true)
            setAllowSelectedAnswerClick(true)
            setIndex(tabIndex)
            addItem(
                tabTitles
            )
            setItemSelectListener { s, i ->
                onTabChanged(s, i)
            }
        }
    }

    /**
     * Synchronized on this view, the same monitor saveSectorCache uses. It is reached both from
     * the LiveData observer and from the cache read callback.
     */
    @Synchronized
    private fun applySectorData(sectorInfos: List<SectorInfo>) {
        try {
            if (ListUtils.isEmpty(sectorInfos)) {
                showEmptyView()
                return
            }

            // Works on a copy, so later steps do not see changes to the caller's list.
            val sectorInfoList = ArrayList<SectorInfo>().apply {
                addAll(sectorInfos)
            }

            val windCodeList = ArrayList<String>(sectorInfoList.size)
            for (sectorInfo in sectorInfoList) {
                windCodeList.add(sectorInfo.windCode)
            }
            // windCodes takes every entry of the input, including entries past the tenth or after
            // a duplicate name.
            windCodes = windCodeList
            binding.treemapView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            try {
                val plateDataList = java.util.ArrayList<SectorPlateData>()
                // Cached data can have any length, so the count is capped at ten here as well.
                val size: Int = Math.min(sectorInfoList.size, 10)
                val stockNames = java.util.ArrayList<String>()

                for (i in 0 until size) {
                    val sectorInfo = sectorInfoList[i]
                    // A repeated stock name stops the loop. Plates built so far are kept, later
                    // sectors are dropped, and the whole list is logged as a warning.
                    if (ListUtils.contains(stockNames, sectorInfo.stockName)) {
                        WLog2.log(
                            context,
                            WLog2.LogLevel.WARN,
                            "sectorTopDuplicateData",
                            JsonUtils2.toJson(sectorInfoList)
                        )
                        break
                    }
                    // The first and last entries are the reference values for the weight shift in
                    // resolveChangeRange.
                    val weight = resolveChangeRange(
                        sectorInfo, sectorInfoList[0], sectorInfoList[size - 1]
                    )
                    val sectorView = createPlateView(sectorInfo)
                    // A null view adds no plate, but its name still joins stockNames. The next
                    // plate keeps its own loop index as its id, so ids can skip numbers.
                    if (sectorView != null) {
                        ListUtils.add(
                            plateDataList, SectorPlateData(
                                i.toString(), weight.toDouble(), sectorView
                            )
                        )
                    }
                    ListUtils.add(stockNames, sectorInfo.stockName)
                }

                // Example: weights 0.0, 0.0 and 0.0 leave isEmpty true and all become 1.0, so the
                // treemap splits evenly. Any one non-zero weight keeps all values as computed.
                var isEmpty = true
                for (data in plateDataList) {
                    if (data.weightValue != 0.0) {
                        isEmpty = false
                    }
                }

                // All weights are zero: give every plate the same weight
                if (isEmpty) {
                    for (data in plateDataList) {
                        data.weightValue = 1.0
                    }
                }
                // Runs after the all-zero fallback, so it sees the final weights.
                WeightFormatter.uniformData(plateDataList)
                // The treemap update is posted to the view's message queue, so it runs on the UI
                // thread even when this method is reached from the cache callback.
                this.post {
                    try {
                        binding.treemapView.setData(plateDataList)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.home.sectortop.view.SectorTopView",
                            e
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(SectorTopView::class.java.name, e)
            }

        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog(
                    "windinfo.android.bussiness.home.sectortop.view.SectorTopView",
                    e
                )
        }

    }

    // Treemap weight of a sector: turnover rate on the turnover tab, change range otherwise
    private fun resolveChangeRange(
        sectorInfo: SectorInfo,
        top: SectorInfo,
        devide: SectorInfo
    ): Float {
        try {
            // Only reads values: sectorInfo, top and devide are never changed.
            var changeRange = sectorInfo.changeRange
            if (tabIndex == 2) {
                changeRange = sectorInfo.handRateValue
                // When the list crosses zero, with a positive first entry and a negative last one,
                // each value is shifted down by twice the first value. Example: first 0.05, last
                // -0.03 and this sector 0.02 give 0.02 - 0.10 = -0.08; the first becomes -0.05 and
                // the last -0.13.
                if (devide.handRateValue < 0.0f && top.handRateValue > 0.0f) {
                    changeRange -= top.handRateValue * 2
                }
                // When even the first entry is negative, values are made positive; -0.01 becomes
                // 0.01 and -0.04 becomes 0.04.
                if (top.handRateValue < 0.0f) {
                    changeRange = abs(changeRange)
                }
            } else {
                // Same rule as the turnover branch, applied to changeRange.
                if (devide.changeRange < 0.0f && top.changeRange > 0.0f) {
                    changeRange -= top.changeRange * 2
                }
                if (top.changeRange < 0.0f) {
                    changeRange = abs(changeRange)
                }
            }
            return changeRange
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog(
                    "windinfo.android.bussiness.home.sectortop.view.SectorTopView",
                    e
                )
            // A failure gives weight 0, which the all-zero check in applySectorData treats like
            // any other zero.
            return 0.0f
        }

    }

    /**
     * Posts the swap from treemap to empty view to the UI thread. Only refreshSectorData calls it,
     * when there is no network connection.
     */
    private fun showEmptyState() {
        try {
            this.post {
                try {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.treemapView.visibility = View.GONE
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog(
                            "windinfo.android.bussiness.home.sectortop.view.SectorTopView",
                            e
                        )
                }

            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog(
                    "windinfo.android.bussiness.home.sectortop.view.SectorTopView",
                    e
                )
        }

    }

    private fun refreshSectorData() {
        try {
            // When offline, no request is made and the posted empty state hides the treemap,
            // including any plates just drawn from the cache.
            if (!NetworkState.isConnected()) {
                showEmptyState()
            } else {
                // Results come back through the observer registered in the constructor, not as a
                // return value.
                viewModel.requestSectorTop(tabIndex)
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog(
                    "windinfo.android.bussiness.home.sectortop.view.SectorTopView",
                    e
                )
        }

    }

    /**
     * Two-step load: it draws the cached list first, if there is one, then always asks for fresh
     * data, so cached plates stay on screen until the request answers.
     */
    private fun subscribeSectorCache() {
        try {
            CacheManager.getInstance().readAsync(
                "SECTOR_TOP_CACHE"
            ) { s: String? ->
                try {
                    // A missing or empty cache entry skips drawing but still falls through to the
                    // refresh.
                    if (!TextUtils.isEmpty(s)) {
                        val sectorInfos = JsonUtils2.parseList(
                            s, SectorInfo::class.java
                        )
                        if (ListUtils.isNotEmpty(sectorInfos)) {
                            applySectorData(
                                sectorInfos
                            )
                        }
                    }
                    // Runs whether or not the cache held data.
                    refreshSectorData()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.home.sectortop.view.SectorTopView",
                        e
                    )
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog(
                    "windinfo.android.bussiness.home.sectortop.view.SectorTopView",
                    e
                )
        }
    }

    /**
     * Called only from the observer, with exactly ten entries. The key is the one
     * subscribeSectorCache reads.
     */
    private fun saveSectorCache(dataList: List<SectorInfo>) {
        try {
            if (!ListUtils.isEmpty(dataList)) {
                // Holds the same monitor as applySectorData, so saving and applying do not
                // interleave.
                synchronized(this) {
                    CacheManager.getInstance().save(
                        "SECTOR_TOP_CACHE", dataList
                    )
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog(
                    "windinfo.android.bussiness.home.sectortop.view.SectorTopView",
                    e
                )
        }

    }

    /**
     * Builds one plate: a name line, a signed percentage, colours taken from changeRange and, on
     * the turnover tab, a turnover line. Returns null when there is no context or on any
     * exception.
     */
    fun createPlateView(sectorInfo: SectorInfo): TextPlateView? {
        try {
            if (getContext() == null) {
                return null
            }
            val changeRange = sectorInfo.changeRange
            val sectorView: TextPlateView = TextPlateView(getContext(), null)
            val contents: MutableList<String?> = java.util.ArrayList<String?>()
            // Removes the substrings "指数" and "INDEX" from the name before it is shown.
            ListUtils.add(contents, sectorInfo.stockName.replace("指数", "").replace("INDEX", ""))

            // changeRange is a fraction: 0.0123 is multiplied to 1.23, formatted with two
            // decimals, and given a percent sign. Positive values get a leading plus; zero gets
            // none.
            val s = NumberFormatter.formatNumber(changeRange * 100, 2) + "%"
            sectorView.setMainContent(if (changeRange > 0) "+$s" else s)

            // Colours follow changeRange on every tab, including turnover, where the weight uses
            // the turnover rate instead. Index 0 is the background colour and index 1 the text
            // colour.
            val colorResIds: IntArray = TreemapViewColorHelper.getDefaultItemColor(
                changeRange
            )
            sectorView.setBoundPaint(boundPaint)
            sectorView.setBackground(ResourceUtils2.getColor(colorResIds[0]))
            sectorView.setTextColor(ResourceUtils2.getColor(colorResIds[1]))

            if (tabIndex == 2) {
                val handRate = NumberFormatter.formatRate(sectorInfo.handRateValue, 2)
                // In Chinese the label is joined directly to the rate; in other languages a space
                // separates them.
                ListUtils.add(contents, (if (AppLanguageUtils.isChinese()) ResourceUtils2.getString(StringRes2.turnover1) else ResourceUtils2.getString(
                    StringRes2.turnover1
                ) + " ") + handRate + '%')
            }
            sectorView.setSecondContent(contents)

            // On click, the handler hands the whole code list to F5Session and opens the detail
            // page at this sector's index in windCodes.
            sectorView.setOnClickListener { v: View? ->
                try {
                    F5Session.getInstance()
                        .setWindCodes(windCodes.toTypedArray())
                    ARouter.getInstance().build("/F5Adapter/f5detail")
                        .withInt(
                            "position",
                            ListUtils.indexOf(windCodes, sectorInfo.windCode)
                        ).navigation()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.home.sectortop.view.SectorTopView",
                        e
                    )
                }
            }
            return sectorView
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sectortop.view.SectorTopView", e)
            return null
        }
    }

    /**
     * Only a real change of tab stores the index and refreshes. The new data redraws through the
     * observer, and the new index drives weights and labels.
     */
    private fun onTabChanged(text: String?, index: Int) {
        try {
            if (tabIndex == index) {
                return
            }
            tabIndex = index
            refreshSectorData()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.home.sectortop.view.SectorTopView",
                e
            )
        }

    }

    override fun onShow() {
        try {
            super.onShow()
            // The theme is applied first, so plates built from the cache use the current stroke
            // colour.
            applyTheme()
            subscribeSectorCache()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.sectortop.view.SectorTopView", e)
        }

    }

    override fun onHide() {
        try {
            super.onHide()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sectortop.view.SectorTopView", e)
        }

    }

    override fun onResume() {
        try {
            super.onResume()
            // Show, resume and enter each reread the cache and issue a new request.
            subscribeSectorCache()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sectortop.view.SectorTopView", e)
        }
    }

    override fun onPageStart() {
        try {
            super.onPageStart()
            // Opens a fixed route id through JumpRouter each time the page starts.
            JumpRouter.navigate(
                getContext(), "922601750042"
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sectortop.view.SectorTopView", e)
        }
    }

    override fun onEnter() {
        try {
            super.onEnter()
            subscribeSectorCache()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.sectortop.view.SectorTopView", e)
        }

    }

    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sectortop.view.SectorTopView", e)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        try {
            super.onSizeChanged(w, h, oldw, oldh)
            // Reloads only when the base class flags a pending refresh. The flag is cleared first,
            // so later size changes do not reload again.
            if (needRefresh()) {
                resetRefresh()
                subscribeSectorCache()
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.sectortop.view.SectorTopView", e)
        }

    }

    override fun applyTheme() {
        try {
            super.applyTheme()
            // Same colour rule as in the constructors, applied to the shared paint that all plates
            // use.
            boundPaint.color = ThemeUtils.getThemeColor(
                ResourceUtils2.getColor(ColorIds.view_bg_black_windinfo), Color.WHITE
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.sectortop.view.SectorTopView", e)
        }

    }

    companion object
}
