/*
 * Carries the non-null windCode used as the input bound to the intelligent analysis business.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisBusiness

@BondF5BusinessBinding(BondF5IntelligentAnalysisBusiness::class)
class IntelligentAnalysisCompanyCommentsInModel(val windCode: String)
