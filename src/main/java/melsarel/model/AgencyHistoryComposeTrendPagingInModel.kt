/*
 * Carries an AgencyHistoryComposeTrendDataModel together with a Continuation expecting a nullable
 * Int, so the receiver can resume the suspended caller with a number or null; the class is open.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5AgencyHistoryComposeTrendBusiness
import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import kotlin.coroutines.Continuation
import melsarel.model.AgencyHistoryComposeTrendDataModel

@BondF5BusinessBinding(BondF5AgencyHistoryComposeTrendBusiness::class)
open class AgencyHistoryComposeTrendPagingInModel(val dataModel: AgencyHistoryComposeTrendDataModel, val continuation: Continuation<Int?>)
