package com.selmetix.bondbase.tools

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bindings.BalanceSheetStringIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.base.BaseActivity
import com.selmetix.bondbase.util.BondLogger
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger
import res.AutoDisposer
import theme.ThemeUtils
import ui.listener.TouchEventListener
import ui.wui.datepick.WUIDatePickView
import app.config.DateUtils2
import app.config.DateUtils3
import app.config.ToastUtils2

/**
 * Callers must use this exact path string.
 */
@Route(path = "/bond/HoldingPeriodCaculator")
class BondHoldingPeriodCalculator : BaseActivity(), TouchEventListener {
    private var windCode: String = ""
    lateinit var binding: BalanceSheetStringIds
    lateinit var datePickView: WUIDatePickView
    /**
     * Starts as the dash placeholder; parseIntent replaces it with the stock name.
     */
    var defaultDashText: String = "--"
    /**
     * parseIntent sets this to an empty string.
     */
    var marketCodes: String = "--"
    private var calType = 0
    private var interestBasicType = 0
    private var resetting = false
    private var buyBalanceDate: String? = null
    private var buyExDate: String? = null
    private var buyNetPrice: String? = null
    private var buyDirtyPrice: String? = null
    private var buyYtm: String? = null
    private var buyRightYield: String? = null
    private var sellBalanceDate: String? = null
    private var sellNetPrice: String? = null
    private var sellDirtyPrice: String? = null
    private var sellYtm: String? = null
    private var sellRightYield: String? = null
    /**
     * Starts at "0" rather than null, so setFundCost sees a change only when the value differs
     * from "0".
     */
    private var fundCost: String? = "0"
    private var isAutoCalculation = false
    private var isDataLoaded = false
    private var yieldIgnoreCost: String? = null
    private var yieldDeductCost: String? = null
    private var yieldIgnoreCostSimpleAnnual: String? = null
    private var yieldIgnoreCostCompoundAnnual: String? = null
    private var yieldDeductCostSimpleAnnual: String? = null
    private var yieldDeductCostCompoundAnnual: String? = null

