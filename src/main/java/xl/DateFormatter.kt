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
    @JvmStatic
    fun formatLiveTime(startTime: Long, currentState: Int): String =
        if (startTime > 0) SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(startTime)) else ""
}
