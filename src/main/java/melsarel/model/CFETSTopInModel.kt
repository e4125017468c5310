/*
 * Mutable input model: windCode starts null and topOnly starts false until a caller assigns them
 * after construction.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5CFETSTopBusiness

@BondF5BusinessBinding(BondF5CFETSTopBusiness::class)
class CFETSTopInModel {
    var windCode: String? = null
    var topOnly = false
}
