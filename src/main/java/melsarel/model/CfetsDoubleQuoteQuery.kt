/*
 * Carries one windCode as the query for the CFETS double quote business.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5CFETSDoubleQuoteBusiness

@BondF5BusinessBinding(BondF5CFETSDoubleQuoteBusiness::class)
class CfetsDoubleQuoteQuery(val windCode: String)
