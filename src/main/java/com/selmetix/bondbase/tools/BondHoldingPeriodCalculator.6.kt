package com.selmetix.bondbase.tools

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.base.BaseActivity
import com.selmetix.bondbase.util.BondFormatHelper
import com.selmetix.bondbase.util.BondLogger
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.util.AppLanguageUtils
import databinding.ActivityBondHoldingPeriodCalculatorBinding
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import res.R
import ui.listener.TouchEventListener
import ui.wui.datepick.WUIDatePickView
import util.DateUtils
import util.ResourceUtils
import util.ServerTimeManager
import v7.ThemeUtils

/**
 * 债券持有期计算器
 */
@Route(path = "/bond/HoldingPeriodCaculator")
class BondHoldingPeriodCalculator : BaseActivity(), TouchEventListener {
    lateinit var binding: ActivityBondHoldingPeriodCalculatorBinding
    private var windCode = ""
    private var fundCost = "0"
    /**
     * Defaults are sent with the first report, since both strings pass the validity check unless
     * they are changed.
     */
    private var tradeParValue = "500"
    private var buyTradeDate: String? = null
    private var buyBalanceDate: String? = null
    private var buyExDate: String? = null
    var defaultDashText = "--"
    private var buyBalanceDateValue: String? = null
    private var sellBalanceDate: String? = null
    private var sellExDate: String? = null
    private var buyDirtyPrice: String? = null
    private var buyNetPrice: String? = null
    private var buyYtm: String? = null
    private var buyRightYield: String? = null
    private var sellDirtyPrice: String? = null
    private var sellNetPrice: String? = null
    private var sellYtm: String? = null
    private var sellRightYield: String? = null
    /**
     * "--" stands until the market lookup replaces it; it is sent as is in the trade date request.
     */
    var marketCodes = "--"
    var pendingAction: (() -> Unit)? = null
    lateinit var datePickView: WUIDatePickView
    val editedFieldNames = HashSet<String>()
    val fieldOrder: MutableList<String> = ArrayList()
    private var yieldIgnoreCost: String? = null
    private var yieldDeductCost: String? = null
    private var yieldIgnoreCostSimpleAnnual: String? = null
    private var yieldDeductCostSimpleAnnual: String? = null
    private var yieldIgnoreCostCompoundAnnual: String? = null
    private var yieldDeductCostCompoundAnnual: String? = null
    private var recalculationLocked = false
    private var adjustToTradeDate = false
    private var calType = 0
    private var interestBasicType = 0
    private var autoRecalculate = false
    private var initialized = false

    fun formatTwoDecimals(value: String?): String? =
        try {
            // If the helper throws, the caller gets null rather than the "--" fallback.
            BondFormatHelper.formatDecimal(value, 2, "--")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
            null
        }

    fun formatFourDecimals(value: String?): String? =
        try {
            BondFormatHelper.formatDecimal(value, 4, "--")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
            null
        }

    fun formatSixDecimals(value: String?): String? =
        try {
            BondFormatHelper.formatDecimal(value, 6, "--")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
            null
        }

    fun ImageView.isViewVisible(): Boolean =
        try {
            // Only VISIBLE counts, so both INVISIBLE and GONE return false.
            visibility == View.VISIBLE
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
            false
        }

