package com.selmetix.bondbase.tools

import android.content.DialogInterface
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.selmetix.base.BaseActivity
import com.selmetix.bondbase.util.BondLogger
import com.selmetix.log.log1.Logger
import ui.listener.TouchEventListener

/**
 * ARouter resolves this activity by this exact path string, so it must match the path used to
 * navigate here.
 */
@Route(path = "/bond/HoldingPeriodCaculator")
class BondHoldingPeriodCalculator : BaseActivity(), TouchEventListener {

    /**
     * Only setWindCode assigns windCode here, and it logs each new value.
     */
    private var windCode: String = ""
    private var selectedIndex: Int = 0
    private var buyDate: String? = null
    private var yieldIgnoreCostSimpleAnnual: String? = null
    private var sellDate: String? = null
    private var buyRightYield: String? = null
    private var yieldAnnualType: String? = null
    private var buyMaturityYield: String? = null
    private var sellNetPrice: String? = null
    private var sellRightYield: String? = null
    private var sellYtm: String? = null
    private var yieldSimpleAnnualizedMethod: String? = null
    private var yieldDeductCostCompoundHoldingYield: String? = null
    private var adjustToTradeDate: Boolean = false
    private var pendingAction: (() -> Unit)? = null
    private var dataLoaded: Boolean = false

    private fun setWindCode(value: String) {
        // Every handler in this class catches Throwable, Errors included, and hands it to
        // tryCatchLog. A failure is logged and the event is dropped rather than passed on to the
        // caller.
        try {
            // Logging comes before the assignment in the same try, so if logging throws, windCode
            // keeps its old value.
            BondLogger.getLogger().log("[BondHoldingPeriodCalculator] ", "windCode set:$value")
            windCode = value
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onNextClick() {
        try {
            binding.sellRightYieldEdit.showImageView()
            // A view holds one click listener, so calling this again replaces the earlier listener
            // rather than adding a second.
            binding.sellYtmLayout.setOnClickListener { view -> onSellYtmLayoutClick(view) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onSellYtmLayoutClick(v: View) {
        try {
            editSellYtm()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onCopyDateClick(v: View) {
        try {
            // Only the displayed text is copied; the buyDate and sellDate fields are not changed
            // here.
            binding.sellDateText.text = binding.buyDateText.text
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    /**
     * With adjustToTradeDate set, the sell date is adjusted at once. Otherwise the adjustment is
     * stored in pendingAction and initData() is called, so the sell date changes only when
     * pendingAction is later invoked.
     */
    private fun onCalculateClick2(v: View) {
        try {
            if (adjustToTradeDate) {
                val result = adjustToClosestTradeDate(binding.buyDateText.text.toString())
                binding.sellDateText.text = result
            } else {
                // The lambda reads buyDateText when it runs, not when it is stored, so a buy date
                // edited before it runs is the one adjusted. A later assignment replaces this
                // action.
                pendingAction = {
                    binding.sellDateText.text = adjustToClosestTradeDate(binding.buyDateText.text.toString())
                }
                initData()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onRefreshClick(v: View) {
        try {
            editSellDirtyPrice()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    /**
     * Handlers ending in 2 run the same action as their unnumbered pair, so two views share one
     * behaviour.
     */
    private fun onRefreshClick2(v: View) {
        try {
            editSellDirtyPrice()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onSellNetPriceClick(v: View) {
        try {
            editSellNetPrice()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onSellNetPriceClick2(v: View) {
        try {
            editSellNetPrice()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onSellRightYieldClick(v: View) {
        try {
            editSellRightYield()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onSellRightYieldClick2(v: View) {
        try {
            editSellRightYield()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onSellYtmClick(v: View) {
        try {
            editSellYtm()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onSellDateClick(v: View) {
        try {
            pickSellBalanceDate()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onSellDateClick2(v: View) {
        try {
            pickSellBalanceDate()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onDialogDismiss(dialog: DialogInterface) {
        try {
            // The soft keyboard is hidden when any dialog using this handler is dismissed, so it
            // does not stay up over the screen.
            hideSoftInput()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onCalcTapped(v: View) {
        try {
            showInterestBasicTypePopup()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onCalcTapped2(v: View) {
        try {
            showInterestBasicTypePopup()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onAccrualTapped(v: View) {
        try {
            showYieldAnnualTypePopup()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onAccrualTapped2(v: View) {
        try {
            showYieldAnnualTypePopup()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onPeriodTapped(v: View) {
        try {
            updateIgnoreCostYield()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onExportClick(v: View) {
        try {
            editYieldDeductCost()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onExportClick2(v: View) {
        try {
            editYieldDeductCost()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onFundCostClick(v: View) {
        try {
            onFundCostEditClick()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onFundCostClick2(v: View) {
        try {
            onFundCostEditClick()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }

    private fun onClearClick(v: View) {
        try {
            onBuyRightYieldEditClick()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
        }
    }
}
