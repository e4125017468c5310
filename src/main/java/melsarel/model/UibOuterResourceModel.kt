/*
 * A class with no members, bound as a marker to the UIB outer resource business.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5UibOuterResourceBusiness

@BondF5BusinessBinding(BondF5UibOuterResourceBusiness::class)
class UibOuterResourceModel
