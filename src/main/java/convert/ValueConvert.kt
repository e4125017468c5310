package convert

/** The value as a number: a number as it is, a text parsed; 0.0 when it is none or not a number. */
fun Any?.toDoubleValue(): Double = toDoubleValue(0.0)

/** The value as a number, as toDoubleValue(); default when it is none or not a number. */
fun Any?.toDoubleValue(default: Double): Double = when (this) {
    is Number -> this.toDouble()
    is String -> this.trim().toDoubleOrNull() ?: default
    else -> this?.toString()?.trim()?.toDoubleOrNull() ?: default
}
