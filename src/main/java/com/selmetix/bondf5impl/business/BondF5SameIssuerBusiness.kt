package com.selmetix.bondf5impl.business

import com.selmetix.bondf5impl.business.model.SameIssuerBondTypeBean
import melsarel.model.SameIssuerBondTypesInModel
import melsarel.model.SameIssuerOutModel
import melsarel.model.SameIssuerQuery
import ui.wui.report.model.ReportCell

/**
 * The bonds of a bond's issuer. A query asks report Bond.F5.SameIssuer for one page of them (the
 * listing place, maturity state, checked bond types and sort that the list holds), whose rows'
 * first cell is each bond's code and the rest the list's columns; the issuer's bond types come
 * first, from report Bond.F5.SameIssuerBondTypes (name, type code, checked "1", English type code),
 * when the query holds none yet, and that page is of the types checked there. The list's columns
 * (a bond's name, then the scrolled ones) are named by [getFirstHeaderText]; a sort names a column
 * by its key of [getHeaderTextKey].
 */
class BondF5SameIssuerBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(SameIssuerQuery::class.java) { query ->
            var bondTypes = query.bondTypes
            if (bondTypes.isEmpty()) {
                bondTypes = queryBondF5Report("Bond.F5.SameIssuerBondTypes", "windCode" to query.windCode, "companyId" to query.companyId)
                    .map { SameIssuerBondTypeBean(it.getOrNull(0), it.getOrNull(1), it.getOrNull(2) == "1", it.getOrNull(3)) }
                publish(SameIssuerBondTypesInModel::class.java, SameIssuerBondTypesInModel(bondTypes, query.companyId, ""))
            }
            val rows = queryBondF5Report(
                "Bond.F5.SameIssuer", "windCode" to query.windCode, "companyId" to query.companyId,
                "pageNo" to query.pageNo.toString(), "pageSize" to query.pageSize.toString(),
                "active" to if (query.isActive) "1" else "0", "matured" to query.maturedType.toString(),
                "place" to query.tabListingPlaceType.value, "sort" to query.sort,
                "bondTypes" to bondTypes.filter { it.defaultCheck }.mapNotNull { it._bondType }.joinToString(",")
            )
            val cells = rows.map { row -> row.drop(1).map { value -> ReportCell().apply { columnFormatValue = value } } }
            publish(
                SameIssuerOutModel::class.java,
                SameIssuerOutModel(
                    cells, rows.map { it.getOrNull(0) ?: "" }.toMutableList(), query.reloadBySort, query.pageNo, bondTypes,
                    query.tabListingPlaceType, query.maturedType
                )
            )
        }
    }

    companion object {
        /** The list's column titles: the bond's name (the fixed column), then the scrolled columns. */
        fun getFirstHeaderText(): List<String> =
            listOf("债券简称", "剩余期限", "票面利率(%)", "债项评级", "余额(亿)", "到期日", "债券类型")

        /** The report's key of each column, at the index of its title. */
        fun getHeaderTextKey(): List<String> =
            listOf("name", "term", "coupon", "rating", "balance", "maturity", "type")
    }
}
