package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5ShFixTradeDetailBusiness

/**
 * A bond's deals on the Shanghai fixed income platform (newest first) and the previous close they
 * are coloured against: its net price, yield to maturity and full price (0 when not known).
 */
@BondF5BusinessBinding(BondF5ShFixTradeDetailBusiness::class)
class ShFixTradeDetailOutModel(
    val dataList: List<BondF5ShFixTradeDetailBusiness.BondShFixTradeDataItem>,
    val cpPreClose: Double,
    val ytmPreClose: Double,
    val dpPreClose: Double
)
