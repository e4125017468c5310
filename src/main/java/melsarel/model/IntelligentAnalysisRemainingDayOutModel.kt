/*
 * Output model for the penetration business holding a nullable list, so null and an empty list are
 * separate states for callers to handle.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness
import com.selmetix.bondf5impl.business.model.BondF5IntelligentAnalysisPenetrationModel

@BondF5BusinessBinding(BondF5IntelligentAnalysisPenetrationBusiness::class)
class IntelligentAnalysisRemainingDayOutModel(
    val models: List<BondF5IntelligentAnalysisPenetrationModel>?,
)
