package com.selmetix.bondf5impl.business

import com.selmetix.bondf5impl.business.model.BondF5UibLandInfoChildModel
import melsarel.model.LandInfoOutModel
import melsarel.model.UibLandRightInModel

/**
 * The land right deals of an urban investment bond's region between two dates, for the region's
 * company (report Bond.F5.UibLandRight).
 */
class BondF5UibLandRightBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(UibLandRightInModel::class.java) { request ->
            val rows = queryBondF5Report(
                "Bond.F5.UibLandRight", "areaCode" to request.areaCode, "startDate" to request.startDate,
                "endDate" to request.endDate, "companyName" to request.companyName
            )
            publish(LandInfoOutModel::class.java, LandInfoOutModel(rows.map { BondF5UibLandInfoChildModel(it) }))
        }
    }
}
