package melsarel.model

import kotlin.coroutines.Continuation

/**
 * A request model that carries its caller's continuation: the business that answers it resumes the
 * continuation once, with the trend data it loaded (empty when none).
 */
open class ContinuationBase(val continuation: Continuation<AgencyHistoryComposeTrendDataModel>)
