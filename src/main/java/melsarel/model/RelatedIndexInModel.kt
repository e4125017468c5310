package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5IndexBottomBusiness

/**
 * 【关联指数】
 */
@BondF5BusinessBinding(BondF5IndexBottomBusiness::class)
class RelatedIndexInModel(val active: Boolean)
