package com.selmetix.bondf5impl.business

import melsarel.model.RelatedIndexInModel
import melsarel.model.RelatedIndexOutModel
import model.BondF5RelatedIndexItem

/**
 * The indices related to the page's bond (report Bond.F5.RelatedIndex: code, Chinese name, English
 * name, latest value, change, change ratio), asked when the related index tab becomes active.
 */
class BondF5IndexBottomBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(RelatedIndexInModel::class.java) { request ->
            if (!request.active) return@answer
            val rows = queryBondF5Report("Bond.F5.RelatedIndex", "windCode" to windCode())
            publish(RelatedIndexOutModel::class.java, RelatedIndexOutModel(rows.map {
                BondF5RelatedIndexItem(it.getOrNull(0), it.getOrNull(1), it.getOrNull(2), it.getOrNull(3), it.getOrNull(4), it.getOrNull(5))
            }))
        }
    }
}
