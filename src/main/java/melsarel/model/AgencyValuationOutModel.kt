/*
 * Holds an agency valuation as display strings: a no-authorization flag, plus a label and value
 * each for price and ytm, filled by toAgencyValuationOut.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5AgencyBusiness
import com.selmetix.bondf5impl.business.BondF5BusinessBinding

@BondF5BusinessBinding(BondF5AgencyBusiness::class)
class AgencyValuationOutModel(
    val isNoAuth: Boolean,
    val priceLabel: String,
    val priceValue: String,
    val ytmLabel: String,
    val ytmValue: String
)
