package com.selmetix.bondbase.tools

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config.DateUtils3
import app.config.ResourceUtils2
import com.alibaba.android.arouter.facade.annotation.Route
import com.selmetix.base.BaseActivity
import com.selmetix.bondbase.ui.BondEditNumberTextDialog
import com.selmetix.bondbase.util.BondLogger
import com.selmetix.bondbase.util.BondSingleSelectionPopupView
import com.selmetix.log.log1.Logger
import res.Colors
import ui.listener.TouchEventListener

@Route(path = "/bond/HoldingPeriodCaculator")
class BondHoldingPeriodCalculator : BaseActivity(), TouchEventListener {
    private var adjustToTradeDate = false
    private var pendingAction: (() -> Unit)? = null
    private var calType: Int = 0
    private var interestBasicType = 0
    //年收益率类型：0，简单年化收益率，1，复利年化收益率
    private var mode = 0

    private var buyBalanceDate: String? = null
    private var autoRecalculate = false
    private var buyBalanceDateValue: String? = null
    private var initialized = false
    private var sellExDate: String? = null
    private var buyYtm: String? = null
    private var yieldIgnoreCost: String? = null
    private var windCode= ""
    /**
     * Starts at "500", so the first setTradeParValue("500") does not trigger a report.
     */
    private var tradeParValue: String? = "500";

    /**
     * Both are lateinit. Any use before assignment throws, and the surrounding catch logs it.
     */
    private lateinit var bondEditNumberTextDialog: BondEditNumberTextDialog
    private lateinit var bondSingleSelectionPopupView: BondSingleSelectionPopupView

    companion object {
        /**
         * Assigned only inside this class. Reading it before assignment throws, which the catch in
         * the edit methods turns into a logged no-op with no popup shown.
         */
        lateinit var interestBasicTypes : Array<String>
            private set
        lateinit var yieldAnnualTypes : Array<String>
            private set
    }

