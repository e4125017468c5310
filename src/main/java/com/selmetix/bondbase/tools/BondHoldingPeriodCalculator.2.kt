package com.selmetix.bondbase.tools

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.base.BaseActivity
import com.selmetix.bondbase.util.BondLogger
import com.selmetix.log.log1.Logger
import com.selmetix.sky.listener.ISkyDataListenerEx
import res.R
import resutil.getStringArray
import skydata.SkyResult
import ui.listener.TouchEventListener

/**
 * 债券持有期收益计算器
 */
@Route(path = "/bond/HoldingPeriodCaculator")
class BondHoldingPeriodCalculator : BaseActivity(), TouchEventListener {
    
    /**
     * These arrays are read from resources once, when the class is first loaded, and are shared by
     * every instance.
     */
    companion object {
        // 计息基准类型
        @JvmField
        val interestBasicTypes: Array<String> = getStringArray(
                R.array.bond_base_bond_holding_period_calculator_interest_basic_type)
        // 收益率年化方式
        @JvmField
        val yieldAnnualTypes: Array<String> = getStringArray(
                R.array.bond_base_bond_holding_period_calculator_yield_annual_type)
    }
    
    var isBusy = false
    
    var windCode: String = ""
    // 默认值：500
    var tradeParValue = "500"
    var calType = 0
    var interestBasicType = 0
    
    var buyBalanceDate: String? = null
    var buyExDate: String? = null
    var buyBalanceDateValue: String? = null
    var sellExDate: String? = null
    var buyDirtyPrice: String? = null
    var buyYtm: String? = null
    var buyRightYield: String? = null
    var sellNetPrice: String? = null
    var sellDirtyPrice: String? = null
    var sellRightYield: String? = null
    var yieldDeductCostCompoundAnnual: String? = null
    var yieldIgnoreCostSimpleAnnual: String? = null
    private val editedFieldNames = HashSet<String>()
    private val fieldOrder: MutableList<String> = ArrayList()
    
