package time

/** The live lists' date format (dateutils.DateFormatter) under the name some callers import. */
object DateFormatter {
    @JvmStatic
    fun formatDate(time: Long, pattern: String): String = dateutils.DateFormatter.format(time, pattern)

    /** The day of a time (milliseconds), "yyyy-MM-dd"; empty for no time (0 or less). */
    @JvmStatic
    fun formatTime(context: android.content.Context, time: Long): String =
        if (time <= 0) "" else formatDate(time, "yyyy-MM-dd")
}
