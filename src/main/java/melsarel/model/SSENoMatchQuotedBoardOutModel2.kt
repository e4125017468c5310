/*
 * Wraps a non-null CsiValuationModel; since buildCsiValuation can return null, that result must be
 * checked before it is wrapped here.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SSENoMatchQuotedBoardBusiness

@BondF5BusinessBinding(BondF5SSENoMatchQuotedBoardBusiness::class)
class SSENoMatchQuotedBoardOutModel2(val innerModel: CsiValuationModel)
