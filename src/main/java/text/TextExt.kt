package text

import java.util.Locale

/** The text, or "" for null. */
fun String?.dealNull(): String = this ?: ""

/** A date number (yyyyMMdd) as its eight-digit text, e.g. 20231229 gives "20231229". */
fun Int.toDateString(): String = String.format(Locale.ROOT, "%08d", this)
