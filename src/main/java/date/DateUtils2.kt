package date

import text.toDateString

/** Dates of the market data series. */
object DateUtils2 {
    /** A date number as text, "yyyyMMdd" (20231229 gives "20231229"). */
    @JvmStatic
    fun formatDate(date: Int): String = date.toDateString()
}
