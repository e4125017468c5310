/*
 * Input model with one sub flag that can be reassigned after construction.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SSEFipAuctionBusiness

@BondF5BusinessBinding(BondF5SSEFipAuctionBusiness::class)
class SSEFipAuctionSubInModel(var sub: Boolean)
