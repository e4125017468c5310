package com.selmetix.bondbase.util

import java.math.BigDecimal

/**
 * The text of a bond index's change in the watch list: a rise carries its "+" sign, as a fall
 * carries its "-"; text that is no number stays as it is.
 */
object BalanceSheetStringIds {
    @JvmStatic
    fun convert(value: String?): String? {
        val number = value?.trim()?.toBigDecimalOrNull() ?: return value
        return if (number > BigDecimal.ZERO) "+" + value.trim() else value.trim()
    }
}
