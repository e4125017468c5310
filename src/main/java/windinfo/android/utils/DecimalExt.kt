package windinfo.android.utils

/** The number rounded half-up to digits decimals, as text (e.g. 1.005.keepDecimals(2) gives "1.01"). */
fun Double.keepDecimals(digits: Int): String = DecimalUtils.round(this, digits)
