package com.selmetix.bondf5impl.ui.view

/**
 * How a market quotes list shows: the visibility of the name and price columns (View.VISIBLE,
 * View.GONE), whether the best bid and offer are marked, the row selected at first (-1: none),
 * whether the rows show their content fields, whether a divider parts the rows, and whether a tap
 * selects the bid side.
 */
class QuotesViewConfig(
    val nameVisibility: Int,
    val priceVisibility: Int,
    val highlightEnabled: Boolean,
    val defaultSelectedIndex: Int = -1,
    val contentFields: Boolean = true,
    val showDivider: Boolean = true,
    val selectOnBid: Boolean = false
)
