package status

import java.util.Calendar
import java.util.TimeZone

/**
 * Whether the mainland market is trading now: a weekday, 09:30 to 11:30 or 13:00 to 15:00 Beijing
 * time.
 */
object MarketStatus {

    @JvmStatic
    fun isOpen(): Boolean {
        val now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"))
        val day = now.get(Calendar.DAY_OF_WEEK)
        if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) return false
        val minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        return minute in 570 until 690 || minute in 780 until 900
    }
}
