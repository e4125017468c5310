/*
 * Carries the non-null windCode used as the input bound to BondF5Business.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5Business
import com.selmetix.bondf5impl.business.BondF5BusinessBinding

@BondF5BusinessBinding(BondF5Business::class)
class BasicInfoInModel(val windCode: String)
