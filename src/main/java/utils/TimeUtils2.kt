package utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The live lists' time rules.
 */
object TimeUtils2 {

    /** How long a column counts as new after it was added: seven days. */
    private const val NEW_PERIOD_MILLIS = 7L * 24 * 60 * 60 * 1000

    /** Whether something added at addTime ("yyyy-MM-dd HH:mm:ss") is still new; none or an unreadable time is not. */
    @JvmStatic
    fun isNew(addTime: String?): Boolean {
        if (addTime.isNullOrEmpty()) return false
        val added = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(addTime)?.time ?: return false
        } catch (e: ParseException) {
            return false
        }
        return System.currentTimeMillis() - added in 0 until NEW_PERIOD_MILLIS
    }
}
