/*
 * Runs a bond holding-period calculator screen. Each edit of a date, price, yield, par value, fund
 * cost or calculation kind is stored in a string field and sent as a report request through
 * SkyFund.request. calculateCallback writes the returned row into the views on the UI thread with
 * statusFlag set, so the price and yield watchers, which copy edits into fields and start reports,
 * ignore those writes. Startup runs onCreate, parseIntent, initView and initData. The bond-info
 * reply maps market names to codes, and runInit then loads trade dates and sends the first report.
 * Settlement-date changes request exercise dates, whose callbacks may start further reports.
 */
package com.selmetix.bondbase.tools

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.base.BaseActivity
import com.selmetix.bondbase.ui.BondEditNumberTextDialog
import com.selmetix.bondbase.util.BondLogger
import com.selmetix.bondbase.util.BondSingleSelectionPopupView
import com.selmetix.log.log1.Logger
import com.selmetix.sky.listener.ISkyDataListenerEx
import resources.MiddlewareResourceIds
import skydata.SkyResult
import ui.listener.TouchEventListener
import ui.wui.datepick.WUIDatePickView
import app.config.ResourceUtils2
import android.view.View
import res.R
import android.content.DialogInterface
import java.util.Date
import app.config.DateFormatProvider
import android.widget.ImageView
import android.widget.TextView
import app.config.DateUtils3
import app.ids.ColorIds as Colors
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.bondbase.util.BondFormatHelper
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.util.AppLanguageUtils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import util.DateUtils
import util.ResourceUtils
import util.ServerTimeManager
import v7.ThemeUtils
import android.text.Editable
import android.text.TextWatcher
import app.config.DateUtils2
import databinding.BalanceSheetStringIds
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.selmetix.eagle.useraction.UserActionTracker
import res.AutoDisposer
import app.config.ToastUtils2

/**
 * 债券持有期收益计算器
 */
/**
 * 债券持有期计算器
 */
