package model

/**
 * One row of the bond valuation detail list (BondF5ValuationDetailAdapter): the valuation date and
 * the yield, net price and full price on it, as display text (null where the source has none).
 */
open class BondF5DetailItem(
    val date: String?,
    val yieldValue: String?,
    val netPrice: String?,
    val fullPrice: String?
) {
    /** The yield under the name that the valuation detail's chart reads it by. */
    val yieldText: String?
        get() = yieldValue
}

/**
 * A valuation detail row that also carries a second set of values (yield, net price, full price),
 * shown after the main ones in the embedded-data layout.
 */
class BondF5DetailExtendedItem(
    date: String?,
    yieldValue: String?,
    netPrice: String?,
    fullPrice: String?,
    val extraYieldValue: String?,
    val extraNetPrice: String?,
    val extraFullPrice: String?
) : BondF5DetailItem(date, yieldValue, netPrice, fullPrice)
