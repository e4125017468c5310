/*
 * Input model for the same-issuer business with mutable bond types, company id and basic type;
 * data is a getter, so reassigning bondTypes changes what data returns.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SameIssuerBusiness
import com.selmetix.bondf5impl.business.model.SameIssuerBondTypeBean

@BondF5BusinessBinding(BondF5SameIssuerBusiness::class)
class SameIssuerBondTypesInModel(
    var bondTypes: List<SameIssuerBondTypeBean>,
    var companyId: String,
    var bondBasicType: String
) {
    /** The bond types, as the page reads them. */
    val data: List<SameIssuerBondTypeBean> get() = bondTypes
}
