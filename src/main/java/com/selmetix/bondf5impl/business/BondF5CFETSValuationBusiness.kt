package com.selmetix.bondf5impl.business

import melsarel.model.CFETSValuationInModel
import melsarel.model.CfetsValuation
import melsarel.model.buildCsiValuation

/**
 * A bond's CSI valuation on its CFETS quote board: report Bond.F5.CSIValuation's first row (bond
 * type, CSI net price, CSI yield, CNBD net price, CNBD yield) made into labelled values by
 * buildCsiValuation, which shows "--" to a user without the valuation's right. No code: nothing is
 * asked.
 */
class BondF5CFETSValuationBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(CFETSValuationInModel::class.java) { request ->
            val code = request.code
            if (code.isNullOrEmpty()) return@answer
            val row = queryBondF5Report("Bond.F5.CSIValuation", "windCode" to code).firstOrNull().orEmpty()
            fun number(index: Int) = row.getOrNull(index)?.toDoubleOrNull() ?: Double.MAX_VALUE
            val valuation = buildCsiValuation(row.getOrNull(0)?.toIntOrNull() ?: 0, number(1), number(2), number(3), number(4))
                ?: return@answer
            publish(
                CfetsValuation::class.java,
                CfetsValuation(!valuation.noAuth, valuation.label1, valuation.value1, valuation.label2, valuation.value2)
            )
        }
    }
}