    private val calculateCallback = object : ISkyDataListenerEx {
        override fun OnSkyCallback(data: SkyResult?) {
            try {
                BondLogger.logger().debug("[BondHoldingPeriodCalculator] ", "calculateCallback,data size:${data?.dataList?.size}")
                // A null or empty result, or one without a field index map, changes nothing on
                // screen.
                if (data?.dataList != null && data.dataList.size > 0) {
                    val fieldIndexMap = data.fieldIndexMap
                    if (fieldIndexMap != null && fieldIndexMap.size > 0) {
                        val nameMap = data.fieldIndexMap
                        // Only the first row is read, and each field's value sits at the index the
                        // map gives for its name.
                        val fieldList = data.dataList[0] as List<*>
                        // format is used for prices and yields, format2 for money amounts, and
                        // format6 for accrued interest.
                        val formatPrice = this@BondHoldingPeriodCalculator::format
                        val formatAmount = this@BondHoldingPeriodCalculator::format2
                        val formatAccrued = this@BondHoldingPeriodCalculator::format6
                        for ((key, oIndex) in nameMap.entries) {
                            // A value that is not a String, including null, is logged as "--".
                            // This loop only logs and fills no views.
                            val value = fieldList[oIndex] as? String ?: "--"
                            BondLogger.logger().debug("[BondHoldingPeriodCalculator] ", "calculateCallback,$key:$value")
                        }
                        // The callback cannot be assumed to run on the main thread, so every view
                        // update is posted here. This block runs later, outside the outer try,
                        // which is why it has its own catch.
                        ThreadUtils.runOnUiThread {
                            try {
                                // All fills and saves happen between setEditable(true) and
                                // setEditable(false). Any new field written from the result
                                // belongs between these two calls.
                                setEditable(true)
                                fillTextField(binding.buyRemainingTerm, "_buyRemainingTerm", nameMap, fieldList)
                                fillTextField(binding.buyNetPrice, "_buyNetPrice", nameMap, fieldList, formatPrice)
                                fillTextField(binding.buyDirtyPrice, "_buyDirtyPrice", nameMap, fieldList, formatPrice)
                                fillTextField(binding.buyAccruedInterest, "_buyAccruedInterest", nameMap, fieldList, formatAccrued)
                                fillTextField(binding.buyYtm, "_buyYtm", nameMap, fieldList, formatPrice)
                                fillTextField(binding.buyRightYield, "_buyRightYield", nameMap, fieldList, formatPrice)
                                fillTextField(binding.buyBalanceValue, "_buyBalanceValue", nameMap, fieldList, formatAmount)
                                fillTextField(binding.sellRemainingTerm, "_sellRemainingTerm", nameMap, fieldList)
                                fillTextField(binding.sellNetPrice, "_sellNetPrice", nameMap, fieldList, formatPrice)
                                fillTextField(binding.sellDirtyPrice, "_sellDirtyPrice", nameMap, fieldList, formatPrice)
                                fillTextField(binding.sellAccruedInterest, "_sellAccruedInterest", nameMap, fieldList, formatAccrued)
                                fillTextField(binding.sellYtm, "_sellYtm", nameMap, fieldList, formatPrice)
                                fillTextField(binding.sellRightYield, "_sellRightYield", nameMap, fieldList, formatPrice)
                                fillTextField(binding.sellBalanceValue, "_sellBalanceValue", nameMap, fieldList, formatAmount)
                                fillTextField(binding.yieldIgnoreCost, "_yieldIgnoreCost", nameMap, fieldList, formatPrice)
                                fillTextField(binding.yieldDeductCost, "_yieldDeductCost", nameMap, fieldList, formatPrice)
                                fillTextField(binding.yieldIgnoreCostSimpleAnnual, "_yieldIgnoreCostSimpleAnnual", nameMap, fieldList, formatPrice)
                                fillTextField(binding.yieldDeductCostSimpleAnnual, "_yieldDeductCostSimpleAnnual", nameMap, fieldList, formatPrice)
                                fillTextField(binding.yieldIgnoreCostCompoundAnnual, "_yieldIgnoreCostCompoundAnnual", nameMap, fieldList, formatPrice)
                                fillTextField(binding.yieldDeductCostCompoundAnnual, "_yieldDeductCostCompoundAnnual", nameMap, fieldList, formatPrice)
                                // Holding days are not read from the result. They are computed
                                // from the current price and settle date, and "--" is shown when
                                // that gives null.
                                val holdingDays = computeHoldingDays(getPrice(), getSettleDate())?.toString() ?: "--"
                                binding.holdingDays.text = holdingDays
                                fillTextField(binding.tradeIncomeValue, "_tradeIncome", nameMap, fieldList, formatAmount)
                                fillTextField(binding.sellTotalPriceValue, "_sellTotalPrice", nameMap, fieldList, formatAmount)
                                fillTextField(binding.buyTotalPriceValue, "_buyTotalPrice", nameMap, fieldList, formatAmount)
                                fillTextField(binding.interestIncomeValue, "_interestIncome", nameMap, fieldList, formatAmount)
                                fillTextField(binding.grossProfitValue, "_grossProfit", nameMap, fieldList, formatAmount)
                                fillTextField(binding.fundCostValue, "_fundCostValue", nameMap, fieldList, formatAmount)
                                fillTextField(binding.netIncomeValue, "_netIncome", nameMap, fieldList, formatAmount)
                                fillTextField(binding.capitalGainsValue, "_capitalGains", nameMap, fieldList, formatAmount)
                                // The keys must match the result's field names exactly as the
                                // server spells them, including "Origianl". If a key is respelled,
                                // the lookup finds nothing for that field.
                                fillTextField(binding.sellOriginalTotalPriceValue, "_sellOrigianlTotalPrice", nameMap, fieldList, formatAmount)
                                fillTextField(binding.buyOriginalTotalPriceValue, "_buyOrigianlTotalPrice", nameMap, fieldList, formatAmount)
                                // Which pair of inputs is kept depends on the selected field. 0
                                // keeps the buy and sell dirty prices, 1 keeps the buy dirty price
                                // and yieldIgnoreCost, and 2 keeps the sell dirty price and
                                // yieldIgnoreCost. Values are stored only when both checks pass,
                                // and any other selection stores nothing.
                                when (getSelectedField()) {
                                    0 -> {
                                        if (checkBuyDirtyPrice() && checkSellDirtyPrice()) {
                                            saveBuyDirtyPrice(binding.buyDirtyPrice.text.toString())
                                            updateFieldView(binding.buyDirtyPrice)
                                            sellDirtyPrice = binding.sellDirtyPrice.text.toString()
                                            updateFieldView(binding.sellDirtyPrice)
                                        }
                                    }
                                    1 -> {
                                        if (checkBuyDirtyPrice() && checkYieldIgnoreCost()) {
                                            saveBuyDirtyPrice(binding.buyDirtyPrice.text.toString())
                                            updateFieldView(binding.buyDirtyPrice)
                                            // The yieldIgnoreCost text is stored through
                                            // setAccruedInterest.
                                            setAccruedInterest(binding.yieldIgnoreCost.text.toString())
                                            updateFieldView(binding.yieldIgnoreCost)
                                        }
                                    }
                                    2 -> {
                                        if (checkSellDirtyPrice() && checkYieldIgnoreCost()) {
                                            sellDirtyPrice = binding.sellDirtyPrice.text.toString()
                                            updateFieldView(binding.sellDirtyPrice)
                                            setAccruedInterest(binding.yieldIgnoreCost.text.toString())
                                            updateFieldView(binding.yieldIgnoreCost)
                                        }
                                    }
                                }
                                setEditable(false)
                            } catch (e: Throwable) {
                                // A failure part-way through filling is logged and not rethrown.
                                // Fields already filled keep their new text, and the
                                // setEditable(false) below is skipped.
                                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$calculateCallback\$1", e)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Exceptions thrown before the UI post, such as a bad cast of the row, are logged
                // here and the callback returns quietly.
                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$calculateCallback\$1", e)
            }
        }
        
        // An error is only logged, and the screen keeps its previous values.
        override fun OnSkyError(code: Int, serialNum: Int) {
            try {
                BondLogger.logger().i("[BondHoldingPeriodCalculator] ", "calculateCallback,OnSkyError!code:$code,serialNum:$serialNum")
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator\$calculateCallback\$1", e)
            }
        }
    }
    
    private fun initBuyRightYieldEdit() {
        try {
            binding.buyRightYieldEdit.setupEditIcon()
            binding.buyRightYield.setOnClickListener { view -> onBuyRightYieldClick(view) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }
    
    private fun onPrimaryActionClick(view: View) {
        try {
            handlePrimaryAction()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }
    
    private fun onSecondaryActionClick(view: View) {
        try {
            handleSecondaryAction()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }
    
    /**
     * Tapping the label does the same thing as tapping the secondary action itself.
     */
    private fun onSecondaryActionLabelClick(view: View) {
        try {
            handleSecondaryAction()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }
}
