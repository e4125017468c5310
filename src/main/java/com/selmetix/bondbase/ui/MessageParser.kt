package com.selmetix.bondbase.ui

import java.math.RoundingMode

/**
 * Bond quote prices as texts to compare and show: a price with the given decimals (rounded half up);
 * a text that is no number is returned as it is.
 */
object MessageParser {

    @JvmStatic
    fun formatBidPrice(price: String?, digits: Int): String? = format(price, digits)

    @JvmStatic
    fun formatOfrPrice(price: String?, digits: Int): String? = format(price, digits)

    private fun format(price: String?, digits: Int): String? {
        val number = price?.trim()?.toBigDecimalOrNull() ?: return price
        return number.setScale(digits, RoundingMode.HALF_UP).toPlainString()
    }
}
