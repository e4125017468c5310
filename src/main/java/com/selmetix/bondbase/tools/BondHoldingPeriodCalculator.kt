package com.selmetix.bondbase.tools

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.base.BaseActivity
import com.selmetix.bondbase.ui.BondEditNumberTextDialog
import com.selmetix.bondbase.util.BondLogger
import com.selmetix.bondbase.util.BondSingleSelectionPopupView
import com.selmetix.log.log1.Logger
import com.selmetix.sky.listener.ISkyDataListenerEx
import databinding.HoldingPeriodCalculatorBinding
import resources.MiddlewareResourceIds
import skydata.SkyResult
import ui.listener.TouchEventListener
import ui.wui.datepick.WUIDatePickView
import app.config.ResourceUtils2

@Route(path = "/bond/HoldingPeriodCaculator")
class BondHoldingPeriodCalculator :
    BaseActivity(),
    TouchEventListener {
    companion object {
        /**
         * These strings are read once, when the companion object is first used, so a later change
         * of language does not update them.
         */
        private val interestBasicTypes = arrayOf(
            ResourceUtils2.getString(MiddlewareResourceIds.bond_base_actual_num_of_days_leap_year_basis_actual_num_of_days),
            ResourceUtils2.getString(MiddlewareResourceIds.bond_base_actual_num_of_days_360_day),
            ResourceUtils2.getString(MiddlewareResourceIds.bond_base_30_360_Interest_accrued_basis),
        )

        private val yieldAnnualTypes = arrayOf(
            ResourceUtils2.getString(MiddlewareResourceIds.bond_base_Exponential_average),
            ResourceUtils2.getString(MiddlewareResourceIds.bond_base_average),
        )
    }

    val tabLabels =
        listOf(
            ResourceUtils2.getString(MiddlewareResourceIds.bond_base_holding_yield),
            ResourceUtils2.getString(MiddlewareResourceIds.bond_base_selling_price),
            ResourceUtils2.getString(MiddlewareResourceIds.bond_base_buying_price),
        )

    // region 视图组件
    private var selectionPopup: BondSingleSelectionPopupView? = null
    private var bondEditNumberTextDialog: BondEditNumberTextDialog? = null
    private var datePickView: WUIDatePickView? = null
    lateinit var binding: HoldingPeriodCalculatorBinding
    // endregion

    private var adjustToTradeDate = false

    /**
     * This is run and then cleared once trade dates arrive, so each assignment fires at most once.
     */
    var completionCallback: (() -> Unit)? = null // 接口调用成功后要执行的回调

    private var needsRefresh = false
    private var calType = 0

    var mode = 0 // 试算模式
    private var interestBasicType = 0 // 计息基准

    var buyTradeDate: String? = null
        private set
    var bondInfoStartDate: String? = null
        private set
    var autoRecalculate = false
    private var buyExDate: String? = null // 买入行权日
    val tradeDateSet = hashSetOf<String>()
    val tradeDateList = mutableListOf<String>()

    // region 更新后的数据
    private var buyBalanceDateValue: String? = null
    private var sellBalanceDate: String? = null
    private var initialized = false
    private var sellExDate: String? = null
    private var buyNetPrice: String? = null
    private var buyDirtyPrice: String? = null
    var buyYtm: String? = null
        private set
    private var buyRightYield: String? = null
    private var sellNetPrice: String? = null
    var sellDirtyPrice: String? = null
        private set
    private var sellYtm: String? = null
    private var sellRightYield: String? = null
    private var yieldIgnoreCost: String? = null
    private var yieldDeductCost: String? = null
    private var yieldDeductCostCompoundAnnual: String? = null
    private var yieldIgnoreCostCompoundAnnual: String? = null
    private var yieldIgnoreCostSimpleAnnual: String? = null
    private var yieldDeductCostSimpleAnnual: String? = null
    // endregion

    private var windCode = ""
    /**
     * Fund cost and par value are kept as strings, with defaults of "0" and "500".
     */
    private var fundCost = "0"
    private var tradeParValue = "500"
    var bondName = "--"
    var marketCodes = "--"

    private inner class TradeDateCallback : ISkyDataListenerEx {
        override fun OnSkyCallback(data: SkyResult?) {
            try {
                BondLogger.logger().log("[BondHoldingPeriodCalculator] ", "tradeDateCallback,data size:${data?.data?.size}")
                val items = data?.data
                // An empty or missing result returns before clearing, so the previous trade dates
                // stay in place, and autoRecalculate and completionCallback are left untouched.
                if (items.isNullOrEmpty()) return
                tradeDateSet.clear()
                tradeDateList.clear()
                // A row that is not a List throws here. The outer catch logs it and leaves the set
                // and list only partly refilled.
                for (item in items) {
                    val list = item as List<*>
                    // Only rows of exactly two fields count, and the date is the second one. A
                    // null or non-string date is stored as "", so both collections can hold an
                    // empty entry.
                    if (list.size != 2) continue
                    val tradeDate = list[1] as? String ?: ""
                    // The set and the list are filled together. The list keeps the server order
                    // and any duplicates, while the set only keeps distinct dates.
                    tradeDateSet.add(tradeDate)
                    tradeDateList.add(tradeDate)
                }
                BondLogger.logger().e("[BondHoldingPeriodCalculator] ", "tradeDateCallback,tradeDateSet size:${tradeDateSet.size},tradeDateList size:${tradeDateList.size}")
                autoRecalculate = true
                // The callback runs on the UI thread at most once per assignment, because it is
                // cleared after it is invoked. If invoke throws, it is not cleared and can run
                // again on the next result.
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
         * An error only logs. The old trade dates stay and completionCallback is not run.
         */
        override fun OnSkyError(
            code: Int,
            serialNum: Int,
        ) {
            try {
                BondLogger.logger().i("[BondHoldingPeriodCalculator] ", "tradeDateCallback,OnSkyError!code:$code,serialNum:$serialNum")
            } catch (e1: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$tradeDateCallback\$1", e1)
            }
        }
    }

    private inner class BuyExerciseDateCallback : ISkyDataListenerEx {
        override fun OnSkyCallback(data: SkyResult?) {
            try {
                BondLogger.logger().log("[BondHoldingPeriodCalculator] ", "buyExerciseDateCallback,data size:${data?.data?.size}")
                val items = data?.data
                // No data, a short row, two empty dates or an error all reset buyExDate to null,
                // so no value from an earlier bond remains.
                if (items.isNullOrEmpty()) {
                    BondLogger.logger().e("[BondHoldingPeriodCalculator] ", "buyExerciseDateCallback,no data set null")
                    buyExDate = null
                    return
                }
                val firstRow = items[0] as List<*>
                if (firstRow.size < 4) {
                    BondLogger.logger().e("[BondHoldingPeriodCalculator] ", "buyExerciseDateCallback, data field not enough set null")
                    buyExDate = null
                    return
                }

                // The third and fourth fields are the two dates. If either one is not a String,
                // the catch logs it and buyExDate keeps its earlier value.
                val dateFirst = firstRow[2] as String
                val dateSecond = firstRow[3] as String
                BondLogger.logger().e("[BondHoldingPeriodCalculator] ", "buyExerciseDateCallback,date1:$dateFirst,date2:$dateSecond")
                // Null is used only when both dates are empty. If just one is empty, it is still
                // passed to computeDayDiff.
                buyExDate =
                    if (dateFirst == "" && dateSecond == "") {
                        null
                    } else {
                        computeDayDiff(dateFirst, dateSecond)
                    }
            } catch (e1: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$buyExerciseDateCallback\$1", e1)
            }
        }

        override fun OnSkyError(
            code: Int,
            serialNum: Int,
        ) {
            try {
                BondLogger.logger().i("[BondHoldingPeriodCalculator] ", "buyExerciseDateCallback,OnSkyError!code:$code,serialNum:$serialNum")
                buyExDate = null
            } catch (e1: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$buyExerciseDateCallback\$1", e1)
            }
        }
    }

    private inner class SellExerciseDateCallback : ISkyDataListenerEx {
        override fun OnSkyCallback(data: SkyResult?) {
            try {
                BondLogger.logger().log("[BondHoldingPeriodCalculator] ", "sellExerciseDateCallback,data size:${data?.data?.size}")
                val items = data?.data
                // Same rules as the buy side: no data, a short row, two empty dates or an error
                // all reset sellExDate to null.
                if (items.isNullOrEmpty()) {
                    BondLogger.logger().e("[BondHoldingPeriodCalculator] ", "sellExerciseDateCallback,no data set null")
                    sellExDate = null
                    return
                }
                val firstRow = items[0] as List<*>
                if (firstRow.size < 4) {
                    BondLogger.logger().e("[BondHoldingPeriodCalculator] ", "sellExerciseDateCallback, data field not enough set null")
                    sellExDate = null
                    return
                }

                // A field that is not a String throws. The catch logs it, and sellExDate keeps its
                // earlier value.
                val dateFirst = firstRow[2] as String
                val dateSecond = firstRow[3] as String
                BondLogger.logger().e("[BondHoldingPeriodCalculator] ", "sellExerciseDateCallback,date1:$dateFirst,date2:$dateSecond")
                sellExDate =
                    if (dateFirst == "" && dateSecond == "") {
                        null
                    } else {
                        computeDayDiff(dateFirst, dateSecond)
                    }
            } catch (e1: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$sellExerciseDateCallback\$1", e1)
            }
        }

        override fun OnSkyError(
            code: Int,
            serialNum: Int,
        ) {
            try {
                BondLogger.logger().i("[BondHoldingPeriodCalculator] ", "sellExerciseDateCallback,OnSkyError!code:$code,serialNum:$serialNum")
                sellExDate = null
            } catch (e1: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$sellExerciseDateCallback\$1", e1)
            }
        }
    }

    private val tradeDateCallback = TradeDateCallback()
    private val buyExerciseDateCallback = BuyExerciseDateCallback()
    private val sellExerciseDateCallback = SellExerciseDateCallback()

    private val bondInfoCallback =
        object : ISkyDataListenerEx {
            override fun OnSkyCallback(data: SkyResult?) {
                try {
                    BondLogger.logger().log("[BondHoldingPeriodCalculator] ", "bondInfoCallback,data size:${data?.data?.size},pre marketCodes:$marketCodes")
                    val items = data?.data
                    // With no usable first row, bondName and marketCodes keep their previous
                    // values ("--" at first), and runInit is not called.
                    if (items.isNullOrEmpty()) return
                    val first = items[0] as List<*>
                    if (first.size < 3) return
                    // bondName is stored even when it fails isValidBondName. Only the label update
                    // is skipped.
                    bondName = first[1] as String
                    val marketName = first[2] as String
                    if (isValidBondName(bondName)) {
                        ThreadUtils.runOnUiThread {
                            try {
                                // binding is lateinit. If it is not set yet, the error is caught
                                // and logged, and the label stays unchanged.
                                binding.bondNameText.text = bondName
                            } catch (e1: Throwable) {
                                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$bondInfoCallback\$1", e1)
                            }
                        }
                    }
                    // 市场名称逐个转换为市场代码
                    marketCodes = marketName.split(",").joinToString(",") { getMarketCode(it) }
                    BondLogger.logger().e("[BondHoldingPeriodCalculator] ", "bondInfoCallback,bondName:$bondName,marketName:$marketName,marketCodes:$marketCodes")
                    // runInit must come after marketCodes is set, because it runs right after the
                    // conversion on this same callback thread.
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
                    BondLogger.logger().i("[BondHoldingPeriodCalculator] ", "bondInfoCallback,OnSkyError!code:$code,serialNum:$serialNum")
                } catch (e1: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$bondInfoCallback\$1", e1)
                }
            }
        }
}
