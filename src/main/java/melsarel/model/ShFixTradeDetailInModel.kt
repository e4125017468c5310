/*
 * Input model for the trade detail business; the code string defaults to null when omitted.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5ShFixTradeDetailBusiness

@BondF5BusinessBinding(BondF5ShFixTradeDetailBusiness::class)
class ShFixTradeDetailInModel(
    val windCode: String? = null,
)
