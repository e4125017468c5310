/*
 * Subclasses AgencyDailyTrendModel without adding members, and its own annotation binds it to the
 * CFETS daily business.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5CFETSDailyComposeTrendBusiness

@BondF5BusinessBinding(BondF5CFETSDailyComposeTrendBusiness::class)
class CfetsDailyTrendModel:AgencyDailyTrendModel()
