package windinfo.android.bussiness.stockpopularity.model

/**
 * 发行人信息--投资机会: one quote of a bond of the issuer, as a row of the debt cloud's answer.
 */
class InvestmentOpportunityModel {
    /** The quote's time, yyyyMMddHHmmss. */
    var datetime: String? = ""
    var bondName: String? = ""
    /** Where the quote comes from, as shown. */
    var sourceShow: String? = ""
    var yieldRate: String? = ""

    /**
     * Fills the fields from one row whose columns are named by nameList (a name matches the field
     * of the same name, case aside). A column that names no field, or a row shorter than its
     * names, leaves the field as it was; a null cell becomes "". Returns this.
     */
    fun decode(row: List<String?>, nameList: List<String?>?): InvestmentOpportunityModel {
        nameList?.forEachIndexed { index, name ->
            if (index >= row.size) return@forEachIndexed
            val value = row[index] ?: ""
            when (name?.lowercase()) {
                "datetime" -> datetime = value
                "bondname" -> bondName = value
                "sourceshow" -> sourceShow = value
                "yieldrate" -> yieldRate = value
            }
        }
        return this
    }
}
