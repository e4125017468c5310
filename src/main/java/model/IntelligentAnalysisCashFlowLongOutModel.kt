package model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness
import com.selmetix.bondf5impl.business.model.BondF5IntelligentAnalysisPenetrationModel

/** A bond's long-term cash flow penetration (the intelligent analysis); null when the server has none. */
@BondF5BusinessBinding(BondF5IntelligentAnalysisPenetrationBusiness::class)
class IntelligentAnalysisCashFlowLongOutModel(val cashFlowLongData: List<BondF5IntelligentAnalysisPenetrationModel>?)
