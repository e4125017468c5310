/*
 * Maps one row of company_code_table, adding the company wind code, news company id and company
 * name to the inherited language and wind code columns; the FieldAlias names match the columns the
 * company info report requests.
 */
package com.selmetix.wgm.entity

import annotations.FieldAlias
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "company_code_table")
class CompanyCode : MultilingualWindCodeEntity() {
    @DatabaseField(dataType = DataType.STRING)
    @FieldAlias("_companyWindCode")
    var companyWindCode: String? = null

    @DatabaseField(dataType = DataType.STRING)
    @FieldAlias("_companyIdForNews")
    var companyId: String? = null

    @DatabaseField(dataType = DataType.STRING)
    @FieldAlias("_companyName")
    var companyName: String? = null

    /**
     * windCode is read through the inherited getter, so it prints in upper case.
     */
    override fun toString(): String {
        return "CompanyCode(windCode=${windCode}, companyWindCode=$companyWindCode, companyId=$companyId, companyName=$companyName)"
    }

}