    fun setSellExDate(v: String?) {
        try {
            BondLogger.getInstance().log("[BondHoldingPeriodCalculator] ", "sellExDate set:$v")
            // Dashes are stripped so a yyyy-MM-dd input is kept as yyyyMMdd, the form
            // showFormattedDate reads back with its "yyyyMMdd" pattern.
            sellExDate = v?.replace("-", "")
            // This is set even when v is null, so it records that the setter ran, not that a valid
            // date arrived.
            initialized = true
            if(sellExDate.isValidValue()){
                // Posted to the view's queue, so the sell yield is filled in on the UI thread
                // after pending work on that view, not inside this call.
                binding.sellRightYieldEdit.post { initSellRightYield() }
            }
            // The report reruns here on every call while autoRecalculate is on, even if the date
            // is unchanged or null.
            if(autoRecalculate){
                runHoldingPeriodReport("sellExDate")
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    private fun setPendingAction(action: (() -> Unit)?) {
        try {
            pendingAction = action
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    fun setTradeParValue(v: String?) {
        try {
            BondLogger.getInstance().log("[BondHoldingPeriodCalculator] ", "tradeParValue,set:$v")
            val old = tradeParValue
            tradeParValue = v
            // The report reruns only for a real change to a valid value. Setting "500" again, or
            // the initial "500", does nothing.
            if(v != old && tradeParValue.isValidValue()){
                runHoldingPeriodReport("tradeParValue")
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    //债券面值
    private fun editTradeParValue() {
        try {
            // The edit icon's visibility gates editing, so hiding it makes the field read-only.
            if (binding.tradeParValueEdit.isViewVisible()) {
                val title = binding.tradeParValueTitle.text.toString()
                showEditNumberDialog(binding.tradeParValue, title)
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    //利息计算基准选择
    private fun editInterestBasicType() {
        try {
            if (binding.interestBasicTypeEdit.isViewVisible()) {
                // The same popup serves both selectors. setOptions must come before show, so the
                // list and listener match the field that was tapped.
                bondSingleSelectionPopupView.setOptions(
                    interestBasicTypes.toList(),
                    object : BondSingleSelectionPopupView.OnOptionSelectedListener {
                        override fun onOptionSelected(position: Int, selectedValue: String) {
                            try {
                                binding.interestBasicType.setText(selectedValue)
                                setSelectedIndex(position)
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
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    //年收益率类型：简单年收益率，复利年收益率
    private fun editYieldAnnualType() {
        try {
            if (binding.yieldAnnualTypeEdit.isViewVisible()) {
                bondSingleSelectionPopupView.setOptions(
                    yieldAnnualTypes.toList(),
                    object : BondSingleSelectionPopupView.OnOptionSelectedListener {
                        override fun onOptionSelected(position: Int, selectedValue: String) {
                            try {
                                binding.yieldAnnualType.setText(selectedValue)
                                selectYieldAnnualType(position)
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
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    //购买扣费成本
    private fun editYieldDeductCost() {
        try {
            if (binding.yieldDeductCostEdit.isViewVisible()) {
                val title = binding.yieldDeductCostTitle.text.toString()
                // The tag passed here is handed to EditValueCallback. The par value dialog passes
                // none.
                showEditNumberDialog(binding.yieldDeductCost, title, "Yield")
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    //卖出参数区：日期，现价，净价，收益率
    private fun onSellTradeDateClick() {
        try {
            if (binding.sellTradeDateEdit.isViewVisible()) {
                binding.sellTradeDate.editDate()
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    private fun onSellBalanceDateClick() {
        try {
            if (binding.sellBalanceDateEdit.isViewVisible()) {
                binding.sellBalanceDate.editDate()
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    private fun onSellDirtyPriceEditClick() {
        try {
            if (binding.sellDirtyPriceEdit.isViewVisible()) {
                // The leading "" makes + build a String from the two CharSequences. The title is
                // the sell label followed by the field label.
                val title = "" + binding.sellTitle.text + binding.dirtyPriceTitle.text
                showEditNumberDialog(binding.sellDirtyPrice, title, "Sell")
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    private fun onSellNetPriceEditClick() {
        try {
            if (binding.sellNetPriceEdit.isViewVisible()) {
                val title = "" + binding.sellTitle.text + binding.netPriceTitle.text
                showEditNumberDialog(binding.sellNetPrice, title, "Sell")
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    private fun onSellRightYieldEditClick() {
        try {
            if (binding.sellRightYieldEdit.isViewVisible()) {
                val title = "" + binding.sellTitle.text + binding.rightYieldTitle.text
                showEditNumberDialog(binding.sellRightYield, title, "Sell")
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    private fun onSellYtmEditClick() {
        try {
            if (binding.sellYtmEdit.isViewVisible()) {
                val title = "" + binding.sellTitle.text + binding.ytmTitle.text
                showEditNumberDialog(binding.sellYtm, title, "Sell")
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    /**
     * Only 0 (simple) and 1 (compound) are handled. Any other value leaves mode and the visible
     * rows unchanged. Exactly one pair of annual-yield rows is shown at a time.
     */
    private fun setYieldCalcType(which: Int) {
        try {
            when (which) {
                0 -> {
                    mode = 0
                    binding.yieldDeductCostSimpleAnnual.showTextView()
                    binding.yieldIgnoreCostSimpleAnnual.showTextView()
                    binding.yieldDeductCostCompoundAnnual.hideTextView()
                    binding.yieldIgnoreCostCompoundAnnual.hideTextView()
                }

                1 -> {
                    mode = 1
                    binding.yieldDeductCostSimpleAnnual.hideTextView()
                    binding.yieldIgnoreCostSimpleAnnual.hideTextView()
                    binding.yieldDeductCostCompoundAnnual.showTextView()
                    binding.yieldIgnoreCostCompoundAnnual.showTextView()
                }
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    private fun showEditNumberDialog(tv: TextView, title: String, paramType: String? = null) {
        try {
            // The dialog opens with the view's current text. The callback gets this activity and
            // the target view along with the tag.
            bondEditNumberTextDialog.show(title, tv.text.toString(), EditValueCallback(paramType, this, tv))
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    private fun setAutoCalculate(isAutoCalculate: Boolean){
        try {
            // This flag, not autoRecalculate, is what onCalculateClick branches on.
            adjustToTradeDate = isAutoCalculate
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    private fun setTextColorBlackOrWhite(view: TextView) {
        try {
            view.setTextColor(ResourceUtils2.getThemeColor(Colors.wind_neutral_import_text_color_black, Colors.wind_neutral_import_text_color_white))
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    private fun setTextColorBlue(view: TextView){
        try {
            view.setTextColor(ResourceUtils2.getColor(android.R.color.holo_blue_light))
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    private fun TextView.showTextView() {
        try {
            visibility = View.VISIBLE
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    private fun showImageView(imageView: ImageView) {
        try {
            imageView.visibility = View.VISIBLE
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    private fun onResetButtonClick(view: View) {
        try {
            onBuyYtmEditClick()
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    private fun onRefreshButtonClick(view: View) {
        try {
            onBuyNetPriceEditClick()
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    private fun onRecalculateButtonClick(view: View) {
        try {
            onBuyDirtyPriceEditClick()
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    private fun onCalculateClick(view: View) {
        try {
            // With the flag on, a tap only writes the adjusted buy trade date into the balance
            // date field. initData is not called on this path.
            if(adjustToTradeDate){
                binding.buyBalanceDate.setText(adjustToClosestTradeDate(binding.buyTradeDate.text.toString()))
            }else{
                // initData is kept as the pending action and then run at once, so it can be
                // replayed later as the last calculation.
                pendingAction = this::initData
                initData()
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }

    private fun showFormattedDate(view: TextView, date: String?) {
        try {
            // Turns the stored yyyyMMdd form back into yyyy-MM-dd for display.
            view.text = DateUtils3.getInstance().formatDate(date, "yyyyMMdd", "yyyy-MM-dd")
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", tr)
        }
    }
}
