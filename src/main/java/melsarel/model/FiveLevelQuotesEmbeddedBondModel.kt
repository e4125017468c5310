/*
 * Data class with one flag, bound to the five-level quotes business; equals and hashCode compare
 * only that flag.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5FiveLevelQuotesShFipBusiness

@BondF5BusinessBinding(BondF5FiveLevelQuotesShFipBusiness::class)
data class FiveLevelQuotesEmbeddedBondModel(val optionEmbeddedBond: Boolean) {
    /**
     * Logs print this fixed label, not the class name.
     */
    override fun toString(): String = "BondF5FiveLevelQuotesShFipOutModel2(optionEmbeddedBond=$optionEmbeddedBond)"
}
