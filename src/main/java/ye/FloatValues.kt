package ye

import parser.ValueParser

/** A quote's value as a float for the flow figures; 0 for NaN (ValueParser.toFloat). */
fun Double.toFloatValue(): Float = ValueParser.toFloat(this)
