package melsarel.model

import com.selmetix.bondf5impl.business.BondF5Business
import com.selmetix.bondf5impl.business.BondF5BusinessBinding

/** A bond's basic information line on its F5 header. */
@BondF5BusinessBinding(BondF5Business::class)
class BondInfoModel(val infoText: String?)
