package wind.android.f5.view.bottom.subview

/**
 * A row of the index returns table (StockIndexReturnAndRiskView): the period (or year), then the
 * index's, the other index's and the benchmark's (000300.SH) figure; the first row names them.
 */
data class StockIndexReturnAndRiskModel(
    var column0: String? = null,
    var column1: String? = null,
    var column2: String? = null,
    var column3: String? = null
)
