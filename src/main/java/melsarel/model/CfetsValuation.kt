/*
 * Valuation result for display: an access flag, plus net price and YTM, each given as a label and
 * a text value.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5CFETSValuationBusiness

@BondF5BusinessBinding(BondF5CFETSValuationBusiness::class)
class CfetsValuation(
    val auth: Boolean, //估值权限
    val priceLabel:  String,    //估值净价指标名称
    val priceValue: String, //估值净价指标估值
    val ytmLabel: String , //估值YTM指标名称
    val ytmValue: String, //估值YTM指标估值
)
