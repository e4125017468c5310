package com.selmetix.bondf5impl.ui.view

/**
 * One row of a bond's market quotes: who quotes (name, subtitle), the bid and offer prices, the
 * yield, the price's trend and the quote's time (yyyyMMddHHmmss); a row without data shows only its
 * name.
 */
data class QuotesItem(
    val name: String?,
    val subtitle: String?,
    val bidPrice: Price,
    val ofrPrice: Price,
    val yieldText: String?,
    val trend: String?,
    val time: String?,
    val hasData: Boolean
) {
    /** A quoted price as the server sends it ("--" or empty when there is none). */
    data class Price(val value: String?)
}
