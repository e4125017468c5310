package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness
import com.selmetix.bondf5impl.business.model.BondF5IntelligentAnalysisPenetrationModel

/**
 * 【现金流分析】
 */
@BondF5BusinessBinding(BondF5IntelligentAnalysisPenetrationBusiness::class)
class IntelligentAnalysisCashFlowShortOutModel(val penetrationModelList: List<BondF5IntelligentAnalysisPenetrationModel?>?)
