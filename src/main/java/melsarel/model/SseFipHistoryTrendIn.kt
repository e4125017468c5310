/*
 * Input for the bound history trend business that holds only the isGetData flag.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SSEFipHistoryTrendBusiness

@BondF5BusinessBinding(BondF5SSEFipHistoryTrendBusiness::class)
class SseFipHistoryTrendIn(
    val isGetData: Boolean
)
