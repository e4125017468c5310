package com.selmetix.bondf5impl.business

import melsarel.model.IntelligentAnalysisBodyModel
import melsarel.model.IntelligentAnalysisCompanyCommentsInModel
import melsarel.model.IntelligentAnalysisCompanyCommentsOutModel
import melsarel.model.IntelligentAnalysisSpreadOutModel
import model.IntelligentAnalysisAreaOutModel
import model.IntelligentAnalysisCashFlowQuery
import model.IntelligentAnalysisSpreadQuery
import model.ReportFragmentBinding
import ui.chart.data.origin.TrendOriginData

/**
 * A bond's intelligent analysis: the comments on its issuer (report Bond.F5.IntelligentAnalysis,
 * first row: the issuer's name, the comment text), published as the issuer (main body) and the
 * comment; none: an empty comment. Its spread chart (report Bond.F5.IntelligentAnalysisSpread of
 * the page's bond, a row a date: the date, then one value a series), published as the dates and
 * one series a column. Its cash-flow moment text and its issuer's area (report
 * Bond.F5.IntelligentAnalysisCashFlow, first row: the moment text, the area, the area page's
 * sub-function); an area is published only when the report names one.
 */
class BondF5IntelligentAnalysisBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(IntelligentAnalysisCompanyCommentsInModel::class.java) { request ->
            val row = queryBondF5Report("Bond.F5.IntelligentAnalysis", "windCode" to request.windCode).firstOrNull().orEmpty()
            publish(IntelligentAnalysisBodyModel::class.java, IntelligentAnalysisBodyModel(row.getOrNull(0) ?: ""))
            publish(IntelligentAnalysisCompanyCommentsOutModel::class.java, IntelligentAnalysisCompanyCommentsOutModel(row.getOrNull(1) ?: ""))
        }
        answer(IntelligentAnalysisSpreadQuery::class.java) {
            val rows = queryBondF5Report("Bond.F5.IntelligentAnalysisSpread", "windCode" to windCode())
            val dates = rows.map { it.getOrNull(0) ?: "" }
            val columns = (rows.maxOfOrNull { it.size } ?: 1) - 1
            val series = (1..columns).map { column ->
                TrendOriginData().rowData("", dates, DoubleArray(dates.size) { it.toDouble() })
                    .columnData("", rows.map { it.getOrNull(column)?.toDoubleOrNull() ?: Double.NaN }.toDoubleArray())
            }
            publish(IntelligentAnalysisSpreadOutModel::class.java, IntelligentAnalysisSpreadOutModel(dates to series))
        }
        answer(IntelligentAnalysisCashFlowQuery::class.java) { query ->
            val row = queryBondF5Report("Bond.F5.IntelligentAnalysisCashFlow", "windCode" to query.windCode).firstOrNull().orEmpty()
            publish(ReportFragmentBinding::class.java, ReportFragmentBinding(row.getOrNull(0)))
            if (!row.getOrNull(1).isNullOrEmpty()) {
                publish(IntelligentAnalysisAreaOutModel::class.java, IntelligentAnalysisAreaOutModel(row[1], row.getOrNull(2) ?: ""))
            }
        }
    }
}
