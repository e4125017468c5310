package com.selmetix.bondf5impl.business

import melsarel.model.ValuationDetailInModel
import melsarel.model.ValuationDetailResult
import melsarel.model.ValuationOutModel
import melsarel.model.ValuationRequest
import model.BondF5DetailExtendedItem
import model.BondF5DetailItem
import model.BondF5ValuationItem

/**
 * A bond's valuations. The valuation tab's request gets each valuing house's latest valuation
 * (report Bond.F5.Valuation: name, yield, net price, date, full price); the detail page's request
 * gets the history of the valuation that its keys name (report Bond.F5.ValuationDetail: date,
 * yield, net price, full price, then, for a bond with an embedded option, the exercise yield, net
 * and full price). An empty cell shows as none.
 */
class BondF5ValuationBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(ValuationRequest::class.java) {
            val code = windCode()
            val rows = queryBondF5Report("Bond.F5.Valuation", "windCode" to code)
            publish(ValuationOutModel::class.java, ValuationOutModel(rows.map { row ->
                BondF5ValuationItem(code, cell(row, 0), cell(row, 1), cell(row, 2), cell(row, 3), cell(row, 4))
            }))
        }
        answer(ValuationDetailInModel::class.java) { request ->
            val rows = queryBondF5Report(
                "Bond.F5.ValuationDetail", "windCode" to windCode(), "keys" to request.priceYldPairKeys
            )
            val embedded = rows.any { it.size > 4 }
            val items = rows.map { row ->
                if (embedded) {
                    BondF5DetailExtendedItem(
                        cell(row, 0), cell(row, 1), cell(row, 2), cell(row, 3), cell(row, 4), cell(row, 5), cell(row, 6)
                    )
                } else {
                    BondF5DetailItem(cell(row, 0), cell(row, 1), cell(row, 2), cell(row, 3))
                }
            }
            publish(ValuationDetailResult::class.java, ValuationDetailResult(items, embedded))
        }
    }

    private fun cell(row: List<String>, index: Int): String? = row.getOrNull(index)?.takeIf { it.isNotEmpty() }
}
