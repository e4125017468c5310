package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5FiveLevelQuotesSZSENonMatchFiveLevelBusiness

/**
 * The five-level quotes view's subscription: true when it comes on show (its business then asks
 * for the levels), false when it goes off.
 */
@BondF5BusinessBinding(BondF5FiveLevelQuotesSZSENonMatchFiveLevelBusiness::class)
class TransBusiness(val sub: Boolean)
