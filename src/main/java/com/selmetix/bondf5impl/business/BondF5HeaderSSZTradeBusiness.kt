package com.selmetix.bondf5impl.business

import melsarel.model.SszTradeOut2
import melsarel.model.SszTradeOut3

/**
 * The previous close of the page's bond on the Shenzhen exchange, with its yields to maturity and
 * to exercise (report Bond.F5.SZSEPreClose, first row: close, yield to maturity, yield to call),
 * and whether the bond has an embedded option (report Bond.F5.OptionEmbedded), asked when the
 * business is bound; a missing value is NaN.
 */
class BondF5HeaderSSZTradeBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        launchInPage {
            val code = windCode()
            val embedded = queryBondF5Report("Bond.F5.OptionEmbedded", "windCode" to code).firstOrNull()?.firstOrNull() == "1"
            publish(SszTradeOut3::class.java, SszTradeOut3(embedded))
            val close = queryBondF5Report("Bond.F5.SZSEPreClose", "windCode" to code).firstOrNull().orEmpty()
            fun number(index: Int) = close.getOrNull(index)?.toDoubleOrNull() ?: Double.NaN
            publish(SszTradeOut2::class.java, SszTradeOut2(number(1), number(2), number(0)))
        }
    }
}
