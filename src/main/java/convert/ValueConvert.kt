package convert

/** The value as a number: a number as it is, a text parsed; 0.0 when it is none or not a number. */
fun Any?.toDoubleValue(): Double = when (this) {
    is Number -> this.toDouble()
    is String -> this.trim().toDoubleOrNull() ?: 0.0
    else -> this?.toString()?.trim()?.toDoubleOrNull() ?: 0.0
}
