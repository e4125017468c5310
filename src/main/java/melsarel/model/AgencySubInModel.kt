/*
 * Builds the subscription input for the agency business by putting windCode and platformType into
 * an AgencySubModel and passing it, with the sub flag, to the lazy base class.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5AgencyBusiness
import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5LazySubInModel

@BondF5BusinessBinding(BondF5AgencyBusiness::class)
class AgencySubInModel(
    windCode: String?,
    sub: Boolean,
    platformType: String = "1"
) : BondF5LazySubInModel<AgencySubModel>(AgencySubModel(windCode, platformType), sub) {

    /**
     * Separate mutable copy; reassigning it later does not change the value already passed to the
     * wrapped AgencySubModel.
     */
    var platformType = platformType
}
