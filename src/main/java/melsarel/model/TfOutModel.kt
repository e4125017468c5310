/*
 * Output model with nullable rows of string lists, the same shape as SwitchOutModel.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5TfBusiness

@BondF5BusinessBinding(BondF5TfBusiness::class)
class TfOutModel(val rows: List<List<String>>?) {
}
