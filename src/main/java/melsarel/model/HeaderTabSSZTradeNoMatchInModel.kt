/*
 * Input model carrying only an immutable isSub flag, bound by annotation to
 * BondF5HeaderSSZTradeNoMatchBusiness.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5HeaderSSZTradeNoMatchBusiness

@BondF5BusinessBinding(BondF5HeaderSSZTradeNoMatchBusiness::class)
class HeaderTabSSZTradeNoMatchInModel(val isSub: Boolean)
