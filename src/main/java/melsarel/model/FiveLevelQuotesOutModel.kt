/*
 * A data class that wraps a list of FiveLevelQuote, the type nested in the business it is bound
 * to, so it uses that quote type directly.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5FiveLevelQuotesSZSENonMatchFiveLevelBusiness

@BondF5BusinessBinding(BondF5FiveLevelQuotesSZSENonMatchFiveLevelBusiness::class)
data class FiveLevelQuotesOutModel(val dataList: List<BondF5FiveLevelQuotesSZSENonMatchFiveLevelBusiness.FiveLevelQuote>)
