/*
 * Output model with three Double values; preclose is fixed at construction while ytmPreClose and
 * ytcpPreclose stay reassignable afterwards.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5HeaderSSZTradeNoMatchBusiness

@BondF5BusinessBinding(BondF5HeaderSSZTradeNoMatchBusiness::class)
class HeaderTabSSZTradeNoMatchOutModel2(val preclose: Double, var ytmPreClose: Double, var ytcpPreclose: Double) {
}
