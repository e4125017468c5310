package codes

/**
 * Gives the code under which the finance reports of a security are requested (StockFinanceDataService sends its
 * balance-sheet, cash-flow and income requests for the code it is handed). The first commit ties no code to
 * another for the reports, so a code is requested as it is given; the answer comes through the callback so a
 * lookup can take its place.
 */
object CodeResolver {
    @JvmStatic
    fun resolve(windCode: String?, callback: (String?) -> Unit) {
        callback(windCode)
    }
}
