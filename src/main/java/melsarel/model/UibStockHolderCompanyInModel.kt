/*
 * Second input model for the same outer resource business, carrying a reassignable list of
 * stockholder company entries instead of credit support banks.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5UibOuterResourceBusiness
import com.selmetix.bondf5impl.business.model.BondF5UibOuterResourceStockHolderCompanyChildBean

@BondF5BusinessBinding(BondF5UibOuterResourceBusiness::class)
class UibStockHolderCompanyInModel(
    var companies: List<BondF5UibOuterResourceStockHolderCompanyChildBean>,
)
