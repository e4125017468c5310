/*
 * Input for the bound daily trend business that holds only the sub flag.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SSEFipDailyComposeTrendBusiness

@BondF5BusinessBinding(BondF5SSEFipDailyComposeTrendBusiness::class)
class SseFipDailyComposeTrendIn(
    val sub: Boolean
)
