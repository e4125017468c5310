package bondf5model

import kotlin.coroutines.Continuation
import melsarel.model.AgencyHistoryComposeTrendDataModel
import melsarel.model.AgencyHistoryComposeTrendPagingInModel

/** The CFETS-counted institution holdings trend's request for the days before those shown. */
class CFETSHistoryComposeTrendPagingModel(dataModel: AgencyHistoryComposeTrendDataModel, continuation: Continuation<Int?>) :
    AgencyHistoryComposeTrendPagingInModel(dataModel, continuation)
