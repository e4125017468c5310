/*
 * Input model holding one code string, bound by annotation to the historical business.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5CFETSHistoricalBusiness

@BondF5BusinessBinding(BondF5CFETSHistoricalBusiness::class)
class CfetsHistoricalInModel(
    val windCode: String,
)
