package model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5CFETSDailyComposeTrendBusiness

/**
 * A daily compose trend chart's subscription: the bond it shows (t, null before the first) and
 * whether the chart is on show (isSub).
 */
@BondF5BusinessBinding(BondF5CFETSDailyComposeTrendBusiness::class)
class GroupDataCache(var t: String?, var isSub: Boolean)
