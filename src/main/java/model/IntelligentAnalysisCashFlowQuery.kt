package model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisBusiness

/** Asks a bond's cash-flow moment text and its issuer's area (ReportFragmentBinding, IntelligentAnalysisAreaOutModel). */
@BondF5BusinessBinding(BondF5IntelligentAnalysisBusiness::class)
class IntelligentAnalysisCashFlowQuery(val windCode: String)
