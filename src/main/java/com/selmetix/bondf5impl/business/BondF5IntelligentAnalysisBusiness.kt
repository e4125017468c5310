package com.selmetix.bondf5impl.business

import melsarel.model.IntelligentAnalysisBodyModel
import melsarel.model.IntelligentAnalysisCompanyCommentsInModel
import melsarel.model.IntelligentAnalysisCompanyCommentsOutModel

/**
 * A bond's intelligent analysis: the comments on its issuer (report Bond.F5.IntelligentAnalysis,
 * first row: the issuer's name, the comment text), published as the issuer (main body) and the
 * comment; none: an empty comment.
 */
class BondF5IntelligentAnalysisBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(IntelligentAnalysisCompanyCommentsInModel::class.java) { request ->
            val row = queryBondF5Report("Bond.F5.IntelligentAnalysis", "windCode" to request.windCode).firstOrNull().orEmpty()
            publish(IntelligentAnalysisBodyModel::class.java, IntelligentAnalysisBodyModel(row.getOrNull(0) ?: ""))
            publish(IntelligentAnalysisCompanyCommentsOutModel::class.java, IntelligentAnalysisCompanyCommentsOutModel(row.getOrNull(1) ?: ""))
        }
    }
}
