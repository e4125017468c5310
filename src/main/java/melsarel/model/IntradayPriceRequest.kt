package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5CFETSIntradayBusiness

/**
 * The CFETS intraday price view's request for a bond's quotes of the day; answered with
 * CFETSIntradayOutModel.
 */
@BondF5BusinessBinding(BondF5CFETSIntradayBusiness::class)
class IntradayPriceRequest(val windCode: String)
