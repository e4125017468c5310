/*
 * Shows an industry index section as a treemap of at most 20 tiles, each sized from turnover and
 * colored by its change value. When the section becomes visible it registers for login callbacks
 * and asks the activity's IndexStockViewModel to load data. The LiveData observer set up in init
 * receives the list and either shows the empty state or hands the list to bindTreeMap. bindTreeMap
 * builds one tile per item through calcTurnoverWeight and createPlate. windCodes is written by
 * bindTreeMap and read by each tile's click handler. createContentView must have run before any
 * list arrives, because the treemap and no-data views are lateinit.
 */
package windinfo.android.bussiness.index_institute_detail.appelt.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.base.cache.F5Session
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLoginManager

import app.ids.ColorIds
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds

import app.config.ListUtils
import app.config.ResourceUtils2
import numbers.parseToDouble

import java.math.BigDecimal

import kotlin.math.abs
import kotlin.math.min

import login.SkyLoginListener

import network.NetworkState

import numbers.formatAmount
import numbers.formatDecimal

import ui.treemap.base.TextPlateView
import ui.treemap.base.TreeMapLayout
import ui.treemap.utils.TreemapViewColorHelper
import ui.treemap.utils.WeightFormatter

import theme.ThemeUtils

import wind.android.market.model.sectortop.SectorPlateData

import windinfo.android.bussiness.index_institute_detail.appelt.IndexInstituteDetailActivity
import windinfo.android.bussiness.index_institute_detail.appelt.manager.IndustryItemModel
import windinfo.android.bussiness.index_institute_detail.appelt.viewmodel.IndexStockViewModel

class IndustryIndexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet ?= null, defStyleAttr: Int = 0
) : IndexInstituteAbstractItemView(context, attrs, defStyleAttr), SkyLoginListener {

    /**
     * Assigned only in createContentView; if inflation failed it stays unset, and bindTreeMap's
     * outer catch logs the access error.
     */
    private lateinit var treeMapLayout: TreeMapLayout

    private lateinit var tvNoData: TextView

    /**
     * Holds the codes of the whole received list, not just the shown tiles, and is replaced as a
     * whole on each bind so click handlers see the latest list.
     */
    private var windCodes = ArrayList<String>()

    /**
     * One border paint shared by every tile and configured once in init.
     */
    private val boundPaint: Paint by lazy {
        Paint()
    }

    var viewModel: IndexStockViewModel? = null

    init {
        // Requires the context to be an IndexInstituteDetailActivity; scoping to its
        // ViewModelStore means any other view resolving IndexStockViewModel there gets the same
        // instance.
        viewModel = ViewModelProvider(
            (context as IndexInstituteDetailActivity).viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        ).get(IndexStockViewModel::class.java)
        // The observer follows the activity's lifecycle, not this section's visibility. Lists with
        // fewer than 10 items show the empty state, e.g. 9 items draw nothing.
        viewModel?.getIndustryData()?.observe(context as LifecycleOwner) {
            try {
                if (ListUtils.getSize(it) < 10) {
                    showEmptyState()
                } else {
                    bindTreeMap(it)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndustryIndexView\$1", e)
            }
        }
        boundPaint.apply {
            style = Paint.Style.STROKE
            // Border is 1 dp wide.
            strokeWidth = SizeUtils.dp2px(1f).toFloat()
            color = ThemeUtils.resolveColor(ResourceUtils2.getColor(ColorIds.view_bg_black_windinfo), -1)
        }
    }

    /**
     * When offline it shows the empty state right away; otherwise the result arrives only through
     * the observer in init.
     */
    private fun refreshIndexData() {
        try {
            if (!NetworkState.isAvailable()) {
                showEmptyState()
            } else {
                viewModel?.loadIndustryData()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndustryIndexView", e)
        }
    }

    /**
     * Locks on this view instance; the layout update itself is posted, so setData runs later on
     * the UI thread.
     */
    @Synchronized
    private fun bindTreeMap(list: List<IndustryItemModel>) {
        try {
            if (ListUtils.isEmpty(list)) {
                showEmptyState()
                return
            }
            treeMapLayout.visibility = VISIBLE
            tvNoData.visibility = GONE
            // 填充数据
            try {
                // Iterates over its own copy of the list, so changes to the caller's list do not
                // affect this pass.
                val copies = ArrayList<IndustryItemModel>().apply { addAll(list) }
                val tmpCodes = ArrayList<String>(copies.size)
                copies.forEach {
                    tmpCodes.add(it.windCode)
                }
                // E.g. 30 received items give 30 codes while at most 20 tiles are drawn, so a
                // tile's click position indexes the full list.
                windCodes = tmpCodes
                val dataList = ArrayList<SectorPlateData>()
                //出现重复的shortname时停止添加
                val tmpShortNames = ArrayList<String>()
                val limitCount = min(ListUtils.getSize(copies), 20) //最多展示20条数据
                var zeroCount = 0
                for (idx in 0 until limitCount) {
                    val item = copies[idx]
                    // Stops at the first repeated short name and drops every later item as well;
                    // tile ids therefore stay equal to list indices.
                    if (ListUtils.contains(tmpShortNames, item.shortName)) break
                    // The first item counts as the maximum and the item at limitCount - 1 as the
                    // minimum, even when the loop breaks before reaching it.
                    val weight = calcTurnoverWeight(item, copies[0], copies[limitCount - 1])
                    val plate = createPlate(item)
                    // A null tile is skipped, but its short name is still recorded for the
                    // duplicate check.
                    if (plate != null) {
                        val tmpData = SectorPlateData(idx.toString(), weight, plate)
                        if (weight == 0f) zeroCount++
                        ListUtils.add(dataList, tmpData)
                    }
                    ListUtils.add(tmpShortNames, item.shortName)
                }
                // Returns without touching the layout only when all limitCount items produced
                // tiles with weight 0. In that case the previous tiles stay on screen.
                if (zeroCount == limitCount) return
                WeightFormatter.uniformData ( dataList )
                // Deferred to the view's message queue so the treemap is updated on the UI thread.
                post {
                    try {
                        treeMapLayout.setData(dataList)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndustryIndexView", e)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndustryIndexView", e)
        }
    }

    /**
     * Builds one tile. The first text line is the short name with "指数" and "INDEX" removed. The
     * main content is the change as a percentage. The second line is the turnover with an explicit
     * sign. Returns null when the context is missing or construction throws.
     */
    fun createPlate(info: IndustryItemModel): TextPlateView ?{
        try {
            if (context == null) return null
            val plate = info.changeValue
            var tmpView = TextPlateView(context, null)
            val textList = ArrayList<String>()
            // 第一行为行业名称
            ListUtils.add(textList, info.shortName.replace("指数", "").replace("INDEX", ""))
            // Background and text colors both come from the change value: index 0 is the
            // background and index 1 is the text color.
            val defaultBgAndColor = TreemapViewColorHelper.getDefaultItemColor(plate)
            tmpView.apply {
                setBoundPaint(this@IndustryIndexView.boundPaint)
                setBackground(ResourceUtils2.getColor(defaultBgAndColor[0]))
                setTextColor(ResourceUtils2.getColor(defaultBgAndColor[1]))
                try {
                    // 涨跌幅保留两位小数，带百分号
                    var changePercent = (plate * 100).formatDecimal(2) + "%"
                    // Only positive changes get a plus sign; zero and negative values keep what
                    // formatDecimal produced.
                    if (plate > 0) {
                        changePercent = "+$changePercent"
                    }
                    setMainContent(changePercent)

                    //成交额保留两位小数 加正负号
                    val tmpTurnoverValue = info.turnover.parseToDouble()
                    // 只取2位小数
                    val tmpStringTurnoverValue = abs(tmpTurnoverValue).formatAmount(2)
                    // A turnover of exactly zero falls into this branch and is shown with a minus
                    // sign.
                    if (tmpTurnoverValue > 0.00f) {
                        ListUtils.add(textList, "+$tmpStringTurnoverValue")
                    } else {
                        ListUtils.add(textList, "-$tmpStringTurnoverValue")
                    }
                    setSecondContent(textList)

                    setOnClickListener {
                        try {
                            // Reads windCodes when the tile is clicked, not when it was built, so
                            // the position refers to the most recent binding.
                            val codeArray = windCodes;
                            F5Session.getInstance().setWindCodes(codeArray.toTypedArray())
                            val index = ListUtils.indexOf(codeArray, info.windCode)
                            // 打开f5
                            ARouter.getInstance().build("/F5Adapter/f5detail")
                                .withInt("position", index)
                                .navigation()
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndustryIndexView", e)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.getInstance().saveThrowableLog(IndustryIndexView::class.java.name, e)
                }
            }
            return tmpView
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndustryIndexView", e)
            return null
        }
    }

    /**
     * 成交额weight换算
     */
    fun calcTurnoverWeight (
        currentInfo: IndustryItemModel, globalMax: IndustryItemModel, globalMin: IndustryItemModel
    ) : Float {
        try {
            // BigDecimal(String) throws on non-numeric text; the catch then makes the weight 0f,
            // which counts toward zeroCount in bindTreeMap.
            var current = BigDecimal(currentInfo.turnover).toFloat()
            val max = BigDecimal(globalMax.turnover).toFloat()
            val min = BigDecimal(globalMin.turnover).toFloat()
            // With mixed signs every weight is shifted below zero by twice the maximum. E.g. max
            // 100, min -50: current 80 becomes -120 and current -50 becomes -250.
            if (min < 0f && max > 0f) {
                current -= (2 * max)
            }
            // When even the maximum is negative, magnitudes are used, e.g. current -30 gives 30. A
            // maximum of exactly 0 with a negative minimum matches neither branch and returns the
            // raw value.
            return if (max < 0f) abs(current) else current
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndustryIndexView", e)
        }
        return 0f
    }

    /**
     * Delegates to the base class; the visibility of tvNoData and treeMapLayout is not changed
     * here.
     */
    private fun showEmptyState() {
        try {
            setEmptyState(true)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndustryIndexView", e)
        }
    }

    override fun createContentView ( context: Context ): View? {
        try {
            // Inflated without attaching to this view; the base class receives the returned root.
            // A null return leaves both lateinit views unset.
            val mainView = LayoutInflater.from ( context ).inflate(
                LayoutRes2.index_stock_industry_layout,
                this,
                false
            )
            treeMapLayout = mainView.findViewById(ViewIds.layout_treemap)
            tvNoData = mainView.findViewById(ViewIds.tv_no_data)
            return mainView
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndustryIndexView", e)
        }
        return null
    }

    /**
     * The clicked view is ignored; this always opens the industry detail page on tab index 1.
     */
    private fun openIndustryDetail(view: View) {
        try {
            ARouter.getInstance()
                .build("/windinfo/industryIndexDetail")
                .withInt("tabIndex", 1)
                .navigation()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndustryIndexView", e)
        }
    }

    /**
     * Enables the title's "more" action, which routes to openIndustryDetail.
     */
    override fun bindTitle(itemTitleLayout: IndexInstituteCommonItemTitleLayout) {
        try {
            itemTitleLayout.setItemTitle(ResourceUtils2.getString(StringRes2.industry_index))
            itemTitleLayout.setMoreVisible(true)
            itemTitleLayout.setMoreClickListener { openIndustryDetail(it) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndustryIndexView", e)
        }
    }

    override fun onInVisible() {
        try {
            super<IndexInstituteAbstractItemView>.onInVisible()
            // Unregistering here keeps login callbacks from triggering loads while the section is
            // hidden.
            SkyLoginManager.getInstance().removeListener(this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndustryIndexView", e)
        }
    }

    override fun onSpeedStatusChange(status: Int, detailMsg: String?) {
        try {
            super<SkyLoginListener>.onSpeedStatusChange(status, detailMsg)
            // Only status 0 triggers a reload; other statuses are passed to the interface default
            // and nothing more.
            if (status == 0) {
                refreshIndexData()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndustryIndexView", e)
        }
    }

    override fun onSkyLoginResp(respCode: Int) {
        // Only response code 0 reloads the data.
        if (respCode == 0) {
            try {
                refreshIndexData()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndustryIndexView", e)
            }
        }
    }

    override fun onVisible() {
        try {
            super<IndexInstituteAbstractItemView>.onVisible()
            // Registers before loading, so a login that completes after this call still triggers a
            // reload; each visible transition starts a new load.
            SkyLoginManager.getInstance().addListener(this)
            refreshIndexData()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndustryIndexView", e)
        }
    }
}
