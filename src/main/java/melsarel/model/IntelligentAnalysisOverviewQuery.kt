/*
 * Carries one windCode and is bound to the intelligent analysis penetration business, not to the
 * plain analysis business.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness

@BondF5BusinessBinding(BondF5IntelligentAnalysisPenetrationBusiness::class)
class IntelligentAnalysisOverviewQuery(val windCode:String)
