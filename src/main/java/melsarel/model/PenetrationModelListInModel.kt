/*
 * Input model carrying a nullable list of penetration models, bound to the same business as the
 * remaining-day output model, which holds the same list type.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisPenetrationBusiness
import com.selmetix.bondf5impl.business.model.BondF5IntelligentAnalysisPenetrationModel

@BondF5BusinessBinding(BondF5IntelligentAnalysisPenetrationBusiness::class)
class PenetrationModelListInModel(val penetrationModels: List<BondF5IntelligentAnalysisPenetrationModel>?)
