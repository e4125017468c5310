/*
 * Third output model of the bound trade business, with one flag for option-embedded bonds.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5HeaderSSZTradeBusiness

@BondF5BusinessBinding(BondF5HeaderSSZTradeBusiness::class)
data class SszTradeOut3(
    val optionEmbeddedBond: Boolean,
) {
    /**
     * The text form keeps a fixed prefix.
     */
    override fun toString(): String =
        "BondF5HeaderTabSSZTradeOutModel3(optionEmbeddedBond=$optionEmbeddedBond)"
}
