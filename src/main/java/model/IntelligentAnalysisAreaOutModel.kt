package model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisBusiness

/** The area of a bond's issuer and the sub-function that opens the area's page. */
@BondF5BusinessBinding(BondF5IntelligentAnalysisBusiness::class)
class IntelligentAnalysisAreaOutModel(val area: String, val subfunctionId: String)
