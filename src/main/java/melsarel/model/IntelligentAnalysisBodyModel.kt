/*
 * Holds one mutable main body string and is bound to the intelligent analysis business.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisBusiness

@BondF5BusinessBinding(BondF5IntelligentAnalysisBusiness::class)
class IntelligentAnalysisBodyModel(var mainBody: String)
