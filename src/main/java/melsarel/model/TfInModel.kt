/*
 * Input model holding a nullable windCode, bound to BondF5TfBusiness.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5TfBusiness

@BondF5BusinessBinding(BondF5TfBusiness::class)
class TfInModel(val windCode: String?) {
}
