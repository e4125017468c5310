package com.selmetix.bondf5impl.business

import melsarel.model.TfInModel
import melsarel.model.TfOutModel

/**
 * The treasury futures of a bond (report Bond.F5.TreasuryFutures), rows handed on as they come;
 * no code: no rows.
 */
class BondF5TfBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(TfInModel::class.java) { request ->
            val rows = if (request.windCode.isNullOrEmpty()) emptyList()
            else queryBondF5Report("Bond.F5.TreasuryFutures", "windCode" to request.windCode)
            publish(TfOutModel::class.java, TfOutModel(rows))
        }
    }
}
