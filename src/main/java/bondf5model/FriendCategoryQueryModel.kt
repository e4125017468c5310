package bondf5model

import melsarel.model.AgencyHistoryComposeTrendSubInModel

/** The exchange-counted institution holdings trend's subscription switch (sub: the chart is shown). */
class FriendCategoryQueryModel(sub: Boolean) : AgencyHistoryComposeTrendSubInModel(sub)
