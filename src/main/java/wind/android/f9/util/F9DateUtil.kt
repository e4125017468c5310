/*
 * Returns today's date moved by a number of months, as a yyyyMMdd string. It returns null when
 * formatting or parsing fails, and logs the failure instead of throwing.
 */
package wind.android.f9.util

import com.selmetix.log.log1.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import app.config.DateUtils3

object F9DateUtil {
    fun getMonthOffsetDate(offset : Int) : String?{
        try {
            // Today's date is formatted and then parsed again, so the calendar starts at midnight
            // of that day.
            val nowDate = DateUtils3.getInstance().format("yyyyMMdd")
            val sdf = SimpleDateFormat("yyyyMMdd")
            try {
                val oldDate = sdf.parse(nowDate)
                val oldCalendar = Calendar.getInstance()
                oldCalendar.time = oldDate
                // Calendar.add clamps the day to the target month's length, so the 31st moved one
                // month into a 30-day month lands on the 30th; negative offsets move backwards.
                oldCalendar.add(Calendar.MONTH, offset)
                return sdf.format(oldCalendar.time)
            } catch (e: ParseException) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(F9DateUtil::class.java.name, e)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F9DateUtil", e)
        }
        return null
    }
}
