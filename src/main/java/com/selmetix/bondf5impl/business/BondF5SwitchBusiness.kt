package com.selmetix.bondf5impl.business

import melsarel.model.SwitchInModel
import melsarel.model.SwitchOutModel

/** The rows of report Bond.F5.Switch for a bond, handed on as they come. */
class BondF5SwitchBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(SwitchInModel::class.java) { request ->
            publish(SwitchOutModel::class.java, SwitchOutModel(queryBondF5Report("Bond.F5.Switch", "windCode" to request.windCode)))
        }
    }
}
