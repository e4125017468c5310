package model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5CFETSDailyComposeTrendBusiness
import kotlin.coroutines.Continuation
import melsarel.model.AgencyHistoryComposeTrendDataModel

/**
 * A daily compose trend chart's request for a bond's trend (its code); the business resumes the
 * continuation once with the trend (no days when the server has none).
 */
@BondF5BusinessBinding(BondF5CFETSDailyComposeTrendBusiness::class)
class ReloadRequest(val windCode: String, val continuation: Continuation<AgencyHistoryComposeTrendDataModel?>)
