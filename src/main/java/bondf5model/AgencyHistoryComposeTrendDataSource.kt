package bondf5model

import melsarel.model.AgencyHistoryComposeTrendModel

/** The exchange-counted institution holdings trend as the chart's data source, published when its business is bound. */
class AgencyHistoryComposeTrendDataSource : AgencyHistoryComposeTrendModel()
