package xl

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Times of the live lists' rows. */
object DateFormatter {

    /**
     * A show's time: its start as "yyyy-MM-dd HH:mm" (as the live lists show it), or nothing when
     * it has none.
     */
    /** time in the given pattern, or "" when there is none (0 or less). */
    @JvmStatic
    fun format(time: Long, pattern: String): String =
        if (time > 0) SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time)) else ""

    @JvmStatic
    fun formatLiveTime(startTime: Long, currentState: Int): String =
        if (startTime > 0) SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(startTime)) else ""
}
