/*
 * Output model with nullable rows, each row itself a list of strings.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5SwitchBusiness

@BondF5BusinessBinding(BondF5SwitchBusiness::class)
class SwitchOutModel(val rows: List<List<String>>?)
