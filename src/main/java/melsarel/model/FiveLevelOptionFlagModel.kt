/*
 * A mutable data class holding one flag and bound to the SZSE non-match five-level business. As a
 * data class, its equality and copy depend on that flag.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5FiveLevelQuotesSZSENonMatchFiveLevelBusiness

@BondF5BusinessBinding(BondF5FiveLevelQuotesSZSENonMatchFiveLevelBusiness::class)
data class FiveLevelOptionFlagModel(
    //  是否有内嵌期权
    var optionEmbeddedBond: Boolean
)
