package com.selmetix.bondf5impl.business

import melsarel.model.BasicInfoInModel
import melsarel.model.BondInfoModel
import melsarel.model.InterestRateModel

/**
 * A bond's basic information for its F5 header (report Bond.F5.BasicInfo, first row: the coupon's
 * main text, sub text, range low and high, then the information line); none: nothing is published.
 */
class BondF5Business : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(BasicInfoInModel::class.java) { request ->
            val row = queryBondF5Report("Bond.F5.BasicInfo", "windCode" to request.windCode).firstOrNull() ?: return@answer
            publish(InterestRateModel::class.java, InterestRateModel(row.getOrNull(0), row.getOrNull(1), row.getOrNull(2), row.getOrNull(3)))
            publish(BondInfoModel::class.java, BondInfoModel(row.getOrNull(4)))
        }
    }
}
