package entity

/**
 * One row of a CFETS quote list (BondF5CFETSPriceAdapter): bid volume, bid net price, ask net price
 * and ask volume, as display text (null where the source has none).
 */
class PriceItem(private val columns: List<String?>) {
    fun column1(): String? = columns.getOrNull(0)
    fun column2(): String? = columns.getOrNull(1)
    fun column3(): String? = columns.getOrNull(2)
    fun column4(): String? = columns.getOrNull(3)
}
