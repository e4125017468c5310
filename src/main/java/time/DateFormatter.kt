package time

/** The live lists' date format (dateutils.DateFormatter) under the name some callers import. */
object DateFormatter {
    @JvmStatic
    fun formatDate(time: Long, pattern: String): String = dateutils.DateFormatter.format(time, pattern)
}
