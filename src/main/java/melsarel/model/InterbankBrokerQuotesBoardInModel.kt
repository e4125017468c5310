/*
 * Input model whose non-null windCode, platformType and totalVolume are fixed at construction,
 * while settlementSpeed can still be reassigned afterwards.
 */
package melsarel.model

import com.selmetix.bondbase.sky.BondSettlementSpeed
import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5InterbankBrokerQuotesBoardBusiness

@BondF5BusinessBinding(BondF5InterbankBrokerQuotesBoardBusiness::class)
class InterbankBrokerQuotesBoardInModel(val windCode: String, val platformType: String, var settlementSpeed: BondSettlementSpeed, val totalVolume: Boolean)
