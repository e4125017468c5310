/*
 * Output model holding one reassignable optionEmbeddedBond flag, bound to the same business class
 * as HeaderTabSSZTradeNoMatchInModel.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5HeaderSSZTradeNoMatchBusiness

@BondF5BusinessBinding(BondF5HeaderSSZTradeNoMatchBusiness::class)
class HeaderTabSSZTradeNoMatchOutModel3(var optionEmbeddedBond: Boolean) {
}
