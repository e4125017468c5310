package numbers

/** The number rounded half-up to digits decimals, e.g. 1.5.formatDecimal(2) gives "1.50"; NaN gives "--". */
fun Double.formatDecimal(digits: Int): String = format.NumberFormatter.formatNumber(this, digits)

/** The same for a Float. */
fun Float.formatDecimal(digits: Int): String = toDouble().formatDecimal(digits)

/** The amount with digits decimals and the unit that fits it (亿, 万), e.g. 25000.0 gives "2.50万". */
fun Double.formatAmount(digits: Int): String = format.NumberFormatter.fixTextOther(this, digits)

/** The number in the text, 0.0 when there is none (null, empty or not a number). */
fun String?.parseToDouble(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0
