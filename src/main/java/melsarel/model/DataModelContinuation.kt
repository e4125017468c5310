/*
 * Wraps a continuation that expects a trend data model and passes it unchanged to
 * ContinuationBase; the annotation ties it to the compose trend business.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5CFETSHistoryComposeTrendBusiness
import kotlin.coroutines.Continuation
import melsarel.model.AgencyHistoryComposeTrendDataModel

@BondF5BusinessBinding(BondF5CFETSHistoryComposeTrendBusiness::class)
class DataModelContinuation(
    continuation: Continuation<AgencyHistoryComposeTrendDataModel>
) : ContinuationBase(continuation)
