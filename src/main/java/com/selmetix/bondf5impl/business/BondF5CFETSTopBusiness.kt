package com.selmetix.bondf5impl.business

import marketdata.CFETSTopDataModel
import melsarel.model.CFETSTopInModel
import melsarel.model.CFETSTopModel

/**
 * The top of a bond's CFETS quote book (report Bond.F5.CFETSTop, its first row: bid price, bid
 * volume, ask price, ask volume; topOnly asks for the best quote alone); no code: nothing is asked.
 */
class BondF5CFETSTopBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(CFETSTopInModel::class.java) { request ->
            val code = request.windCode
            if (code.isNullOrEmpty()) return@answer
            val row = queryBondF5Report("Bond.F5.CFETSTop", "windCode" to code, "topOnly" to if (request.topOnly) "1" else "0")
                .firstOrNull().orEmpty()
            publish(
                CFETSTopModel::class.java,
                CFETSTopModel(CFETSTopDataModel(row.getOrNull(0), row.getOrNull(1), row.getOrNull(2), row.getOrNull(3)))
            )
        }
    }
}
