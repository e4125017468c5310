/*
 * Answers category lookups for codes by passing each call to the CategoryApi singleton, and adds
 * local rules that pick a display decimal count. getDecimalPlaces reads the model through
 * getCategoryModel. It then checks code suffixes, type values through SecTypeChecks, the fixed
 * bond curve list and isCbtBondContract in a fixed order. The other methods keep no state and
 * return whatever CategoryApi gives.
 */
package com.selmetix.category

import com.selmetix.category.fast.model.CategoryModel
import tt.SecTypeChecks
import listeners.CategoryListener
import listeners.StringResultCallback
import callbacks.CategoryCallback

object CategoryQuery {

    fun getCategoryModel(windCode: String?): CategoryModel? {
        return CategoryApi.getInstance().getCategoryModel(windCode)
    }

    /**
     * The value comes from CategoryApi.getCreditDebtType for the code, not from a field of the
     * model.
     */
    fun getCategoryName(windCode: String?): String? {
        return CategoryApi.getInstance().getCreditDebtType(windCode)
    }

    fun getCategoryStatus(windCode: String?): Int {
        return CategoryApi.getInstance().getCatalogType(windCode)
    }

    fun getEnShortname(windCode: String?): String {
        // A missing model, or a null enShortname, gives an empty string rather than null.
        return CategoryApi.getInstance().getCategoryModel(windCode)?.enShortname ?: ""
    }

    fun getCategoryFlag(windCode: String?): Int {
        return CategoryApi.getInstance().getType2(windCode)
    }

    fun getCategoryModels(windCodes: Array<String>?): Map<String, CategoryModel> {
        return CategoryApi.getInstance().getCategoryModels(windCodes)
    }

    /**
     * subscribeCategories and requestCategories make the same batch call and differ only in the
     * third argument, true here and false in requestCategories.
     */
    fun subscribeCategories(windCodes: Array<String>?, listener: CategoryCallback?) {
        CategoryApi.getInstance().queryCategoryBatch(windCodes, listener, true)
    }

    fun subscribeCategory(windCode: String?, listener: CategoryCallback?) {
        CategoryApi.getInstance().queryCategory(windCode, listener)
    }

    fun requestCategories(windCodes: Array<String>?, listener: CategoryCallback?) {
        CategoryApi.getInstance().queryCategoryBatch(windCodes, listener, false)
    }

    /**
     * The listener receives the string result of CategoryApi.queryCreditDebtType.
     */
    fun subscribeCategoryUpdate(windCode: String?, listener: StringResultCallback?) {
        CategoryApi.getInstance().queryCreditDebtType(windCode, listener)
    }

    fun queryCategory(windCode: String?, listener: CategoryListener?) {
        CategoryApi.getInstance().queryCategoryListener(windCode, listener)
    }

    /**
     * windCode 品种代码
     * @return 返回当前品种的小数位
     */
    fun getDecimalPlaces(windCode: String?): Int {
        // The model may be null when the code is unknown, so every check below has to handle null.
        val categoryData = getCategoryModel(windCode)

        // With no model, or no decimal in it, the fallback is 2.
        var decimal = categoryData?.decimal ?: 2
        //修正债券合约的小数位
        if (isCbtBondContract(categoryData)) {
            decimal = 2
        }
        // A missing model or type gives -99, which matches none of the numeric tests below unless
        // SecTypeChecks accepts it.
        val type = categoryData?.type?: -99
        // Branches are tried from top to bottom, so their order sets priority. An unknown code
        // ending in .FX gives 4, a .CNI code gives 2 whatever its type, and type 45 gives 4.
        // Afterwards any result above 5 is cut to 2 unless type is 16 or 17, so a model decimal of
        // 8 becomes 2 for other types.
        return when {
            categoryData == null && windCode != null && windCode.endsWith(".FX") -> 4
            windCode != null && windCode.endsWith(".CNI") -> 2
            SecTypeChecks.isThreeDecimalType(type) || SecTypeChecks.isThreeDecimalSecType(type) || SecTypeChecks.isThreeDecimalQuoteType(type) -> 3
            isBondCurveCode(windCode) || 45 == type -> 4
            // Type 34 gets 2 only for codes ending in IV.WI or SKEW.WI; other type 34 codes fall
            // through to the model decimal.
            34 == type && (windCode?.endsWith("IV.WI") == true || windCode?.endsWith("SKEW.WI") == true) -> 2
            else -> decimal
        }.let {
            //排除个别类型
            if (it > 5 && 16 != type && 17 != type) 2 else it
        }
    }

    fun isBondCurveCode(code: String?): Boolean {
        // This is an exact, case-sensitive match against a fixed list, and null or any other code
        // gives false. A match forces 4 decimals in getDecimalPlaces unless an earlier branch
        // applies.
        return "GKHY.WI" == code || "GKZX.WI" == code || "GKCX.WI" == code || "GZHY.WI" == code || "GZZX.WI" == code || "GZCX.WI" == code || "CDB10Y.WI" == code || "CDBS10Y.WI" == code || "CDBO10Y.WI" == code || "CDBF10Y.WI" == code || "TB10Y.WI" == code || "TBS10Y.WI" == code || "TBO10Y.WI" == code || "TBF10Y.WI" == code || "TB1Y.WI" == code || "TBS1Y.WI" == code || "TBO1Y.WI" == code || "TBF1Y.WI" == code || "TB3Y.WI" == code || "TBS3Y.WI" == code || "TBO3Y.WI" == code || "TBF3Y.WI" == code || "TB5Y.WI" == code || "TBS5Y.WI" == code || "TBO5Y.WI" == code || "TBF5Y.WI" == code || "TB7Y.WI" == code || "TBS7Y.WI" == code || "TBO7Y.WI" == code || "TBF7Y.WI" == code || "TB30Y.WI" == code || "TBS30Y.WI" == code || "TBO30Y.WI" == code || "TBF30Y.WI" == code || "CDB1Y.WI" == code || "CDBS1Y.WI" == code || "CDBO1Y.WI" == code || "CDBF1Y.WI" == code || "CDB3Y.WI" == code || "CDBS3Y.WI" == code || "CDBO3Y.WI" == code || "CDBF3Y.WI" == code || "CDB5Y.WI" == code || "CDBS5Y.WI" == code || "CDBO5Y.WI" == code || "CDBF5Y.WI" == code || "CDB7Y.WI" == code || "CDBS7Y.WI" == code || "CDBO7Y.WI" == code || "CDBF7Y.WI" == code
    }

    /**
     * @return 品种的catalogType 等于 85 就准入
     */
    fun isCatalog85(categoryData: CategoryModel?): Boolean {
        // Gives the same result as isCatalog85Check.
        return isCatalog85Check(categoryData)
    }

    fun isCbtBondContract(categoryData: CategoryModel?): Boolean {
        // Returns true only when catalogType is 14, the code ends with .CBT and it starts with TY,
        // UL, TU, FV or US. A null model gives false.
        return if (categoryData != null && categoryData.catalogType == 14) {
            val windCode = categoryData.windCode
            windCode.endsWith(".CBT") && (windCode.startsWith("TY") || windCode.startsWith("UL") || windCode.startsWith("TU") || windCode.startsWith("FV") || windCode.startsWith("US"))
        } else {
            false
        }
    }

    fun isCatalog85Check(categoryData: CategoryModel?): Boolean {
        // A null model gives false.
        return categoryData != null && categoryData.catalogType == 85
    }
}
