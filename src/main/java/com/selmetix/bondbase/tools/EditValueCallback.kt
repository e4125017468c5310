package com.selmetix.bondbase.tools

import android.widget.TextView
import com.selmetix.bondbase.ui.BondEditNumberTextDialog

/**
 * Puts the value typed into the holding-period calculator's number dialog into the field that
 * opened it. A value of the buy side ("Buy"), the sell side ("Sell") or the yields ("Yield") first
 * clears the other values of its side, so that the next calculation works them out from the one
 * typed; the field's text watcher then keeps the value and asks for the calculation.
 */
class EditValueCallback(
    private val paramType: String?,
    private val calculator: BondHoldingPeriodCalculator,
    private val view: TextView,
) : BondEditNumberTextDialog.OnConfirmListener {

    override fun onConfirm(number: String) {
        when (paramType) {
            "Buy" -> calculator.resetBuyParams()
            "Sell" -> calculator.resetSellParams()
            "Yield" -> calculator.resetYieldParams()
        }
        view.text = number
    }
}
