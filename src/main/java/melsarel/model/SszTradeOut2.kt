/*
 * Second output model of the bound trade business, with three doubles: preYTM, preYTE and
 * yesPrice.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5HeaderSSZTradeBusiness

@BondF5BusinessBinding(BondF5HeaderSSZTradeBusiness::class)
data class SszTradeOut2(
    val preYTM: Double,
    val preYTE: Double,
    val yesPrice: Double,
) {
    /**
     * The text form uses a fixed model name.
     */
    override fun toString(): String =
        "BondF5HeaderTabSSZTradeOutModel2(preYTM=$preYTM, preYTE=$preYTE, yesPrice=$yesPrice)"
}
