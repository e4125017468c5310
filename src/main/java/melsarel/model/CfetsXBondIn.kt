/*
 * Request input for the bound business that names a single bond by its windCode.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5CFETSXBondBusiness

@BondF5BusinessBinding(BondF5CFETSXBondBusiness::class)
class CfetsXBondIn(
    val windCode: String
)
