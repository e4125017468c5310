package model

/**
 * One valuation of a bond on the valuation tab (BondF5ValuationAdapter): the valuing house's name,
 * the yield, net price, date (yyyy-MM-dd) and full price as display text (null where the source has
 * none), and the code that its detail page opens.
 */
class BondF5ValuationItem(
    val windCode: String?,
    val name: String?,
    val yieldValue: String?,
    val netPrice: String?,
    val date: String?,
    val fullPrice: String?
)
