package windinfo.android.bussiness.over_sea_investment_holding.bean

/**
 * One institution that the overseas holdings search found (and keeps in its history): its id
 * and name.
 */
data class InstitutionSearchBean(val id: String? = null, val name: String? = null)
