/*
 * Carries a nullable windCode as the input bound to BondF5ExchangeBrokerQuotesBoardBusiness.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5ExchangeBrokerQuotesBoardBusiness

@BondF5BusinessBinding(BondF5ExchangeBrokerQuotesBoardBusiness::class)
class ExchangeBrokerQuotesBoardPriceInModel(val windCode: String?)
