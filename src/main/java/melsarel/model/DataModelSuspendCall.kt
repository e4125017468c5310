/*
 * Passes a trend data model and a continuation that resumes with a nullable Int unchanged to the
 * paging input base, and adds no members.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5AgencyHistoryExchangeComposeTrendBusiness
import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import kotlin.coroutines.Continuation

@BondF5BusinessBinding(BondF5AgencyHistoryExchangeComposeTrendBusiness::class)
class DataModelSuspendCall(
    dataModel: AgencyHistoryComposeTrendDataModel,
    continuation: Continuation<Int?>
) :
    AgencyHistoryComposeTrendPagingInModel(dataModel, continuation)
