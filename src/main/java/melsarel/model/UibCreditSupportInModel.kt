/*
 * Input model for the outer resource business whose banks list is a var, so holders can replace
 * the list after construction.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5UibOuterResourceBusiness
import com.selmetix.bondf5impl.business.model.BondF5UibOuterResourceCreditSupportChildBean

@BondF5BusinessBinding(BondF5UibOuterResourceBusiness::class)
class UibCreditSupportInModel(
    var banks: List<BondF5UibOuterResourceCreditSupportChildBean>,
)