@Route(path = "/bond/HoldingPeriodCaculator")
class BondHoldingPeriodCalculator :
    BaseActivity(),
    TouchEventListener {
    /**
     * Holds option labels whose array positions double as codes. The popup passes the chosen
     * position to setInterestBasicType or setYieldCalcType, so picking the second interest basis
     * label sends interestBasicType=1 in the next report.
     */
    companion object {
        /**
         * These strings are read once, when the companion object is first used, so a later change
         * of language does not update them.
         */
        // 计息基准类型
        private val interestBasicTypes = arrayOf(
            ResourceUtils2.getString(MiddlewareResourceIds.bond_base_actual_num_of_days_leap_year_basis_actual_num_of_days),
            ResourceUtils2.getString(MiddlewareResourceIds.bond_base_actual_num_of_days_360_day),
            ResourceUtils2.getString(MiddlewareResourceIds.bond_base_30_360_Interest_accrued_basis),
        )

        // 收益率年化方式
        private val yieldAnnualTypes = arrayOf(
            ResourceUtils2.getString(MiddlewareResourceIds.bond_base_Exponential_average),
            ResourceUtils2.getString(MiddlewareResourceIds.bond_base_average),
        )
        /**
         * Prefix on every BondLogger line from this class. The trailing space keeps it apart from
         * the message text.
         */
        private const val TAG = "[BondHoldingPeriodCalculator] "
        /**
         * Label passed to tryCatchLog by the class's own methods. The inner callbacks and text
         * watchers log under longer labels of their own.
         */
        private const val CLASS_NAME = "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator"
    }

    /**
     * Tab order matches calType: the tab at index 0 sets calType 0 (holding yield), index 1 the
     * selling price and index 2 the buying price. This works because initView hands the selected
     * index straight to setCalType.
     */
    val tabLabels =
        listOf(
            ResourceUtils2.getString(MiddlewareResourceIds.bond_base_holding_yield),
            ResourceUtils2.getString(MiddlewareResourceIds.bond_base_selling_price),
            ResourceUtils2.getString(MiddlewareResourceIds.bond_base_buying_price),
        )

    // region 视图组件
    private var selectionPopup: BondSingleSelectionPopupView? = null

    /**
     * One number dialog serves every numeric field. Each showEditNumberDialog call passes the
     * current text, a title and a fresh EditValueCallback bound to the tapped view.
     */
    private lateinit var bondEditNumberTextDialog: BondEditNumberTextDialog
    /**
     * One date picker serves every date field. editDate replaces its select listener on each call,
     * so a chosen date lands only in the view that opened the picker last.
     */
    lateinit var datePickView: WUIDatePickView
    /**
     * Assigned in initView. Anything that touches it earlier throws
     * UninitializedPropertyAccessException, which the surrounding try or runCatching blocks catch
     * and log.
     */
    lateinit var binding: BalanceSheetStringIds
    // endregion

    private var adjustToTradeDate = false

    /**
     * Runs once on the UI thread after a trade-date list has loaded, then is cleared, so a later
     * reload does not run it again.
     */
    var completionCallback: (() -> Unit)? = null // 接口调用成功后要执行的回调

    private var needsRefresh = false
    /**
     * Calculation kind 0, 1 or 2, sent as calType in every report. It also decides which returned
     * values calculateCallback copies back into fields and which edit icons
     * updateFieldsForCalcType shows.
     */
    private var calType = 0

    //年收益率类型：0，简单年化收益率，1，复利年化收益率
    var mode = 0 // 试算模式
    /**
     * Position chosen in interestBasicTypes, sent as interestBasicType. setInterestBasicType sends
     * a report only when the position changes.
     */
    private var interestBasicType = 0 // 计息基准

    /**
     * The buy trade date without dashes, in yyyyMMdd form. It is written by the buyTradeDate
     * watcher and sent as buyTradeDate when usable.
     */
    var buyTradeDate: String? = null
        private set
    var bondInfoStartDate: String? = null
        private set
    /**
     * Cleared when a buy exercise-date request starts and set again once a trade-date list
     * arrives. setSellExDate starts a report only while it is true.
     */
    var autoRecalculate = false
    /** 债权登记日 */
    private var buyExDate: String? = null // 买入行权日
    /**
     * Trade dates used for membership tests in getClosestTradeDate. Filled together with
     * tradeDateList from the same report rows, so both always hold the same dates after a
     * successful load.
     */
    val tradeDateSet = hashSetOf<String>()
    /**
     * The same dates in report order. getClosestTradeDate stops stepping once its candidate is no
     * longer before the last entry of this list.
     */
    val tradeDateList = mutableListOf<String>()

    // region 更新后的数据
    private var buyBalanceDateValue: String? = null
    /** 卖出结算日 */
    private var sellBalanceDate: String? = null
    private var initialized = false
    /** 卖出日债权登记日 */
    private var sellExDate: String? = null
    /** 买入净价 */
    private var buyNetPrice: String? = null
    /**
     * Set from the buyDirtyPrice view by its watcher, or copied from a result in
     * calculateCallback. Sent as buyDirtyPrice when usable.
     */
    private var buyDirtyPrice: String? = null
    /**
     * Set from the buyYtm view by its watcher. Other classes can read it; only this class writes
     * it.
     */
    var buyYtm: String? = null
        private set
    /** 买入行权收益率 */
    private var buyRightYield: String? = null
    /** 卖出净价 */
    private var sellNetPrice: String? = null
    /** 卖出全价 */
    var sellDirtyPrice: String? = null
        private set
    /** 卖出YTM */
    private var sellYtm: String? = null
    /**
     * Set from the sellRightYield view by its watcher and sent as sellRightYield when usable.
     */
    private var sellRightYield: String? = null
    /** 未含费用、未年化的持有期收益 */
    private var yieldIgnoreCost: String? = null
    /** 扣费后、未年化的持有期收益 */
    private var yieldDeductCost: String? = null
    /** 扣费后 复利年化收益率 */
    private var yieldDeductCostCompoundAnnual: String? = null
    /** 未扣费 复利年化收益率 */
    private var yieldIgnoreCostCompoundAnnual: String? = null
    /** 未扣费 单利年化收益率 */
    private var yieldIgnoreCostSimpleAnnual: String? = null
    /** 扣费后 单利年化收益率 */
    private var yieldDeductCostSimpleAnnual: String? = null
    // endregion

    /** 债券代码 */
    private var windCode = ""
    /**
     * Starts at "0". initView writes "0.00" into the view before attaching the watcher, so this
     * stays "0" until the user edits the fund cost.
     */
    private var fundCost: String? = "0"
    /**
     * Starts at "500", so the first setTradeParValue("500") does not trigger a report.
     */
    // 默认值：500
    private var tradeParValue: String? = "500";
    /**
     * Column 1 of the bond-info row. It is shown in bondNameText only when it passes isValidValue.
     */
    var bondName = "--"
    /**
     * Comma-separated market codes built by bondInfoCallback. parseIntent empties it, and
     * requestTradeDateList sizes its page by the number of entries.
     */
    var marketCodes = "--"

    /**
     * Rebuilds the trade-date set and list from a report reply. It then enables automatic
     * recalculation and runs completionCallback on the UI thread.
     */
    private inner class TradeDateCallback : ISkyDataListenerEx {
        override fun OnSkyCallback(data: SkyResult?) {
            try {
                BondLogger.logger().log(TAG, "tradeDateCallback,data size:${data?.data?.size}")
                val items = data?.data
                // A null or empty reply keeps the previous dates and leaves autoRecalculate
                // unchanged.
                if (items.isNullOrEmpty()) return
                // Both collections are cleared first, so a reload replaces the old dates instead
                // of adding to them.
                tradeDateSet.clear()
                tradeDateList.clear()
                for (item in items) {
                    // A row that is not a List throws ClassCastException. The outer catch logs it,
                    // and the loop stops with the dates read so far, without setting
                    // autoRecalculate or running completionCallback.
                    val list = item as List<*>
                    // Only two-column rows count. The date is taken from the second column.
                    if (list.size != 2) continue
                    // A non-string date column is stored as the empty string, in both the set and
                    // the list.
                    val tradeDate = list[1] as? String ?: ""
                    tradeDateSet.add(tradeDate)
                    tradeDateList.add(tradeDate)
                }
                BondLogger.logger().e(TAG, "tradeDateCallback,tradeDateSet size:${tradeDateSet.size},tradeDateList size:${tradeDateList.size}")
                // From here on, setSellExDate re-runs the report whenever the sell exercise date
                // is stored.
                autoRecalculate = true
                // completionCallback may touch views, so it runs on the UI thread. Clearing it
                // after the call makes it one-shot.
                ThreadUtils.runOnUiThread {
                    try {
                        completionCallback?.invoke()
                        completionCallback = null
                    } catch (e1: Throwable) {
                        Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$tradeDateCallback\$1", e1)
                    }
                }
            } catch (e1: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$tradeDateCallback\$1", e1)
            }
        }

        /**
         * Only logs. The previous trade dates and autoRecalculate stay as they were.
         */
        override fun OnSkyError(
            code: Int,
            serialNum: Int,
        ) {
            try {
                BondLogger.logger().i(TAG, "tradeDateCallback,OnSkyError!code:$code,serialNum:$serialNum")
            } catch (e1: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$tradeDateCallback\$1", e1)
            }
        }
    }

    /**
     * Reads the next exercise dates for the buy settlement date. The first row must have at least
     * four columns, and the earlier of columns 2 and 3 becomes the buy ex date.
     */
    private inner class BuyExerciseDateCallback : ISkyDataListenerEx {
        override fun OnSkyCallback(data: SkyResult?) {
            try {
                BondLogger.logger().log(TAG, "buyExerciseDateCallback,data size:${data?.data?.size}")
                val items = data?.data
                // No rows means no exercise date. Setting the field directly, rather than through
                // setBuyExDate, starts no report and shows no edit icon.
                if (items.isNullOrEmpty()) {
                    BondLogger.logger().e(TAG, "buyExerciseDateCallback,no data set null")
                    buyExDate = null
                    return
                }
                val firstRow = items[0] as List<*>
                // A row with fewer than four columns is treated like no data.
                if (firstRow.size < 4) {
                    BondLogger.logger().e(TAG, "buyExerciseDateCallback, data field not enough set null")
                    buyExDate = null
                    return
                }

                // A null or non-string column throws here. The catch logs it, and buyExDate keeps
                // its previous value.
                val dateFirst = firstRow[2] as String
                val dateSecond = firstRow[3] as String
                BondLogger.logger().e(TAG, "buyExerciseDateCallback,date1:$dateFirst,date2:$dateSecond")
                // Both columns empty gives null. Otherwise getMinDate picks the earlier parseable
                // date, or null if neither parses. setBuyExDate strips the dashes and may start a
                // report.
                setBuyExDate(
                    if (dateFirst == "" && dateSecond == "") {
                        null
                    } else {
                        getMinDate(dateFirst, dateSecond)
                    }
                )
            } catch (e1: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$buyExerciseDateCallback\$1", e1)
            }
        }

        override fun OnSkyError(
            code: Int,
            serialNum: Int,
        ) {
            try {
                BondLogger.logger().i(TAG, "buyExerciseDateCallback,OnSkyError!code:$code,serialNum:$serialNum")
                // On a request error, the ex date is cleared without starting a report.
                buyExDate = null
            } catch (e1: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$buyExerciseDateCallback\$1", e1)
            }
        }
    }

    /**
     * Same handling as BuyExerciseDateCallback, for the sell settlement date. The result goes
     * through setSellExDate, which re-runs the report only while autoRecalculate is true.
     */
    private inner class SellExerciseDateCallback : ISkyDataListenerEx {
        override fun OnSkyCallback(data: SkyResult?) {
            try {
                BondLogger.logger().log(TAG, "sellExerciseDateCallback,data size:${data?.data?.size}")
                val items = data?.data
                if (items.isNullOrEmpty()) {
                    BondLogger.logger().e(TAG, "sellExerciseDateCallback,no data set null")
                    sellExDate = null
                    return
                }
                // Only the first row is read; later rows are ignored.
                val firstRow = items[0] as List<*>
                if (firstRow.size < 4) {
                    BondLogger.logger().e(TAG, "sellExerciseDateCallback, data field not enough set null")
                    sellExDate = null
                    return
                }

                val dateFirst = firstRow[2] as String
                val dateSecond = firstRow[3] as String
                BondLogger.logger().e(TAG, "sellExerciseDateCallback,date1:$dateFirst,date2:$dateSecond")
                // Example: columns "" and a parseable date give that date; two parseable dates
                // give the earlier one; two empty strings give null without calling getMinDate.
                setSellExDate(
                    if (dateFirst == "" && dateSecond == "") {
                        null
                    } else {
                        getMinDate(dateFirst, dateSecond)
                    }
                )
            } catch (e1: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$sellExerciseDateCallback\$1", e1)
            }
        }

        override fun OnSkyError(
            code: Int,
            serialNum: Int,
        ) {
            try {
                BondLogger.logger().i(TAG, "sellExerciseDateCallback,OnSkyError!code:$code,serialNum:$serialNum")
                // Clears the ex date without a report, so the next report simply leaves sellExDate
                // out.
                sellExDate = null
            } catch (e1: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$sellExerciseDateCallback\$1", e1)
            }
        }
    }

    /**
     * Each request kind has one long-lived listener instance, reused for every request of that
     * kind.
     */
    private val tradeDateCallback = TradeDateCallback()
    private val buyExerciseDateCallback = BuyExerciseDateCallback()
    private val sellExerciseDateCallback = SellExerciseDateCallback()

    /**
     * Takes the bond name (column 1) and listed market names (column 2) from the first row, then
     * converts each comma-separated name with getMarketCode. For example, "上交所,银行间" becomes
     * "SH,IB", and an unknown name is kept trimmed. runInit is called last.
     */
    private val bondInfoCallback =
        object : ISkyDataListenerEx {
            override fun OnSkyCallback(data: SkyResult?) {
                try {
                    BondLogger.logger().log(TAG, "bondInfoCallback,data size:${data?.data?.size},pre marketCodes:$marketCodes")
                    val items = data?.data
                    // No rows, or fewer than three columns, end here. runInit is not called, so no
                    // trade dates or report are requested.
                    if (items.isNullOrEmpty()) return
                    val first = items[0] as List<*>
                    if (first.size < 3) return
                    // A non-string column throws ClassCastException. The catch logs it, and
                    // runInit is skipped.
                    bondName = first[1] as String
                    val marketName = first[2] as String
                    // The name view is updated on the UI thread only for a usable name. runInit
                    // runs either way.
                    if (isValidValue(bondName)) {
                        ThreadUtils.runOnUiThread {
                            try {
                                binding.bondNameText.text = bondName
                            } catch (e1: Throwable) {
                                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$bondInfoCallback\$1", e1)
                            }
                        }
                    }
                    // 市场名称逐个转换为市场代码
                    marketCodes = marketName.split(",").joinToString(",") { getMarketCode(it) }
                    BondLogger.logger().e(TAG, "bondInfoCallback,bondName:$bondName,marketName:$marketName,marketCodes:$marketCodes")
                    // runInit sets isDataLoaded, loads trade dates for these markets and sends the
                    // first report.
                    runInit()
                } catch (e1: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$bondInfoCallback\$1", e1)
                }
            }

            override fun OnSkyError(
                code: Int,
                serialNum: Int,
            ) {
                try {
                    BondLogger.logger().i(TAG, "bondInfoCallback,OnSkyError!code:$code,serialNum:$serialNum")
                } catch (e1: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$bondInfoCallback\$1", e1)
                }
            }
        }
    
    var isBusy = false

    /** 买入结算日 */
    private var buyBalanceDate: String? = null
    private val editedFieldNames = HashSet<String>()
    private val fieldOrder: MutableList<String> = ArrayList()
    
    /**
     * Receives the report reply. fieldIndexMap maps result names such as _buyNetPrice to column
     * indexes in the first data row. Each named column is formatted and written to its view on the
     * UI thread.
     */
    private val calculateCallback = object : ISkyDataListenerEx {
        override fun OnSkyCallback(data: SkyResult?) {
            try {
                BondLogger.logger().debug(TAG, "calculateCallback,data size:${data?.dataList?.size}")
                // An empty reply or a missing field map changes nothing on screen.
                if (data?.dataList != null && data.dataList.size > 0) {
                    val fieldIndexMap = data.fieldIndexMap
                    if (fieldIndexMap != null && fieldIndexMap.size > 0) {
                        val nameMap = data.fieldIndexMap
                        val fieldList = data.dataList[0] as List<*>
                        // Prices and yields get four decimals, amounts two and accrued interest
                        // six. A formatter that throws returns null, which is shown as "--".
                        val formatPrice = { v: String -> formatFourDecimals(v) ?: "--" }
                        val formatAmount = { v: String -> formatTwoDecimals(v) ?: "--" }
                        val formatAccrued = { v: String -> formatSixDecimals(v) ?: "--" }
                        for ((key, oIndex) in nameMap.entries) {
                            // Debug-only dump of every returned field. Non-string values print as
                            // "--".
                            val value = fieldList[oIndex] as? String ?: "--"
                            BondLogger.logger().debug(TAG, "calculateCallback,$key:$value")
                        }
                        // View updates run on the UI thread. statusFlag stays true while they run,
                        // so the field watchers skip these writes and start no new report from
                        // them.
                        ThreadUtils.runOnUiThread {
                            try {
                                statusFlag = true
                                // Remaining term is shown as returned, without formatting. A name
                                // missing from the map leaves its view unchanged.
                                binding.buyRemainingTerm.assignValue("_buyRemainingTerm", nameMap, fieldList, null)
                                binding.buyNetPrice.assignValue("_buyNetPrice", nameMap, fieldList, formatPrice)
                                binding.buyDirtyPrice.assignValue("_buyDirtyPrice", nameMap, fieldList, formatPrice)
                                binding.buyAccruedInterest.assignValue("_buyAccruedInterest", nameMap, fieldList, formatAccrued)
                                binding.buyYtm.assignValue("_buyYtm", nameMap, fieldList, formatPrice)
                                binding.buyRightYield.assignValue("_buyRightYield", nameMap, fieldList, formatPrice)
                                binding.buyBalanceValue.assignValue("_buyBalanceValue", nameMap, fieldList, formatAmount)
                                binding.sellRemainingTerm.assignValue("_sellRemainingTerm", nameMap, fieldList, null)
                                binding.sellNetPrice.assignValue("_sellNetPrice", nameMap, fieldList, formatPrice)
                                binding.sellDirtyPrice.assignValue("_sellDirtyPrice", nameMap, fieldList, formatPrice)
                                binding.sellAccruedInterest.assignValue("_sellAccruedInterest", nameMap, fieldList, formatAccrued)
                                binding.sellYtm.assignValue("_sellYtm", nameMap, fieldList, formatPrice)
                                binding.sellRightYield.assignValue("_sellRightYield", nameMap, fieldList, formatPrice)
                                binding.sellBalanceValue.assignValue("_sellBalanceValue", nameMap, fieldList, formatAmount)
                                binding.yieldIgnoreCost.assignValue("_yieldIgnoreCost", nameMap, fieldList, formatPrice)
                                binding.yieldDeductCost.assignValue("_yieldDeductCost", nameMap, fieldList, formatPrice)
                                binding.yieldIgnoreCostSimpleAnnual.assignValue("_yieldIgnoreCostSimpleAnnual", nameMap, fieldList, formatPrice)
                                binding.yieldDeductCostSimpleAnnual.assignValue("_yieldDeductCostSimpleAnnual", nameMap, fieldList, formatPrice)
                                binding.yieldIgnoreCostCompoundAnnual.assignValue("_yieldIgnoreCostCompoundAnnual", nameMap, fieldList, formatPrice)
                                binding.yieldDeductCostCompoundAnnual.assignValue("_yieldDeductCostCompoundAnnual", nameMap, fieldList, formatPrice)
                                // Holding days are not read from the result. They are computed
                                // from the buy and sell settlement dates, and "--" is shown when
                                // that gives null.
                                val holdingDays = calculateHoldingDays(buyBalanceDate, sellBalanceDate)?.toString() ?: "--"
                                binding.holdingDays.text = holdingDays
                                binding.tradeIncomeValue.assignValue("_tradeIncome", nameMap, fieldList, formatAmount)
                                binding.sellTotalPriceValue.assignValue("_sellTotalPrice", nameMap, fieldList, formatAmount)
                                binding.buyTotalPriceValue.assignValue("_buyTotalPrice", nameMap, fieldList, formatAmount)
                                binding.interestIncomeValue.assignValue("_interestIncome", nameMap, fieldList, formatAmount)
                                binding.grossProfitValue.assignValue("_grossProfit", nameMap, fieldList, formatAmount)
                                binding.fundCostValue.assignValue("_fundCostValue", nameMap, fieldList, formatAmount)
                                binding.netIncomeValue.assignValue("_netIncome", nameMap, fieldList, formatAmount)
                                binding.capitalGainsValue.assignValue("_capitalGains", nameMap, fieldList, formatAmount)
                                binding.sellOriginalTotalPriceValue.assignValue("_sellOrigianlTotalPrice", nameMap, fieldList, formatAmount)
                                binding.buyOriginalTotalPriceValue.assignValue("_buyOrigianlTotalPrice", nameMap, fieldList, formatAmount)
                                // The watchers did not copy these writes into fields. So here the
                                // pair that matters for the calculation kind is copied back and
                                // marked blue, when both are usable: kind 0 copies both dirty
                                // prices; kind 1 copies the buy dirty price and yieldIgnoreCost;
                                // kind 2 copies the sell dirty price and yieldIgnoreCost. Later
                                // reports then send them.
                                when (calType) {
                                    0 -> {
                                        if (isValidValue(binding.buyDirtyPrice.text.toString()) && isValidValue(binding.sellDirtyPrice.text.toString())) {
                                            buyDirtyPrice = binding.buyDirtyPrice.text.toString()
                                            setTextColorBlue(binding.buyDirtyPrice)
                                            sellDirtyPrice = binding.sellDirtyPrice.text.toString()
                                            setTextColorBlue(binding.sellDirtyPrice)
                                        }
                                    }
                                    1 -> {
                                        if (isValidValue(binding.buyDirtyPrice.text.toString()) && isValidValue(binding.yieldIgnoreCost.text.toString())) {
                                            buyDirtyPrice = binding.buyDirtyPrice.text.toString()
                                            setTextColorBlue(binding.buyDirtyPrice)
                                            yieldIgnoreCost = binding.yieldIgnoreCost.text.toString()
                                            setTextColorBlue(binding.yieldIgnoreCost)
                                        }
                                    }
                                    2 -> {
                                        if (isValidValue(binding.sellDirtyPrice.text.toString()) && isValidValue(binding.yieldIgnoreCost.text.toString())) {
                                            sellDirtyPrice = binding.sellDirtyPrice.text.toString()
                                            setTextColorBlue(binding.sellDirtyPrice)
                                            yieldIgnoreCost = binding.yieldIgnoreCost.text.toString()
                                            setTextColorBlue(binding.yieldIgnoreCost)
                                        }
                                    }
                                }
                                // Turns the watchers back on for user edits.
                                statusFlag = false
                            } catch (e: Throwable) {
                                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$calculateCallback\$1", e)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$calculateCallback\$1", e)
            }
        }
        
        // Only logs. The views keep the previous results.
        override fun OnSkyError(code: Int, serialNum: Int) {
            try {
                BondLogger.logger().i(TAG, "calculateCallback,OnSkyError!code:$code,serialNum:$serialNum")
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$calculateCallback\$1", e)
            }
        }
    }
    
    /**
     * Called once a buy exercise date exists. It shows the buy right-yield edit icon and lets a
     * tap on the value open its number dialog.
     */
    private fun initBuyRightYieldEdit() {
        try {
            showImageView(binding.buyRightYieldEdit)
            binding.buyRightYield.setOnClickListener { editBuyRightYield() }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }
    
    /**
     * Edits the deduct-cost annual yield that matches mode: simple for 0, compound for any other
     * value.
     */
    private fun onPrimaryActionClick(view: View) {
        try {
            if (mode == 0) updateDeductCostSimpleYield() else updateDeductCostCompoundYield()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }
    
    /**
     * Makes the same choice for the ignore-cost annual yield.
     */
    private fun onSecondaryActionClick(view: View) {
        try {
            if (mode == 0) updateIgnoreCostSimpleYield() else updateIgnoreCostCompoundYield()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }
    
    private fun onSecondaryActionLabelClick(view: View) {
        try {
            if (mode == 0) updateIgnoreCostSimpleYield() else updateIgnoreCostCompoundYield()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }
    private var selectedIndex: Int = 0
    private var buyDate: String? = null
    private var sellDate: String? = null
    private var yieldAnnualType: String? = null
    private var buyMaturityYield: String? = null
    private var yieldSimpleAnnualizedMethod: String? = null
    private var yieldDeductCostCompoundHoldingYield: String? = null
    private var pendingAction: (() -> Unit)? = null
    private var dataLoaded: Boolean = false

    /**
     * Called from parseIntent. windCode feeds every request command and the windCode view.
     */
    private fun setWindCode(value: String) {
        try {
            BondLogger.getLogger().log(TAG, "windCode set:$value")
            windCode = value
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Runs once a sell exercise date exists. It shows the sell right-yield edit icon and routes
     * taps on sellYtmLayout to the sell YTM dialog.
     */
    private fun onNextClick() {
        try {
            showImageView(binding.sellRightYieldEdit)
            binding.sellYtmLayout.setOnClickListener { view -> onSellYtmLayoutClick(view) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    private fun onSellYtmLayoutClick(v: View) {
        try {
            onSellYtmEditClick()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Copies the sell trade date text into the sell balance date. That view's watcher then stores
     * it and requests the sell exercise dates.
     */
    private fun onCopyDateClick(v: View) {
        try {
            binding.sellBalanceDate.text = binding.sellTradeDate.text
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * With adjustToTradeDate, the sell balance date becomes the next trade date after the sell
     * trade date; if the lookup throws, the text becomes null. Otherwise pendingAction holds that
     * adjustment and the bond info is requested again.
     */
    private fun onCalculateClick2(v: View) {
        try {
            if (adjustToTradeDate) {
                val result = getClosestTradeDate(binding.sellTradeDate.text.toString())
                binding.sellBalanceDate.text = result
            } else {
                pendingAction = {
                    binding.sellBalanceDate.text = getClosestTradeDate(binding.sellTradeDate.text.toString())
                }
                initData()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Both sell dirty price views open the same dialog, which appears only while the edit icon is
     * visible.
     */
    private fun onRefreshClick(v: View) {
        try {
            onSellDirtyPriceEditClick()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    private fun onRefreshClick2(v: View) {
        try {
            onSellDirtyPriceEditClick()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Both sell net price views open the same dialog, gated by the sell net price edit icon.
     */
    private fun onSellNetPriceClick(v: View) {
        try {
            onSellNetPriceEditClick()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    private fun onSellNetPriceClick2(v: View) {
        try {
            onSellNetPriceEditClick()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Both sell right-yield entries open the same dialog, gated by the sell right-yield edit icon.
     */
    private fun onSellRightYieldClick(v: View) {
        try {
            onSellRightYieldEditClick()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    private fun onSellRightYieldClick2(v: View) {
        try {
            onSellRightYieldEditClick()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * A tap on the sell YTM value opens its dialog when the edit icon is visible.
     */
    private fun onSellYtmClick(v: View) {
        try {
            onSellYtmEditClick()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Both sell balance date views open the date picker through onSellBalanceDateClick.
     */
    private fun onSellDateClick(v: View) {
        try {
            onSellBalanceDateClick()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    private fun onSellDateClick2(v: View) {
        try {
            onSellBalanceDateClick()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Hides the soft keyboard whenever the number dialog closes.
     */
    private fun onDialogDismiss(dialog: DialogInterface) {
        try {
            hideSoftInput()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Both interest basis views open the same option popup.
     */
    private fun onCalcTapped(v: View) {
        try {
            editInterestBasicType()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    private fun onCalcTapped2(v: View) {
        try {
            editInterestBasicType()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Both yield annual type views open the same option popup.
     */
    private fun onAccrualTapped(v: View) {
        try {
            editYieldAnnualType()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    private fun onAccrualTapped2(v: View) {
        try {
            editYieldAnnualType()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Opens the ignore-cost holding yield dialog.
     */
    private fun onPeriodTapped(v: View) {
        try {
            updateIgnoreCostYield()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Both deduct-cost yield views open the same dialog through editYieldDeductCost.
     */
    private fun onExportClick(v: View) {
        try {
            editYieldDeductCost()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    private fun onExportClick2(v: View) {
        try {
            editYieldDeductCost()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Both fund cost views open the fund cost dialog.
     */
    private fun onFundCostClick(v: View) {
        try {
            editFundCost()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    private fun onFundCostClick2(v: View) {
        try {
            editFundCost()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * The buy right-yield icon opens the buy right-yield dialog through editBuyRightYield.
     */
    private fun onClearClick(v: View) {
        try {
            editBuyRightYield()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * True while calculateCallback writes results. The price and yield watchers check it together
     * with resetting, so result writes do not loop back into new reports.
     */
    private var statusFlag = false

    // 0 selects the simple yield, 1 the compound yield
    private var yieldCalcType = 0

    private var textValue: String? = null

    // Returns the earlier of two "yyyy-MM-dd" dates; if only one parses it is returned, if none parses null.
    private fun getMinDate(date1: String, date2: String): String? {
        // Both dates are parsed with the same yyyy-MM-dd format. A parse failure on one date is
        // logged and leaves it null, so the other date can still be returned.
        try {
            var d1: Date? = null
            val sdf = DateFormatProvider.getInstance().getDateFormat("yyyy-MM-dd")
            try {
                d1 = sdf.parse(date1)
            } catch (e: Exception) {
                BondLogger.Companion.getLogger().log(TAG, "getMinDate, date1 parse error. date1::" + date1)
            }
            var d2: Date? = null
            try {
                d2 = sdf.parse(date2)
            } catch (e: Exception) {
                BondLogger.Companion.getLogger().log(TAG, "getMinDate, date2 parse error. date2::" + date2)
            }
            if (d1 != null && d2 != null) {
                // Equal dates return date1, since compareTo gives 0. The returned string keeps its
                // dashes; the setters remove them.
                return if (d1.compareTo(d2) > 0) date2 else date1
            } else if (d1 != null && d2 == null) {
                return date1
            } else if (d1 == null && d2 != null) {
                return date2
            } else {
                return null
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
            return null
        }
    }
    /**
     * One popup shared by both option lists. setOptions replaces the options and the listener
     * before each show.
     */
    private lateinit var bondSingleSelectionPopupView: BondSingleSelectionPopupView

    /**
     * Stores the sell ex date without dashes. A usable date posts onNextClick to the view's queue,
     * so it runs on the UI thread whichever thread delivered the callback.
     */
    fun setSellExDate(v: String?) {
        try {
            BondLogger.getInstance().log(TAG, "sellExDate set:$v")
            sellExDate = v?.replace("-", "")
            initialized = true
            if(sellExDate.isValidValue()){
                binding.sellRightYieldEdit.post { onNextClick() }
            }
            // Sends a report only after a trade-date list has loaded, since autoRecalculate is set
            // there.
            if(autoRecalculate){
                runHoldingPeriodReport("sellExDate")
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    private fun setPendingAction(action: (() -> Unit)?) {
        try {
            pendingAction = action
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    /**
     * Sends a report only when the value changed and is usable. "500" to "1000" sends one. "--" or
     * a blank value is stored but sends none, and later reports then leave tradeParValue out.
     */
    fun setTradeParValue(v: String?) {
        try {
            BondLogger.getInstance().log(TAG, "tradeParValue,set:$v")
            val old = tradeParValue
            tradeParValue = v
            if(v != old && tradeParValue.isValidValue()){
                runHoldingPeriodReport("tradeParValue")
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    //债券面值
    private fun editTradeParValue() {
        try {
            // The edit icon's visibility acts as the lock: without the icon, no dialog opens.
            if (binding.tradeParValueEdit.isViewVisible()) {
                val title = binding.tradeParValueTitle.text.toString()
                showEditNumberDialog(binding.tradeParValue, title)
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    //利息计算基准选择
    private fun editInterestBasicType() {
        // Shows the interest basis labels. The chosen label goes into the view and its position to
        // setInterestBasicType, which sends a report only if the position changed.
        try {
            if (binding.interestBasicTypeEdit.isViewVisible()) {
                bondSingleSelectionPopupView.setOptions(
                    interestBasicTypes.toList(),
                    object : BondSingleSelectionPopupView.OnOptionSelectedListener {
                        override fun onOptionSelected(position: Int, selectedValue: String) {
                            try {
                                binding.interestBasicType.setText(selectedValue)
                                setInterestBasicType(position)
                            } catch (tr: Throwable) {
                                Logger.getInstance().tryCatchLog(
                                    "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$editInterestBasicType\$1",
                                    tr
                                )
                            }
                        }
                    }
                )
                bondSingleSelectionPopupView.show(binding.root)
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    //年收益率类型：简单年收益率，复利年收益率
    private fun editYieldAnnualType() {
        // Shows the annual yield labels. The chosen position switches which annual yield views are
        // visible through setYieldCalcType, without sending a report.
        try {
            if (binding.yieldAnnualTypeEdit.isViewVisible()) {
                bondSingleSelectionPopupView.setOptions(
                    yieldAnnualTypes.toList(),
                    object : BondSingleSelectionPopupView.OnOptionSelectedListener {
                        override fun onOptionSelected(position: Int, selectedValue: String) {
                            try {
                                binding.yieldAnnualType.setText(selectedValue)
                                setYieldCalcType(position)
                            } catch (tr: Throwable) {
                                Logger.getInstance().tryCatchLog(
                                    "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$editYieldAnnualType\$1",
                                    tr
                                )
                            }
                        }
                    }
                )
                bondSingleSelectionPopupView.show(binding.root)
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    //购买扣费成本
    private fun editYieldDeductCost() {
        // Opens the deduct-cost holding yield dialog when its edit icon is visible.
        try {
            if (binding.yieldDeductCostEdit.isViewVisible()) {
                val title = binding.yieldDeductCostTitle.text.toString()
                showEditNumberDialog(binding.yieldDeductCost, title, "Yield")
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    //卖出参数区：日期，现价，净价，收益率
    private fun onSellTradeDateClick() {
        // Opens the date picker on the sell trade date. Through that view's watcher, the chosen
        // date also replaces the sell balance date.
        try {
            if (binding.sellTradeDateEdit.isViewVisible()) {
                editDate(binding.sellTradeDate)
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    /**
     * Opens the date picker on the sell balance date only. The view's watcher then requests new
     * sell exercise dates.
     */
    private fun onSellBalanceDateClick() {
        try {
            if (binding.sellBalanceDateEdit.isViewVisible()) {
                editDate(binding.sellBalanceDate)
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    private fun onSellDirtyPriceEditClick() {
        try {
            if (binding.sellDirtyPriceEdit.isViewVisible()) {
                // The title joins the sell label and the dirty price label. The leading "" makes
                // the CharSequence concatenation produce a String.
                val title = "" + binding.sellTitle.text + binding.dirtyPriceTitle.text
                showEditNumberDialog(binding.sellDirtyPrice, title, "Sell")
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    private fun onSellNetPriceEditClick() {
        try {
            if (binding.sellNetPriceEdit.isViewVisible()) {
                val title = "" + binding.sellTitle.text + binding.netPriceTitle.text
                showEditNumberDialog(binding.sellNetPrice, title, "Sell")
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    private fun onSellRightYieldEditClick() {
        try {
            if (binding.sellRightYieldEdit.isViewVisible()) {
                val title = "" + binding.sellTitle.text + binding.rightYieldTitle.text
                showEditNumberDialog(binding.sellRightYield, title, "Sell")
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    private fun onSellYtmEditClick() {
        try {
            if (binding.sellYtmEdit.isViewVisible()) {
                val title = "" + binding.sellTitle.text + binding.ytmTitle.text
                showEditNumberDialog(binding.sellYtm, title, "Sell")
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    /**
     * Switches between simple (0) and compound (1) annual yields. The chosen pair is made VISIBLE
     * and the other pair GONE. Any other position changes nothing, and no report is sent.
     */
    private fun setYieldCalcType(which: Int) {
        try {
            when (which) {
                0 -> {
                    mode = 0
                    binding.yieldDeductCostSimpleAnnual.showTextView()
                    binding.yieldIgnoreCostSimpleAnnual.showTextView()
                    hideTextView(binding.yieldDeductCostCompoundAnnual)
                    hideTextView(binding.yieldIgnoreCostCompoundAnnual)
                }

                1 -> {
                    mode = 1
                    hideTextView(binding.yieldDeductCostSimpleAnnual)
                    hideTextView(binding.yieldIgnoreCostSimpleAnnual)
                    binding.yieldDeductCostCompoundAnnual.showTextView()
                    binding.yieldIgnoreCostCompoundAnnual.showTextView()
                }
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    /**
     * Seeds the dialog with the view's current text. What a confirmed value does is up to
     * EditValueCallback, which receives the paramType tag (Buy, Sell, Yield or null), this
     * activity and the view.
     */
    private fun showEditNumberDialog(tv: TextView, title: String, paramType: String? = null) {
        try {
            bondEditNumberTextDialog.show(title, tv.text.toString(), EditValueCallback(paramType, this, tv))
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    /**
     * Sets the flag that makes the settle-speed taps snap to trade dates.
     */
    private fun setAutoCalculate(isAutoCalculate: Boolean){
        try {
            adjustToTradeDate = isAutoCalculate
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    /**
     * Theme-dependent text color. The reset methods use it to undo the blue marking.
     */
    private fun setTextColorBlackOrWhite(view: TextView) {
        try {
            view.setTextColor(ResourceUtils2.getThemeColor(Colors.wind_neutral_import_text_color_black, Colors.wind_neutral_import_text_color_white))
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    /**
     * Blue marks a value that calculateCallback copied from a result into its request field.
     */
    private fun setTextColorBlue(view: TextView){
        try {
            view.setTextColor(ResourceUtils2.getColor(android.R.color.holo_blue_light))
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    private fun TextView.showTextView() {
        try {
            visibility = View.VISIBLE
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    private fun showImageView(imageView: ImageView) {
        try {
            imageView.visibility = View.VISIBLE
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    /**
     * The buy YTM views route here.
     */
    private fun onResetButtonClick(view: View) {
        try {
            editBuyYtm()
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    /**
     * The buy net price views route here.
     */
    private fun onRefreshButtonClick(view: View) {
        try {
            editBuyNetPrice()
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    /**
     * The buy dirty price views route here.
     */
    private fun onRecalculateButtonClick(view: View) {
        try {
            editBuyDirtyPrice()
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    /**
     * With adjustToTradeDate, the buy balance date becomes the next trade date after the buy trade
     * date. Otherwise the bond info is requested again, which leads through runInit to a new
     * report.
     */
    private fun onCalculateClick(view: View) {
        try {
            if(adjustToTradeDate){
                binding.buyBalanceDate.setText(getClosestTradeDate(binding.buyTradeDate.text.toString()))
            }else{
                pendingAction = this::initData
                initData()
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }

    /**
     * Converts the picker's value from yyyyMMdd to yyyy-MM-dd for display. Setting the text fires
     * the view's watcher, which strips the dashes again for the field.
     */
    private fun showFormattedDate(view: TextView, date: String?) {
        try {
            view.text = DateUtils2.formatDate(date, "yyyyMMdd", "yyyy-MM-dd")
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, tr)
        }
    }
    /**
     * Holds the stockName extra, or "--" when it is missing. It is shown as the bond name and
     * forwarded when the calculator route opens.
     */
    var defaultDashText = "--"
    /**
     * While true, runHoldingPeriodReport returns without sending anything.
     */
    private var recalculationLocked = false

    /**
     * Formats through BondFormatHelper with "--" as its fallback. It returns null only when the
     * call throws.
     */
    fun formatTwoDecimals(value: String?): String? =
        try {
            BondFormatHelper.formatDecimal(value, 2, "--")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
            null
        }

    fun formatFourDecimals(value: String?): String? =
        try {
            BondFormatHelper.formatDecimal(value, 4, "--")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
            null
        }

    fun formatSixDecimals(value: String?): String? =
        try {
            BondFormatHelper.formatDecimal(value, 6, "--")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
            null
        }

    /**
     * Only VISIBLE counts. INVISIBLE and GONE both read as hidden, which locks the matching
     * field's dialog.
     */
    fun ImageView.isViewVisible(): Boolean =
        try {
            visibility == View.VISIBLE
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
            false
        }

    /**
     * The title is the deduct-cost title followed by the annual label in parentheses.
     */
    fun updateDeductCostSimpleYield() {
        try {
            if (binding.yieldDeductCostAnnualEdit.isViewVisible()) {
                val title = binding.yieldDeductCostTitle.text.toString() + "(" + binding.yieldAnnualLabel.text + ")"
                val textView = binding.yieldDeductCostSimpleAnnual
                textView.let { showEditNumberDialog(it, title, "Yield") }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Opens the ignore-cost holding yield dialog when its edit icon is visible.
     */
    fun updateIgnoreCostYield() {
        try {
            if (binding.yieldIgnoreCostEdit.isViewVisible()) {
                val title = binding.yieldIgnoreCostTitle.text.toString()
                val textView = binding.yieldIgnoreCost
                textView.let { showEditNumberDialog(it, title, "Yield") }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Compound variant of the ignore-cost annual yield dialog. It shares its edit icon with the
     * simple variant.
     */
    fun updateIgnoreCostCompoundYield() {
        try {
            if (binding.yieldIgnoreCostAnnualEdit.isViewVisible()) {
                val title = binding.yieldIgnoreCostTitle.text.toString() + "(" + binding.yieldAnnualLabel.text + ")"
                val textView = binding.yieldIgnoreCostCompoundAnnual
                textView.let { showEditNumberDialog(it, title, "Yield") }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Simple variant of the ignore-cost annual yield dialog. Both variants check
     * yieldIgnoreCostAnnualEdit.
     */
    fun updateIgnoreCostSimpleYield() {
        try {
            if (binding.yieldIgnoreCostAnnualEdit.isViewVisible()) {
                val title = binding.yieldIgnoreCostTitle.text.toString() + "(" + binding.yieldAnnualLabel.text + ")"
                val textView = binding.yieldIgnoreCostSimpleAnnual
                textView.let { showEditNumberDialog(it, title, "Yield") }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Counts calendar days between two yyyyMMdd dates with ChronoUnit.DAYS. Dates 30 days apart
     * give 30, and swapped they give -30. An unusable or unparseable date gives null.
     */
    fun calculateHoldingDays(buyDate: String?, sellDate: String?): Long? {
        try {
            if (!buyDate.isValidValue() || !sellDate.isValidValue()) {
                return null
            }
            val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")

            return try {
                val firstDate = LocalDate.parse(buyDate, formatter)
                val lastDate = LocalDate.parse(sellDate, formatter)
                ChronoUnit.DAYS.between(firstDate, lastDate)
            } catch (e: Exception) {
                //日期格式错误
                null
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
            return null
        }
    }

    /**
     * Steps forward at least one day, even when the input is already a trade date. It stops when
     * the candidate is in tradeDateSet or no longer before the last listed date. Without
     * adjustToTradeDate, the input comes back unchanged. With an empty list, last() throws and
     * null is returned.
     */
    fun getClosestTradeDate(date: String): String? {
        try {
            if (adjustToTradeDate) {
                var tPlus1 = date
                // step forward one day at a time until a known trade date or the end of the trade date list
                do {
                    // Uses getDayDiff with offset 1, the same call initView uses to put the sell
                    // trade date after the buy trade date. Example: if the next two days are
                    // absent from the set and the third is present, the loop runs three times.
                    tPlus1 = DateUtils.getDayDiff(tPlus1, "yyyy-MM-dd", 1)
                    BondLogger.getLogger().debug(TAG, "getClosestTradeDate,try date:$tPlus1,input:$date")
                } while (!tradeDateSet.contains(tPlus1) && DateUtils.isBefore(tPlus1, tradeDateList.last()))
                BondLogger.getLogger().info(TAG, "getClosestTradeDate,return:$tPlus1")
                return tPlus1
            }
            return date
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
            return null
        }
    }

    /**
     * Writes one named result column into this view, through the formatter when one is given. A
     * name missing from nameMap leaves the view as it was, and a non-string column becomes "--".
     */
    fun TextView.assignValue(
        fieldName: String,
        nameMap: HashMap<String, Int>,
        fieldList: List<*>,
        function: ((String) -> String)?
    ) {
        try {
            val index = nameMap[fieldName]
            if (index != null) {
                val value = fieldList[index] as? String ?: "--"
                BondLogger.getLogger().verbose(TAG, "assignValue,$fieldName:$value")
                setText(if (function != null) function(value) else value)
            } else {
                BondLogger.getLogger().verbose(TAG, "fieldName:$fieldName not found nameMap:$nameMap")
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Needs a usable sell settlement date; otherwise no request is sent and sellExDate keeps its
     * value. The command asks for two functions, one with P and one with C, and the callback keeps
     * the earlier date.
     */
    fun requestSellExerciseDate() {
        try {
            if (!sellBalanceDate.isValidValue()) {
                return
            }
            // initialized stays false until setSellExDate stores the answer.
            initialized = false
            val cmd =
                "matrix2 functions=b_anal_nxoptiondate(windcode,$sellBalanceDate,P);b_anal_nxoptiondate(windcode,$sellBalanceDate,C) windcode=[$windCode] lan=[${AppLanguageUtils.getLanguage()}] showcolumnname=all"
            BondLogger.getLogger().info(TAG, "请求债券卖出结算日期的下个行权日,sellExerciseDateCmd:${cmd}")
            val skyLogInfo = SkyLogInfo("请求债券卖出结算日期的下个行权日")
            SkyFund.request(cmd, skyLogInfo, sellExerciseDateCallback)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Sends a new report request on every call that is not locked. There is no check for a request
     * already in flight.
     */
    fun runHoldingPeriodReport(from: String) {
        try {
            if (recalculationLocked) return
            BondLogger.getLogger().debug(TAG, "calculate from $from,because it change")
            // windCode, calType and interestBasicType are always sent. Every other parameter is
            // appended only when isValidValue accepts it, so null, blank and "--" values are left
            // out. With only the dates and par value set, the command carries those plus the three
            // fixed ones.
            val query = StringBuilder("report name=B1.BC2.BC2HoldingAnalysis20 showcolumnname=all windCode=[${windCode}] calType=$calType interestBasicType=$interestBasicType")

            if (buyTradeDate.isValidValue()) {
                query.append(" buyTradeDate=$buyTradeDate")
            }
            if (buyBalanceDate.isValidValue()) {
                query.append(" buyBalanceDate=$buyBalanceDate")
            }
            if (buyExDate.isValidValue()) {
                query.append(" buyExDate=$buyExDate")
            }
            // The sell trade date travels in buyBalanceDateValue.
            if (buyBalanceDateValue.isValidValue()) {
                query.append(" sellTradeDate=$buyBalanceDateValue")
            }
            if (sellBalanceDate.isValidValue()) {
                query.append(" sellBalanceDate=$sellBalanceDate")
            }
            if (sellExDate.isValidValue()) {
                query.append(" sellExDate=$sellExDate")
            }
            if (tradeParValue.isValidValue()) {
                query.append(" tradeParValue=$tradeParValue")
            }
            if (buyDirtyPrice.isValidValue()) {
                query.append(" buyDirtyPrice=$buyDirtyPrice")
            }
            if (buyNetPrice.isValidValue()) {
                query.append(" buyNetPrice=$buyNetPrice")
            }
            if (buyYtm.isValidValue()) {
                query.append(" buyYtm=$buyYtm")
            }
            if (buyRightYield.isValidValue()) {
                query.append(" buyRightYield=$buyRightYield")
            }
            if (sellDirtyPrice.isValidValue()) {
                query.append(" sellDirtyPrice=$sellDirtyPrice")
            }
            if (sellNetPrice.isValidValue()) {
                query.append(" sellNetPrice=$sellNetPrice")
            }
            if (sellYtm.isValidValue()) {
                query.append(" sellYtm=$sellYtm")
            }
            if (sellRightYield.isValidValue()) {
                query.append(" sellRightYield=$sellRightYield")
            }
            if (fundCost.isValidValue()) {
                query.append(" fundCost=$fundCost")
            }
            if (yieldIgnoreCost.isValidValue()) {
                query.append(" yieldIgnoreCost=$yieldIgnoreCost")
            }
            if (yieldDeductCost.isValidValue()) {
                query.append(" yieldDeductCost=$yieldDeductCost")
            }
            if (yieldIgnoreCostSimpleAnnual.isValidValue()) {
                query.append(" yieldIgnoreCostSimpleAnnual=$yieldIgnoreCostSimpleAnnual")
            }
            if (yieldDeductCostSimpleAnnual.isValidValue()) {
                query.append(" yieldDeductCostSimpleAnnual=$yieldDeductCostSimpleAnnual")
            }
            if (yieldIgnoreCostCompoundAnnual.isValidValue()) {
                query.append(" yieldIgnoreCostCompoundAnnual=$yieldIgnoreCostCompoundAnnual")
            }
            if (yieldDeductCostCompoundAnnual.isValidValue()) {
                query.append(" yieldDeductCostCompoundAnnual=$yieldDeductCostCompoundAnnual")
            }
            BondLogger.getLogger().info(TAG, "债券持有期计算,cmd:$query")
            val skyLogInfo = SkyLogInfo("债券持有期计算")
            SkyFund.request(query.toString(), skyLogInfo, calculateCallback)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Needs a usable buy settlement date. Clearing autoRecalculate here means sell exercise-date
     * replies send no report until the next trade-date list arrives.
     */
    fun requestBuyExerciseDate() {
        try {
            if (!buyBalanceDate.isValidValue()) {
                return
            }
            autoRecalculate = false
            val cmd = "matrix2 " +
                "functions=b_anal_nxoptiondate(windcode,$buyBalanceDate,P);" +
                "b_anal_nxoptiondate(windcode,$buyBalanceDate,C) " +
                "windcode=[$windCode] lan=[${AppLanguageUtils.getLanguage()}] showcolumnname=all"
            BondLogger.getLogger().info(TAG, "请求债券买入结算日期的下个行权日,buyExerciseDateCmd:${cmd}")
            val skyLogInfo = SkyLogInfo("请求债券买入结算日期的下个行权日")
            SkyFund.request(cmd, skyLogInfo, buyExerciseDateCallback)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Puts a label and a 16 dp theme-dependent icon in a 60 × 30 dp right view on the navigation
     * bar. Its touch events are routed to touchEvent.
     */
    fun initNavigationBar() {
        try {
            navigationBar.setTitle("持有期计算器")
            val id1 = ThemeUtils.selectByTheme(R.drawable.bond_base_switch_b, R.drawable.bond_base_switch_w)
            val textView = TextView(navigationBar.context).apply {
                text = ResourceUtils.getString(R.string.bond_base_bond_calculator_short_name)
                maxLines = 1
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                gravity = Gravity.CENTER
            }
            val imageView = ImageView(navigationBar.context).apply {
                setBackgroundResource(id1)
                layoutParams = ViewGroup.LayoutParams(SizeUtils.dp2px(16f), SizeUtils.dp2px(16f))
            }

            val rightView = LinearLayout(navigationBar.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER
                orientation = LinearLayout.HORIZONTAL
                addView(textView)
                addView(imageView)
            }
            navigationBar.setRightView(rightView,SizeUtils.dp2px(60f),SizeUtils.dp2px(30f))
            navigationBar.setListener(this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    fun updateDeductCostCompoundYield() {
        try {
            if (binding.yieldDeductCostAnnualEdit.isViewVisible()) {
                val title = binding.yieldDeductCostTitle.text.toString() + "(" + binding.yieldAnnualLabel.text + ")"
                val textView = binding.yieldDeductCostCompoundAnnual
                textView.let { showEditNumberDialog(it, title, "Yield") }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Asks for the bond's listed markets. The reply goes to bondInfoCallback, which calls runInit
     * to load trade dates and send the first report.
     */
    fun initData() {
        try {
            BondLogger.getLogger().debug(TAG, "initData")
            val cmd = "matrix2 functions=b_info_listedmkt(windcode) windCode=[${windCode}] lan=[${AppLanguageUtils.getLanguage()}]  showcolumnname=all"
            BondLogger.getLogger().info(TAG, "请求债券市场信息,marketCmd:${cmd}")
            val skyLogInfo = SkyLogInfo("请求债券市场信息")
            SkyFund.request(cmd, skyLogInfo, bondInfoCallback)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Lets setCalType update the edit icons from any thread.
     */
    fun postUpdateOnUiThread() {
        try {
            ThreadUtils.runOnUiThread { updateFieldsForCalcType() }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }

    /**
     * Asks for trade dates from 240 days before to 240 days after the server's current time. The
     * page size is the number of market codes times 14640. "SH,IB" gives 29280; an empty
     * marketCodes splits into one entry and gives 14640.
     */
    fun requestTradeDateList() {
        try {
            val startDate = DateUtils.formatDayOffset(ServerTimeManager.getInstance().getCurrentTime(), "yyyyMMdd", -240)
            val endDate = DateUtils.formatDayOffset(ServerTimeManager.getInstance().getCurrentTime(), "yyyyMMdd", 240)
            val cmd =
                "report name=Misc.TradeDateList windCode=[$windCode] marketCodes=[${marketCodes}] startDate=$startDate endDate=$endDate pageNo=1 pageSize=${marketCodes.split(",").size * 14640} showcolumnname=all"
            BondLogger.getLogger().info(TAG, "请求债券交易日期,tradeDateCmd:${cmd}")
            SkyFund.request(cmd, SkyLogInfo("请求债券交易日期"), tradeDateCallback)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, e)
        }
    }



    /**
     * Inflates the layout and builds the shared dialog, popup and picker. It fills the windCode
     * view, sets default texts and attaches click handlers and text watchers, then calls
     * setContentView last. Defaults written before their watcher is attached fire nothing;
     * defaults written after it start the matching chain.
     */
    fun initView(){
        try {
            BondLogger.get().log(
                TAG,
                "initView",
            )
            binding = BalanceSheetStringIds.inflate(this.layoutInflater);
            val context = binding!!.root.getContext();
            bondEditNumberTextDialog = BondEditNumberTextDialog(context)
            bondEditNumberTextDialog.setOnDismissListener(DialogInterface.OnDismissListener { dialog -> this@BondHoldingPeriodCalculator.onDialogDismiss(dialog) })
            bondSingleSelectionPopupView = BondSingleSelectionPopupView(binding!!.root.getContext()
            )
            datePickView = WUIDatePickView(binding!!.root.getContext(), true);
            datePickView.setNeedLimit(false);
            // format is a yyyy-MM-dd date from DateUtils3, and format2 is getDayDiff applied to it
            // with offset 1. They become the default buy and sell trade dates.
            val format = DateUtils3.getInstance().format("yyyy-MM-dd");
            val format2 = DateUtils.getDayDiff(format, "yyyy-MM-dd", 1);
            // 债券代码
            binding!!.windCode.setText(windCode);
            binding!!.back.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.finish(
                )
            }
            binding!!.tradeParValue.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.editTradeParValue(
                )
            }
            binding!!.tradeParValueIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.editTradeParValue(
                )
            }
            // 交易面值
            binding!!.tradeParValue.setText("500");
            // Attached after the "500" default was written, so that write does not call
            // setTradeParValue. The field already holds "500" anyway.
            binding!!.tradeParValue.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // A null Editable falls back to "500". setTradeParValue sends a report
                        // only if the text differs from the stored value.
                        this@BondHoldingPeriodCalculator.setTradeParValue(if (s != null) s.toString() else "500")
                    } catch (throwable: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$1",
                            throwable
                        )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })

            // 计算类型
            binding!!.calTypeTab.setPaddingLR(0);
            binding!!.calTypeTab.addItem(tabLabels);
            binding!!.calTypeTab.setItemSelectListener { value,index ->  this@BondHoldingPeriodCalculator.setCalType(
                index
                )}
            // calType is already 0, so no report is sent. postUpdateOnUiThread still sets the edit
            // icons for the holding-yield kind.
            setCalType(0);

            binding!!.buyTradeDate.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        BondLogger.get()
                            .log(
                                TAG,
                                "buyTradeDate doAfterTextChanged value:$s"
                            )
                        // The field gets the date without dashes, the form the report and the
                        // holding-day count use.
                        this@BondHoldingPeriodCalculator.buyTradeDate = (
                            if (s != null) s
                                .toString()
                                .replace("-", "") else null
                        )
                        // Copies the trade date to the buy balance date. That view's watcher
                        // stores it and requests the buy exercise dates.
                        binding!!.buyBalanceDate.setText(if (s != null) s.toString() else null)
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$2",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.buyTradeDate.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.editBuyTradeDate(
                )
            }
            binding!!.buyTradeDateIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.editBuyTradeDate(
                )
            }
            binding!!.buyBalanceDate.addTextChangedListener(object :
                TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Every text change, including the copy from buyTradeDate, calls
                        // setBuyBalanceDate and so sends an exercise-date request.
                        this@BondHoldingPeriodCalculator.setBuyBalanceDate(
                            if (s != null) s.toString().replace("-", "") else null)
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$3",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.buyBalanceDate.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.editBuyBalanceDate(
                )
            }
            binding!!.buyBalanceDateIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.editBuyBalanceDate(
                )
            }
            // Written after both buy date watchers are attached, so this starts the chain:
            // buyTradeDate, buyBalanceDate, setBuyBalanceDate, requestBuyExerciseDate.
            binding!!.buyTradeDate.setText(format)
            // The settle-speed text and its icon both go to onCalculateClick.
            binding!!.buySettleSpeed.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onCalculateClick(
                    v
                )
            }
            binding!!.buySettleSpeedIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onCalculateClick(
                    v
                )
            }
            binding!!.buyDirtyPrice.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onRecalculateButtonClick(
                    v
                )
            }
            binding!!.buyDirtyPrice.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Skipped while calculateCallback writes results or onActivityResult
                        // resets fields. Otherwise the text becomes the field and a report is
                        // sent; a "--" text is stored but left out of that report.
                        if (!(statusFlag || resetting)) {
                            this@BondHoldingPeriodCalculator.buyDirtyPrice = (
                                if (s != null) s.toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "buyDirtyPrice"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$4",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.buyDirtyPriceIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onRecalculateButtonClick(
                    v
                )
            }
            binding!!.buyNetPrice.setOnClickListener { v -> this@BondHoldingPeriodCalculator.onRefreshButtonClick(v) }
            binding!!.buyNetPrice.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!(statusFlag || resetting)) {
                            this@BondHoldingPeriodCalculator.buyNetPrice = (
                                if (s != null) s.toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "buyNetPrice"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$5",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.buyNetPriceIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onRefreshButtonClick(
                    v
                )
            }
            binding!!.buyYtm.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onResetButtonClick(
                    v
                )
            }
            binding!!.buyYtm.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!(statusFlag || resetting)) {
                            this@BondHoldingPeriodCalculator.buyYtm = (
                                if (s != null) s
                                    .toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "buyYtm"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$6",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.buyYtmIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onResetButtonClick(
                    v
                )
            }
            // The buy right-yield value gets its click listener only in initBuyRightYieldEdit,
            // once a buy exercise date exists.
            binding!!.buyRightYield.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!(statusFlag || resetting)) {
                            this@BondHoldingPeriodCalculator.buyRightYield = (
                                if (s != null) s.toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "buyRightYield"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$7",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.buyRightYieldIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onClearClick(
                    v
                )
            }
            binding!!.sellTradeDate.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        BondLogger.get()
                            .log(
                                TAG,
                                "sellTradeDate doAfterTextChanged value:$s"
                            )
                        // Stores the sell trade date without dashes in buyBalanceDateValue, which
                        // the report sends as sellTradeDate.
                        this@BondHoldingPeriodCalculator.buyBalanceDateValue = (
                            if (s != null) s.toString().replace("-", "") else null
                        )
                        // Copies the trade date to the sell balance date, which then requests the
                        // sell exercise dates.
                        binding!!.sellBalanceDate.setText(if (s != null) s.toString() else null)
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$8",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.sellTradeDate.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onSellTradeDateClick(
                )
            }
            binding!!.sellTradeDateIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onSellTradeDateClick(
                )
            }
            binding!!.sellBalanceDate.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Every change calls setSellBalanceDate and so requests the sell exercise
                        // dates.
                        this@BondHoldingPeriodCalculator.setSellBalanceDate(
                            if (s != null) s.toString().replace("-", "") else null
                        )
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$9",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.sellBalanceDate.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onSellDateClick(
                    v
                )
            }
            binding!!.sellBalanceDateIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onSellDateClick2(
                    v
                )
            }
            // Written after both sell date watchers are attached, so the default fills
            // sellBalanceDate and requests its exercise dates.
            binding!!.sellTradeDate.setText(format2)
            // The settle-speed text copies the trade date as it is. Its icon goes through
            // onCalculateClick2 and may snap to a trade date.
            binding!!.sellSettleSpeed.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onCopyDateClick(
                    v
                )
            }
            binding!!.sellSettleSpeedIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onCalculateClick2(
                    v
                )
            }
            binding!!.sellDirtyPrice.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onRefreshClick2(
                    v
                )
            }
            binding!!.sellDirtyPrice.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!(statusFlag || resetting)) {
                            this@BondHoldingPeriodCalculator.sellDirtyPrice = (
                                if (s != null) s.toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "sellDirtyPrice"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$10",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.sellDirtyPriceIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onRefreshClick(
                    v
                )
            }
            binding!!.sellNetPrice.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onSellNetPriceClick(
                    v
                )
            }
            binding!!.sellNetPrice.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!(statusFlag || resetting)) {
                            this@BondHoldingPeriodCalculator.sellNetPrice = (
                                if (s != null) s
                                    .toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "sellNetPrice"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$11",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.sellNetPriceIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onSellNetPriceClick2(
                    v
                )
            }
            binding!!.sellYtm.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onSellYtmClick(
                    v
                )
            }
            binding!!.sellYtm.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!(statusFlag || resetting)) {
                            this@BondHoldingPeriodCalculator.sellYtm = (
                                if (s != null) s
                                    .toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "sellYtm"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$12",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.sellYtmIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onSellYtmLayoutClick(
                    v
                )
            }
            binding!!.sellRightYield.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!(statusFlag || resetting)) {
                            this@BondHoldingPeriodCalculator.sellRightYield = (
                                if (s != null) s.toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "sellRightYield"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$13",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.sellRightYieldIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onSellRightYieldClick(
                    v
                )
            }
            binding!!.fundCost.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onFundCostClick(
                    v
                )
            }
            binding!!.fundCostIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onFundCostClick2(
                    v
                )
            }
            //资金成本
            binding!!.fundCost.setText("0.00");
            // Attached after "0.00" was written, so fundCost stays "0" and no report is sent at
            // startup.
            binding!!.fundCost.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // A null Editable falls back to "0.00". This watcher has no statusFlag or
                        // resetting check, so a reset of the text still reaches setFundCost.
                        this@BondHoldingPeriodCalculator.setFundCost(if (s != null) s.toString() else "0.00")
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$14",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            // The default label is position 0, matching interestBasicType's initial value of 0.
            binding!!.interestBasicType.setText(interestBasicTypes[0]);
            binding!!.interestBasicType.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onCalcTapped2(
                    v
                )
            }
            binding!!.interestBasicTypeIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onCalcTapped(
                    v
                )
            }
            // The default label is position 0, matching mode's initial value of 0.
            binding!!.yieldAnnualType.setText(yieldAnnualTypes[0]);
            binding!!.yieldAnnualType.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onAccrualTapped2(
                    v
                )
            }
            binding!!.yieldAnnualTypeIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onAccrualTapped(
                    v
                )
            }
            binding!!.yieldIgnoreCost.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onPeriodTapped(
                    v
                )
            }
            binding!!.yieldIgnoreCostIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onPeriodTapped(
                    v
                )
            }
            binding!!.yieldIgnoreCost.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!(statusFlag || resetting)) {
                            this@BondHoldingPeriodCalculator.yieldIgnoreCost = (
                                if (s != null) s
                                    .toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "yieldIgnoreCost"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$15",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.yieldDeductCost.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onExportClick(
                    v
                )
            }
            binding!!.yieldDeductCostIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onExportClick2(
                    v
                )
            }
            binding!!.yieldDeductCost.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!(statusFlag || resetting)) {
                            this@BondHoldingPeriodCalculator.yieldDeductCost = (
                                if (s != null) s
                                    .toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "yieldDeductCost"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$16",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.yieldIgnoreCostSimpleAnnual.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.updateIgnoreCostSimpleYield(
                )
            }
            // The annual yield watchers follow the same rule as the price watchers. They are
            // skipped during result writes and resets; otherwise they store the text and send a
            // report.
            binding!!.yieldIgnoreCostSimpleAnnual.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!(statusFlag || resetting)) {
                            this@BondHoldingPeriodCalculator.yieldIgnoreCostSimpleAnnual = (
                                if (s != null) s.toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "yieldIgnoreCostSimpleAnnual"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$17",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.yieldIgnoreCostCompoundAnnual.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.updateIgnoreCostCompoundYield(
                )
            }
            binding!!.yieldIgnoreCostCompoundAnnual.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!(statusFlag || resetting)) {
                            this@BondHoldingPeriodCalculator.yieldIgnoreCostCompoundAnnual = (
                                if (s != null) s.toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "yieldIgnoreCostCompoundAnnual"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$18",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            // The ignore-cost annual icon opens the simple or the compound dialog, according to
            // mode.
            binding!!.yieldIgnoreCostAnnualIcon.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.onSecondaryActionClick(
                    v
                )
            }
            binding!!.yieldDeductCostSimpleAnnual.setOnClickListener { v ->
                this@BondHoldingPeriodCalculator.updateDeductCostSimpleYield(
                )
            }
            binding!!.yieldDeductCostSimpleAnnual.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!(statusFlag || resetting)) {
                            this@BondHoldingPeriodCalculator.yieldDeductCostSimpleAnnual = (
                                if (s != null) s.toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "yieldDeductCostSimpleAnnual"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$19",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.yieldDeductCostCompoundAnnual.setOnClickListener { v -> this@BondHoldingPeriodCalculator.updateDeductCostCompoundYield() }
            binding!!.yieldDeductCostCompoundAnnual.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (!(statusFlag || resetting)) {
                            this@BondHoldingPeriodCalculator.yieldDeductCostCompoundAnnual = (
                                if (s != null) s
                                    .toString() else null
                            )
                            this@BondHoldingPeriodCalculator.runHoldingPeriodReport(
                                "yieldDeductCostCompoundAnnual"
                            )
                        }
                    } catch (throwable: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog(
                                "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$initView\$\$inlined\$doAfterTextChanged\$20",
                                throwable
                            )
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            binding!!.yieldDeductCostAnnualIcon.setOnClickListener { v -> this@BondHoldingPeriodCalculator.onPrimaryActionClick(v) }
            // The content view is set only after all views are configured.
            setContentView(binding!!.root)
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog(CLASS_NAME, throwable)
        }
    }
    /**
     * True while onActivityResult writes "--" and defaults into the fields. During that time the
     * price and yield watchers neither store those texts nor send reports.
     */
    private var resetting = false
    private var isAutoCalculation = false
    /**
     * Set by runInit once market info has arrived; until then setBuyExDate sends no report.
     * parseIntent clears it.
     */
    private var isDataLoaded = false

    /* intent传入变量 */
    fun parseIntent(data: Intent?) {
        // Reads windCode and stockName from the intent, using "--" when either is missing, empties
        // marketCodes and clears the load flags. With both values usable, a task posted to the
        // main looper fills the code and name views after onCreate has run initView; otherwise a
        // toast is shown.
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "initInput")
            val wind = data?.getStringExtra("windCode") ?: "--"
            setWindCode(wind)
            val stock = data?.getStringExtra("stockName") ?: "--"
            defaultDashText = stock
            marketCodes = ""
            isAutoCalculation = false
            isDataLoaded = false
            if (isValidValue(windCode) && isValidValue(defaultDashText)) {
                Handler(Looper.getMainLooper()).post { resetResultDisplay() }
            } else ToastUtils2.show("获取债券信息失败！")
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * Order matters: parseIntent sets windCode before initView shows it, and initData needs
     * windCode for its request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "onCreate")
            super.onCreate(savedInstanceState)
            UserActionTracker.track("ACTION_F5_BC2")
            initNavigationBar()
            setTheme(ThemeUtils.selectByTheme(AutoDisposer.BondCalculator_Black, AutoDisposer.BondCalculator_White))
            parseIntent(intent)
            initView()
            initData()
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * A new intent re-reads the bond and requests its info again. The input views keep their
     * current values.
     */
    override fun onNewIntent(intent: Intent?) {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "onNewIntent")
            super.onNewIntent(intent)
            parseIntent(intent)
            initData()
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * Runs only for RESULT_OK with request code 10000. It re-reads the bond, requests its info,
     * then resets the inputs and dates.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        kotlin.runCatching {
            super.onActivityResult(requestCode, resultCode, data)
            if (resultCode == RESULT_OK && requestCode == 10000) {
                parseIntent(data)
                initData()
                // With resetting set, the price and yield watchers ignore the "--" texts below.
                // Fund cost has no such check, and setCalType and setInterestBasicType still send
                // a report when their value actually changes.
                resetting = true
                binding.buyDirtyPrice.text = "--"
                binding.buyNetPrice.text = "--"
                binding.buyRightYield.text = "--"
                binding.buyYtm.text = "--"
                binding.sellDirtyPrice.text = "--"
                binding.sellNetPrice.text = "--"
                binding.sellRightYield.text = "--"
                binding.sellYtm.text = "--"
                binding.yieldDeductCost.text = "--"
                binding.yieldDeductCostCompoundAnnual.text = "--"
                binding.yieldDeductCostSimpleAnnual.text = "--"
                binding.yieldIgnoreCost.text = "--"
                binding.yieldIgnoreCostCompoundAnnual.text = "--"
                binding.yieldIgnoreCostSimpleAnnual.text = "--"
                binding.calTypeTab.setIndex(0, true)
                setCalType(0)
                binding.interestBasicTypeText.text = interestBasicTypes[0]
                setInterestBasicType(0)
                binding.yieldAnnualTypeText.text = yieldAnnualTypes[0]
                setYieldCalcType(0)
                binding.fundCost.text = "0.0"
                binding.tradeAmount.text = "500"
                // The watchers are active again before the fields are cleared and the dates are
                // set.
                resetting = false
                // Clears the stored values and undoes the blue marking on the buy, sell and yield
                // views.
                resetBuyParams()
                resetSellParams()
                resetYieldParams()

                val curDate = DateUtils3.getInstance().format("yyyy-MM-dd")
                val nextDate = DateUtils.getDayDiff(curDate, "yyyy-MM-dd", 1)

                // Setting these dates runs the date watchers, which refill the settlement dates
                // and request new exercise dates.
                binding.buyTradeDate.text = curDate
                binding.sellTradeDate.text = nextDate
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * Reacts only to views whose tag is an Int.
     */
    override fun touchEvent(sender: View, event: MotionEvent) {
        kotlin.runCatching {
            if (sender.tag is Int) {
                val tag: Int = sender.tag as Int
                // 100 closes the page, 300 opens the bond calculator
                when (tag) {
                    100 -> finish()
                    // Opens the calculator route with this bond's windCode and stock name.
                    300 -> ARouter.getInstance().build("/melsarel/caculator")
                        .withString("windCode", windCode)
                        .withString("stockName", defaultDashText)
                        .navigation()
                }
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * INVISIBLE keeps the view's space in the layout.
     */
    fun hideImageView(view: ImageView) {
        kotlin.runCatching {
            view.visibility = View.INVISIBLE
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * GONE removes the view from the layout. setYieldCalcType uses it for the hidden yield pair.
     */
    fun hideTextView(view: TextView) {
        kotlin.runCatching {
            view.visibility = View.GONE
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * A value is usable when it is non-null, not blank and not "--". " " and "--" fail, while "0"
     * passes and is sent.
     */
    fun isValidValue(value: String?): Boolean {
        return kotlin.runCatching {
            return value != null && value.isNotBlank() && value != "--"
        }.getOrElse {
            Logger.getInstance().tryCatchLog(CLASS_NAME, it)
            return false
        }
    }

    /**
     * Clears all six yield fields and restores their theme text color.
     */
    fun resetYieldParams() {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "paramYieldInitNull")
            yieldDeductCost = null
            yieldDeductCostSimpleAnnual = null
            yieldDeductCostCompoundAnnual = null
            yieldIgnoreCost = null
            yieldIgnoreCostSimpleAnnual = null
            yieldIgnoreCostCompoundAnnual = null
            setTextColorBlackOrWhite(binding.yieldDeductCost)
            setTextColorBlackOrWhite(binding.yieldDeductCostSimpleAnnual)
            setTextColorBlackOrWhite(binding.yieldDeductCostCompoundAnnual)
            setTextColorBlackOrWhite(binding.yieldIgnoreCost)
            setTextColorBlackOrWhite(binding.yieldIgnoreCostSimpleAnnual)
            setTextColorBlackOrWhite(binding.yieldIgnoreCostCompoundAnnual)
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    // True when none of the yield values is set
    fun isYieldParamsValid(): Boolean {
        return kotlin.runCatching {
            return !isValidValue(yieldDeductCost) && !isValidValue(yieldDeductCostSimpleAnnual) && !isValidValue(
                yieldDeductCostCompoundAnnual
            ) && !isValidValue(yieldIgnoreCost) && !isValidValue(
                yieldIgnoreCostSimpleAnnual
            ) && !isValidValue(yieldIgnoreCostCompoundAnnual)
        }.getOrElse {
            Logger.getInstance().tryCatchLog(CLASS_NAME, it)
            return false
        }
    }

    /**
     * Clears the four buy fields and restores their theme text color.
     */
    fun resetBuyParams() {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "paramBuyInitNull")
            buyNetPrice = null
            buyDirtyPrice = null
            buyYtm = null
            buyRightYield = null
            setTextColorBlackOrWhite(binding.buyNetPrice)
            setTextColorBlackOrWhite(binding.buyDirtyPrice)
            setTextColorBlackOrWhite(binding.buyYtm)
            setTextColorBlackOrWhite(binding.buyRightYield)
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    // True when none of the buy values is set
    fun isBuyParamsValid(): Boolean {
        return kotlin.runCatching {
            return !isValidValue(buyNetPrice) && !isValidValue(buyDirtyPrice) && !isValidValue(
                buyYtm
            ) && !isValidValue(buyRightYield)
        }.getOrElse {
            Logger.getInstance().tryCatchLog(CLASS_NAME, it)
            return false
        }
    }

    /**
     * Clears the four sell fields and restores their theme text color.
     */
    fun resetSellParams() {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "paramSellInitNull")
            sellNetPrice = null
            sellDirtyPrice = null
            sellYtm = null
            sellRightYield = null
            setTextColorBlackOrWhite(binding.sellNetPrice)
            setTextColorBlackOrWhite(binding.sellDirtyPrice)
            setTextColorBlackOrWhite(binding.sellYtm)
            setTextColorBlackOrWhite(binding.sellRightYield)
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    // True when none of the sell values is set
    fun isSellParamsValid(): Boolean {
        return kotlin.runCatching {
            return !isValidValue(sellNetPrice) && !isValidValue(sellDirtyPrice) && !isValidValue(
                sellYtm
            ) && !isValidValue(sellRightYield)
        }.getOrElse {
            Logger.getInstance().tryCatchLog(CLASS_NAME, it)
            return false
        }
    }

    /**
     * Opens the picker on the buy balance date when its edit icon is visible.
     */
    fun editBuyBalanceDate() {
        kotlin.runCatching {
            if (binding.buyBalanceDateEdit.isViewVisible()) {
                editDate(binding.buyBalanceDate)
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * The title joins the buy label and the dirty price label.
     */
    fun editBuyDirtyPrice() {
        kotlin.runCatching {
            if (binding.buyDirtyPriceEdit.isViewVisible()) {
                val name = "${binding.buyLabel.text}${binding.dirtyPriceLabel.text}"
                showEditNumberDialog(binding.buyDirtyPrice, name, "Buy")
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    fun editBuyNetPrice() {
        kotlin.runCatching {
            if (binding.buyNetPriceEdit.isViewVisible()) {
                val name = "${binding.buyLabel.text}${binding.netPriceLabel.text}"
                showEditNumberDialog(binding.buyNetPrice, name, "Buy")
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * The icon checked here is shown by initBuyRightYieldEdit once a buy exercise date exists.
     */
    fun editBuyRightYield() {
        kotlin.runCatching {
            if (binding.buyRightYieldEdit.isViewVisible()) {
                val name = "${binding.buyLabel.text}${binding.rightYieldLabel.text}"
                showEditNumberDialog(binding.buyRightYield, name, "Buy")
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * Opens the picker on the buy trade date. The chosen date also replaces the buy balance date.
     */
    fun editBuyTradeDate() {
        kotlin.runCatching {
            if (binding.buyTradeDateEdit.isViewVisible()) {
                editDate(binding.buyTradeDate)
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    fun editBuyYtm() {
        kotlin.runCatching {
            if (binding.buyYtmEdit.isViewVisible()) {
                val name = "${binding.buyLabel.text}${binding.ytmLabel.text}"
                showEditNumberDialog(binding.buyYtm, name, "Buy")
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * The fund cost dialog is opened without a paramType tag.
     */
    fun editFundCost() {
        kotlin.runCatching {
            if (binding.fundCostEdit.isViewVisible()) {
                val name = binding.fundCostLabel.text.toString()
                showEditNumberDialog(binding.fundCost, name)
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * Seeds the picker with the view's yyyy-MM-dd text and replaces its select listener, so the
     * chosen date goes to this view.
     */
    fun editDate(view: TextView) {
        kotlin.runCatching {
            datePickView.setDate(view.text.toString(), "yyyy-MM-dd")
            datePickView.setOnDateSelectListener { showFormattedDate(view, it) }
            datePickView.showView()
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * Stores the value and requests exercise dates on every call, even when the date is unchanged.
     * An unusable date sends nothing and leaves buyExDate as it was.
     */
    fun setBuyBalanceDate(value: String?) {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "buyBalanceDate set:$value")
            buyBalanceDate = value
            requestBuyExerciseDate()
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * Stores the ex date without dashes and, when it is usable, posts initBuyRightYieldEdit to the
     * UI thread. A report is sent only after runInit has set isDataLoaded.
     */
    fun setBuyExDate(value: String?) {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "buyExDate set:$value")
            val exDate = value?.replace("-", "")
            buyExDate = exDate
            isAutoCalculation = true
            if (isValidValue(exDate)) {
                binding.buyRightYieldEdit.post { initBuyRightYieldEdit() }
            }
            if (isDataLoaded) {
                runHoldingPeriodReport("buyExDate")
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * Refreshes the edit icons on every call. A report goes out only when the kind changed.
     */
    fun setCalType(value: Int) {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "calType set:$value")
            val oldCalType = calType
            calType = value
            postUpdateOnUiThread()
            if (calType != oldCalType) {
                runHoldingPeriodReport("calType")
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * Sends a report only for a changed, usable value. "0.00" after "0" counts as a change.
     */
    fun setFundCost(value: String?) {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "fundCost,set:$value")
            val oldFundCost = fundCost
            fundCost = value
            if (value != oldFundCost && isValidValue(fundCost)) {
                runHoldingPeriodReport("fundCost")
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * Sends a report only when the position changed.
     */
    fun setInterestBasicType(value: Int) {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "interestBasicType set:$value")
            val oldInterestBasicType = interestBasicType
            interestBasicType = value
            if (value != oldInterestBasicType) {
                runHoldingPeriodReport("interestBasicType")
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * Stores the date and requests the sell exercise dates.
     */
    fun setSellBalanceDate(value: String?) {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "sellBalanceDate,set:$value")
            sellBalanceDate = value
            requestSellExerciseDate()
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    // Each of the first commit's call forms below had no member of its own.

    @JvmName("isValidText")
    private fun String?.isValidValue(): Boolean = isValidValue(this)

    /** Shows the bond that the screen was opened on (its code and name). */
    private fun resetResultDisplay() {
        // Runs from the main-looper task posted by parseIntent, after the views exist.
        binding.windCode.text = windCode
        binding.bondNameText.text = defaultDashText
    }

    /**
     * Once the bond's markets are known: loads their trade dates, lets the exercise dates start
     * the calculation and asks for it.
     */
    private fun runInit() {
        // Set first, so buy exercise-date replies from here on start reports.
        isDataLoaded = true
        // Trade dates use the marketCodes that bondInfoCallback has just filled.
        requestTradeDateList()
        // The first report uses whatever fields the date watchers have filled so far.
        runHoldingPeriodReport("init")
    }

    /**
     * A listed market's name as the trade-date report's market code: the interbank market, the
     * Shanghai, Shenzhen and Beijing exchanges by their bond code suffixes (this build's mapping;
     * the first commit gives none); another name is sent as it is.
     */
    private fun getMarketCode(marketName: String): String = when (marketName.trim()) {
        "银行间", "银行间市场" -> "IB"
        "上交所", "上海证券交易所" -> "SH"
        "深交所", "深圳证券交易所" -> "SZ"
        "北交所", "北京证券交易所" -> "BJ"
        else -> marketName.trim()
    }

    /**
     * The kind of calculation decides which values the user gives: the holding yield (0) from both
     * prices, the selling price (1) from the buy side and the yields, the buying price (2) from the
     * sell side and the yields. Only the given values keep their edit icons.
     */
    private fun updateFieldsForCalcType() {
        // Example: calType 1 makes the buy icons VISIBLE, the sell icons INVISIBLE and the yield
        // icons VISIBLE, while calType 0 hides only the yield icons. The right-yield icons are not
        // in these lists; the exercise-date handlers show them.
        val buy = if (calType != 2) View.VISIBLE else View.INVISIBLE
        val sell = if (calType != 1) View.VISIBLE else View.INVISIBLE
        val yields = if (calType != 0) View.VISIBLE else View.INVISIBLE
        listOf(binding.buyNetPriceEdit, binding.buyDirtyPriceEdit, binding.buyYtmEdit).forEach { it.visibility = buy }
        listOf(binding.sellNetPriceEdit, binding.sellDirtyPriceEdit, binding.sellYtmEdit).forEach { it.visibility = sell }
        listOf(binding.yieldIgnoreCostEdit, binding.yieldDeductCostEdit, binding.yieldIgnoreCostAnnualEdit,
            binding.yieldDeductCostAnnualEdit).forEach { it.visibility = yields }
    }
}
