/*
 * Input model holding one non-null windCode, bound to BondF5SwitchBusiness.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SwitchBusiness

@BondF5BusinessBinding(BondF5SwitchBusiness::class)
class SwitchInModel(val windCode: String)
