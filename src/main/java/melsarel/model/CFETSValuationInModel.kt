/*
 * Input model with one mutable code field that stays null until it is assigned after construction.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5CFETSValuationBusiness

@BondF5BusinessBinding(BondF5CFETSValuationBusiness::class)
class CFETSValuationInModel {
    var code: String? = null
}