    fun updateDeductCostSimpleYield() {
        try {
            // The number pad opens only while the edit icon is visible. The title is built as
            // "title(annual label)".
            if (binding.yieldDeductCostAnnualEdit.isViewVisible()) {
                val title = binding.yieldDeductCostTitle.text.toString() + "(" + binding.yieldAnnualLabel.text + ")"
                val textView = binding.yieldDeductCostSimpleAnnual
                textView.显示编辑数字盘(title, "Yield")
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    fun updateIgnoreCostYield() {
        try {
            // Unlike the annual variants, this title has no annual label appended.
            if (binding.yieldIgnoreCostEdit.isViewVisible()) {
                val title = binding.yieldIgnoreCostTitle.text.toString()
                val textView = binding.yieldIgnoreCost
                textView.显示编辑数字盘(title, "Yield")
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    fun updateIgnoreCostCompoundYield() {
        try {
            if (binding.yieldIgnoreCostAnnualEdit.isViewVisible()) {
                val title = binding.yieldIgnoreCostTitle.text.toString() + "(" + binding.yieldAnnualLabel.text + ")"
                val textView = binding.yieldIgnoreCostCompoundAnnual
                textView.显示编辑数字盘(title, "Yield")
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    fun updateIgnoreCostSimpleYield() {
        try {
            // The simple and compound ignore-cost editors share the yieldIgnoreCostAnnualEdit
            // visibility check.
            if (binding.yieldIgnoreCostAnnualEdit.isViewVisible()) {
                val title = binding.yieldIgnoreCostTitle.text.toString() + "(" + binding.yieldAnnualLabel.text + ")"
                val textView = binding.yieldIgnoreCostSimpleAnnual
                textView.显示编辑数字盘(title, "Yield")
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    fun calculateHoldingDays(buyDate: String?, sellDate: String?): Long? {
        try {
            // Returns null when either date is invalid or does not parse as "yyyyMMdd"; no
            // exception reaches the caller.
            if (!buyDate.isValidValue() || !sellDate.isValidValue()) {
                return null
            }
            val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")

            return try {
                val firstDate = LocalDate.parse(buyDate, formatter)
                val lastDate = LocalDate.parse(sellDate, formatter)
                // The result is negative when the sell date is before the buy date. For example,
                // 20240101 to 20240301 gives 60, because February 2024 has 29 days.
                ChronoUnit.DAYS.between(firstDate, lastDate)
            } catch (e: Exception) {
                //日期格式错误
                null
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
            return null
        }
    }

    fun getClosestTradeDate(date: String): String? {
        try {
            if (adjustToTradeDate) {
                var tPlus1 = date
                // step forward one day at a time until a known trade date or the end of the trade date list
                do {
                    // Dates here use the "yyyy-MM-dd" pattern, unlike the "yyyyMMdd" strings used
                    // for holding days and the trade date request.
                    tPlus1 = DateUtils.getDayDiff(tPlus1, "yyyy-MM-dd", 1)
                    BondLogger.getLogger().debug(TAG, "getClosestTradeDate,try date:$tPlus1,input:$date")
                } while (!editedFieldNames.contains(tPlus1) && DateUtils.isBefore(tPlus1, fieldOrder.last()))
                BondLogger.getLogger().info(TAG, "getClosestTradeDate,return:$tPlus1")
                return tPlus1
            }
            return date
        } catch (e: Throwable) {
            // An empty fieldOrder makes last() throw, which ends up here and returns null instead
            // of a date.
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
            return null
        }
    }

    fun TextView.assignValue(
        fieldName: String,
        nameMap: HashMap<String, Int>,
        fieldList: List<*>,
        function: ((String) -> String)?
    ) {
        try {
            val index = nameMap[fieldName]
            if (index != null) {
                // A missing or non-String cell becomes "--", and `function` is applied to that
                // "--" as well.
                val value = fieldList[index] as? String ?: "--"
                BondLogger.getLogger().verbose(TAG, "assignValue,$fieldName:$value")
                setText(if (function != null) function(value) else value)
            } else {
                BondLogger.getLogger().verbose(TAG, "fieldName:$fieldName not found nameMap:$nameMap")
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    fun requestSellExerciseDate() {
        try {
            if (!sellBalanceDate.isValidValue()) {
                return
            }
            // Reset before the request goes out, and only when sellBalanceDate is valid; an
            // invalid date leaves it unchanged.
            initialized = false
            // Asks for both the P and the C next option date after the sell balance date in one
            // call.
            val cmd =
                "matrix2 functions=b_anal_nxoptiondate(windcode,$sellBalanceDate,P);b_anal_nxoptiondate(windcode,$sellBalanceDate,C) windcode=[$windCode] lan=[${AppLanguageUtils.getLanguage()}] showcolumnname=all"
            BondLogger.getLogger().info(TAG, "请求债券卖出结算日期的下个行权日,sellExerciseDateCmd:${cmd}")
            val skyLogInfo = SkyLogInfo("请求债券卖出结算日期的下个行权日")
            SkyFund.request(cmd, skyLogInfo, sellExerciseDateCallback)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    fun runHoldingPeriodReport(from: String) {
        try {
            // While recalculationLocked is set, no report is requested at all; `from` only shows
            // up in the log.
            if (recalculationLocked) return
            BondLogger.getLogger().debug(TAG, "calculate from $from,because it change")
            // calType and interestBasicType are always sent. Every other parameter is appended
            // only when it holds a valid value, so a blank field is left out rather than sent
            // empty.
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
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    fun requestBuyExerciseDate() {
        try {
            if (!buyBalanceDate.isValidValue()) {
                return
            }
            // Cleared only when a request is actually sent; an invalid buyBalanceDate returns
            // early and leaves it unchanged.
            autoRecalculate = false
            val cmd = "matrix2 " +
                "functions=b_anal_nxoptiondate(windcode,$buyBalanceDate,P);" +
                "b_anal_nxoptiondate(windcode,$buyBalanceDate,C) " +
                "windcode=[$windCode] lan=[${AppLanguageUtils.getLanguage()}] showcolumnname=all"
            BondLogger.getLogger().info(TAG, "请求债券买入结算日期的下个行权日,buyExerciseDateCmd:${cmd}")
            val skyLogInfo = SkyLogInfo("请求债券买入结算日期的下个行权日")
            SkyFund.request(cmd, skyLogInfo, buyExerciseDateCallback)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    fun initNavigationBar() {
        try {
            navigationBar.setTitle("持有期计算器")
            // The switch icon is picked to match the current theme.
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
            // The text plus icon are packed into a fixed 60×30 dp slot, and touches are routed to
            // this activity.
            navigationBar.setRightView(rightView,SizeUtils.dp2px(60f),SizeUtils.dp2px(30f))
            navigationBar.setListener(this)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    fun updateDeductCostCompoundYield() {
        try {
            if (binding.yieldDeductCostAnnualEdit.isViewVisible()) {
                val title = binding.yieldDeductCostTitle.text.toString() + "(" + binding.yieldAnnualLabel.text + ")"
                val textView = binding.yieldDeductCostCompoundAnnual
                textView.显示编辑数字盘(title, "Yield")
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    fun initData() {
        try {
            BondLogger.getLogger().debug(TAG, "initData")
            val cmd = "matrix2 functions=b_info_listedmkt(windcode) windCode=[${windCode}] lan=[${AppLanguageUtils.getLanguage()}]  showcolumnname=all"
            BondLogger.getLogger().info(TAG, "请求债券市场信息,marketCmd:${cmd}")
            val skyLogInfo = SkyLogInfo("请求债券市场信息")
            SkyFund.request(cmd, skyLogInfo, bondInfoCallback)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    fun postUpdateOnUiThread() {
        try {
            // ThreadUtils.runOnUiThread runs the update at once on the main thread and posts it
            // otherwise, so this is callable from any thread.
            ThreadUtils.runOnUiThread { updateFieldsForCalcType(this) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    fun requestTradeDateList() {
        try {
            // The trade date window is 240 days either side of the server's current time, not the
            // device clock.
            val startDate = DateUtils.formatDayOffset(ServerTimeManager.getInstance().getCurrentTime(), "yyyyMMdd", -240)
            val endDate = DateUtils.formatDayOffset(ServerTimeManager.getInstance().getCurrentTime(), "yyyyMMdd", 240)
            val cmd =
                "report name=Misc.TradeDateList windCode=[$windCode] marketCodes=[${marketCodes}] startDate=$startDate endDate=$endDate pageNo=1 pageSize=${marketCodes.split(",").size * 14640} showcolumnname=all"
            BondLogger.getLogger().info(TAG, "请求债券交易日期,tradeDateCmd:${cmd}")
            SkyFund.request(cmd, SkyLogInfo("请求债券交易日期"), tradeDateCallback)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }


    companion object {
        private const val TAG = "[BondHoldingPeriodCalculator] "
    }

}
