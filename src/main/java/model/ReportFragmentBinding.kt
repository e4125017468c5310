package model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisBusiness

/** A bond's cash-flow moment text (the intelligent analysis); null or empty when the server has none. */
@BondF5BusinessBinding(BondF5IntelligentAnalysisBusiness::class)
class ReportFragmentBinding(val momentText: String?)
