package com.selmetix.bondbase.ui

/**
 * The name some bond models use for [BondNumberFormatter].
 */
object ValueFormatter {
    @JvmStatic
    fun format(value: String?, precision: Int): String = BondNumberFormatter.format(value, precision)
}
