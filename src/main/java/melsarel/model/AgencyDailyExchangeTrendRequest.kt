/*
 * Pairs a day count with a Continuation typed to AgencyHistoryComposeTrendDataModel, so a
 * suspended caller can be resumed with that result. It is bound to the same business as the sub
 * flag model.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5AgencyDailyExchangeComposeTrendBusiness
import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import kotlin.coroutines.Continuation
import melsarel.model.AgencyHistoryComposeTrendDataModel

@BondF5BusinessBinding(BondF5AgencyDailyExchangeComposeTrendBusiness::class)
open class AgencyDailyExchangeTrendRequest(
    val dayCount:Int,
    val continuation: Continuation<AgencyHistoryComposeTrendDataModel>)
