/*
 * Wraps a continuation that resumes with a nullable trend data model and passes it unchanged to
 * the continuation base, adding nothing.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5AgencyHistoryExchangeComposeTrendBusiness
import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import kotlin.coroutines.Continuation

@BondF5BusinessBinding(BondF5AgencyHistoryExchangeComposeTrendBusiness::class)
class TradeHistorySuspendCall(continuation: Continuation<AgencyHistoryComposeTrendDataModel?>) : ContinuationBase(continuation)
