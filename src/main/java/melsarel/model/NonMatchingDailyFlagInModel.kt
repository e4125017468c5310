/*
 * Carries one read-only flag as input to the SZSE non-matching daily compose trend business.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SZSENonMatchingDailyComposeTrendBusiness

@BondF5BusinessBinding(BondF5SZSENonMatchingDailyComposeTrendBusiness::class)
class NonMatchingDailyFlagInModel(
    //订阅标志
    val sub: Boolean
)
