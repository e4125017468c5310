/*
 * Input model carrying a nullable windCode, a dayCount and a Continuation typed to a nullable
 * AgencyHistoryComposeTrendDataModel, so the receiver can resume the suspended caller with that
 * model or null.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SSEFipDailyComposeTrendBusiness
import kotlin.coroutines.Continuation
import melsarel.model.AgencyHistoryComposeTrendDataModel

@BondF5BusinessBinding(BondF5SSEFipDailyComposeTrendBusiness::class)
class SSEFipDailyComposeTrendInModel(val windCode: String?, val dayCount: Int, val continuation: Continuation<AgencyHistoryComposeTrendDataModel?>)
