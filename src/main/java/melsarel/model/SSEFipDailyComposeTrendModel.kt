/*
 * Empty marker class whose only content is its binding to BondF5SSEFipDailyComposeTrendBusiness;
 * unlike AgencyHistoryComposeTrendModel it is final.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SSEFipDailyComposeTrendBusiness

@BondF5BusinessBinding(BondF5SSEFipDailyComposeTrendBusiness::class)
class SSEFipDailyComposeTrendModel
