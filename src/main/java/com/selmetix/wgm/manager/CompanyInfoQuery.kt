/*
 * Declares a suspend report query that fetches company details for a set of wind codes in a given
 * language, mapped into CompanyCode rows.
 */
package com.selmetix.wgm.manager

import annotations.ApiParam
import annotations.ReportQuery
import com.selmetix.wgm.entity.CompanyCode

interface CompanyInfoQuery {

    /**
     * The showcolumnname list matches the FieldAlias names on CompanyCode and its base, and the
     * windCodes and lan parameters fill the #{...} placeholders.
     */
    @ReportQuery(
        value = "report " +
                "name=Bond.SpecialReport.IBoxxBondChangeRanking " +
                "basicCodes=[#{windCodes}] " +
                " showcolumnname=[_windCode,_companyWindCode,_companyIdForNews,_companyName] " +
                "lan=[#{lan}]",
        description = "获取windCode对应的公司信息"
    )
    suspend fun queryCompanyInfo(
        @ApiParam("windCodes") windCodes: String, @ApiParam("lan") lan: String
    ): List<CompanyCode>?
}
