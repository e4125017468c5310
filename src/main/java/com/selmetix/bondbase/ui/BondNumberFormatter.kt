package com.selmetix.bondbase.ui

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Formats the numbers of bond quotes for display.
 */
object BondNumberFormatter {
    private const val EMPTY = "--"

    /**
     * The value rounded half-up to [precision] decimals, e.g. format("101.23456", 4) gives
     * "101.2346". A null or blank value gives "--"; a value that is not a number (such as "--")
     * comes back unchanged.
     */
    @JvmStatic
    fun format(value: String?, precision: Int): String {
        if (value.isNullOrBlank()) return EMPTY
        val number = value.trim().toBigDecimalOrNull() ?: return value
        return number.setScale(precision.coerceAtLeast(0), RoundingMode.HALF_UP).toPlainString()
    }

    @JvmStatic
    fun format(value: Double, precision: Int): String =
        if (value.isNaN() || value.isInfinite()) EMPTY
        else BigDecimal.valueOf(value).setScale(precision.coerceAtLeast(0), RoundingMode.HALF_UP).toPlainString()
}
