package windinfo.android.bussiness.financialinstitution.operatingdata.model

/**
 * One fund of a fund manager's product overview: its name, wind code and investment type, and
 * its returns over this year, 3 and 6 months, 1 and 3 years, since launch, and annualized (in %,
 * null when missing).
 */
class ProductDetailsModelEx {
    var secName: String? = null
    var windCode: String? = null
    var investType: String? = null
    var incRateOfThisYear: Double? = null
    var incRateOfMonth3: Double? = null
    var incRateOfMonth6: Double? = null
    var incRateOfYear1: Double? = null
    var incRateOfYear3: Double? = null
    var incRateInLife: Double? = null
    var annualizedReturn: Double? = null
}