    /* intent传入变量 */
    fun parseIntent(data: Intent?) {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "initInput")
            // A missing extra becomes "--", which isValidValue rejects, so the failure toast is
            // shown.
            val wind = data?.getStringExtra("windCode") ?: "--"
            setWindCode(wind)
            val stock = data?.getStringExtra("stockName") ?: "--"
            defaultDashText = stock
            // State from the previous bond is cleared before the new one is shown.
            marketCodes = ""
            isAutoCalculation = false
            isDataLoaded = false
            if (isValidValue(windCode) && isValidValue(defaultDashText)) {
                ThreadUtils.runOnUiThread { resetResultDisplay(this) }
            } else ToastUtils2.show("获取债券信息失败！")
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }


    companion object {
        private const val TAG = "[BondHoldingPeriodCalculator] "
        private const val CLASS_NAME = "com.selmetix.bondbase.tools.BondHoldingPeriodCalculator"

        /**
         * These are held in the companion, so every instance of this screen shares the same
         * arrays.
         */
        lateinit var interestBasicTypes: Array<String>
        lateinit var yieldAnnualTypes: Array<String>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "onCreate")
            super.onCreate(savedInstanceState)
            UserActionTracker.track("ACTION_F5_BC2")
            initNavigationBar()
            setTheme(ThemeUtils.pick(AutoDisposer.BondCalculator_Black, AutoDisposer.BondCalculator_White))
            parseIntent(intent)
            initView()
            initData()
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    override fun onNewIntent(intent: Intent?) {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "onNewIntent")
            super.onNewIntent(intent)
            // Reloads the screen for the bond named in the new intent.
            parseIntent(intent)
            initData()
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        kotlin.runCatching {
            super.onActivityResult(requestCode, resultCode, data)
            // Only a successful result for request code 10000 reloads the bond and resets the
            // form.
            if (resultCode == RESULT_OK && requestCode == 10000) {
                parseIntent(data)
                initData()
                // Raised only while the fields below go back to their defaults; it is cleared
                // before the trade dates are set.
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
                binding.calTypeSelector.setIndexNotify(0)
                // With calType already 0, this only refreshes the UI and does not rerun the
                // report.
                setCalType(0)
                // interestBasicTypes and yieldAnnualTypes are lateinit; if either is unassigned
                // here, the throw is caught below and every reset step after it is skipped, trade
                // dates included.
                binding.interestBasicTypeText.text = interestBasicTypes[0]
                setInterestBasicType(0)
                binding.yieldAnnualTypeText.text = yieldAnnualTypes[0]
                setYieldCalcType(0)
                binding.fundCost.text = "0.0"
                binding.tradeAmount.text = "500"
                resetting = false

                // Buy defaults to today and sell to the following day, both as yyyy-MM-dd.
                val curDate = DateUtils3.getInstance().format("yyyy-MM-dd")
                val nextDate = DateUtils2.addDays(curDate, "yyyy-MM-dd", 1)

                binding.buyTradeDate.text = curDate
                binding.sellTradeDate.text = nextDate
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    override fun touchEvent(sender: View, event: MotionEvent) {
        kotlin.runCatching {
            // Views whose tag is not an Int are ignored.
            if (sender.tag is Int) {
                val tag: Int = sender.tag as Int
                // 100 closes the page, 300 opens the bond calculator
                when (tag) {
                    100 -> finish()
                    // The current bond code and name are passed on, so the calculator opens on the
                    // same bond.
                    300 -> ARouter.getInstance().build("/melsarel/caculator")
                        .withString("windCode", windCode)
                        .withString("stockName", defaultDashText)
                        .navigation()
                }
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    fun hideImageView(view: ImageView) {
        kotlin.runCatching {
            // INVISIBLE keeps the view's layout space, unlike hideTextView, which uses GONE.
            view.visibility = View.INVISIBLE
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    fun hideTextView(view: TextView) {
        kotlin.runCatching {
            // GONE removes the view from layout, so neighbouring views move into its space.
            view.visibility = View.GONE
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    /**
     * Null, blank and the "--" placeholder all count as no value.
     */
    fun isValidValue(value: String?): Boolean {
        return kotlin.runCatching {
            return value != null && value.isNotBlank() && value != "--"
        }.getOrElse {
            Logger.getInstance().tryCatchLog(CLASS_NAME, it)
            return false
        }
    }

    fun resetYieldParams() {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "paramYieldInitNull")
            yieldDeductCost = null
            yieldDeductCostSimpleAnnual = null
            yieldDeductCostCompoundAnnual = null
            yieldIgnoreCost = null
            yieldIgnoreCostSimpleAnnual = null
            yieldIgnoreCostCompoundAnnual = null
            // Only the values and text colours are reset; the displayed text stays as it was.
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
        // The return inside the lambda leaves the function directly, so false comes back only when
        // a check throws.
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

    fun editBuyBalanceDate() {
        kotlin.runCatching {
            // The edit icon's visibility controls whether this field can be edited.
            if (isViewVisible(binding.buyBalanceDateEdit)) {
                editDate(binding.buyBalanceDate)
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    fun editBuyDirtyPrice() {
        kotlin.runCatching {
            if (isViewVisible(binding.buyDirtyPriceEdit)) {
                // The dialog title is the buy label followed by the field label.
                val name = "${binding.buyLabel.text}${binding.dirtyPriceLabel.text}"
                showEditNumberDialog(binding.buyDirtyPrice, name, "Buy")
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    fun editBuyNetPrice() {
        kotlin.runCatching {
            if (isViewVisible(binding.buyNetPriceEdit)) {
                val name = "${binding.buyLabel.text}${binding.netPriceLabel.text}"
                showEditNumberDialog(binding.buyNetPrice, name, "Buy")
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    fun editBuyRightYield() {
        kotlin.runCatching {
            if (isViewVisible(binding.buyRightYieldEdit)) {
                val name = "${binding.buyLabel.text}${binding.rightYieldLabel.text}"
                showEditNumberDialog(binding.buyRightYield, name, "Buy")
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    fun editBuyTradeDate() {
        kotlin.runCatching {
            if (isViewVisible(binding.buyTradeDateEdit)) {
                editDate(binding.buyTradeDate)
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    fun editBuyYtm() {
        kotlin.runCatching {
            if (isViewVisible(binding.buyYtmEdit)) {
                val name = "${binding.buyLabel.text}${binding.ytmLabel.text}"
                showEditNumberDialog(binding.buyYtm, name, "Buy")
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    fun editFundCost() {
        kotlin.runCatching {
            if (isViewVisible(binding.fundCostEdit)) {
                val name = binding.fundCostLabel.text.toString()
                // Fund cost applies to both sides, so no side is passed.
                showEditNumberDialog(binding.fundCost, name)
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    fun editDate(view: TextView) {
        kotlin.runCatching {
            datePickView.setDate(view.text.toString(), "yyyy-MM-dd")
            // The listener is replaced on every call, so a picked date goes only to the view that
            // opened the shared picker.
            datePickView.setOnDateSelectListener { showFormattedDate(view, it) }
            datePickView.showView()
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    fun setBuyBalanceDate(value: String?) {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "buyBalanceDate set:$value")
            buyBalanceDate = value
            // Every call asks for the exercise date again, even when the value is unchanged or
            // null.
            requestBuyExerciseDate()
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    fun setBuyExDate(value: String?) {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "buyExDate set:$value")
            // Dashes are removed, so a yyyy-MM-dd date is kept as yyyyMMdd.
            val exDate = value?.replace("-", "")
            buyExDate = exDate
            isAutoCalculation = true
            if (isValidValue(exDate)) {
                // Posting to the view runs the editor setup on the UI thread after the pending
                // layout pass.
                binding.buyRightYieldEdit.post { setupYieldEditor(this) }
            }
            // parseIntent clears isDataLoaded, so an exercise date that arrives before loading
            // finishes is stored without running the report.
            if (isDataLoaded) {
                runHoldingPeriodReport("buyExDate")
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    fun setCalType(value: Int) {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "calType set:$value")
            val oldCalType = calType
            calType = value
            // The UI update runs on every call, but the report reruns only when the type actually
            // changes.
            postUpdateOnUiThread()
            if (calType != oldCalType) {
                runHoldingPeriodReport("calType")
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

    fun setFundCost(value: String?) {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "fundCost,set:$value")
            val oldFundCost = fundCost
            fundCost = value
            // The old and new values are compared as strings, so "0" and "0.0" count as a change.
            // A blank or "--" value is still stored but does not rerun the report.
            if (value != oldFundCost && isValidValue(fundCost)) {
                runHoldingPeriodReport("fundCost")
            }
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }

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

    fun setSellBalanceDate(value: String?) {
        kotlin.runCatching {
            BondLogger.getLogger().info(TAG, "sellBalanceDate,set:$value")
            sellBalanceDate = value
            // Every call asks for the exercise date again, even when the value is unchanged or
            // null.
            requestSellExerciseDate()
        }.onFailure { Logger.getInstance().tryCatchLog(CLASS_NAME, it) }
    }
}
