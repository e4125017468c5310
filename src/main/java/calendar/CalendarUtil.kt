/*
 * Turns calendar picker dates into a yyyy-MM-dd string or a java.util.Date, and lists the
 * yyyy-MM-dd days of the Sunday-to-Saturday week that holds a date. The two methods that can fail
 * log the throwable through Logger and return null instead of throwing.
 */
package calendar

import com.selmetix.log.log1.Logger

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

object CalendarUtil {
    /** The picker date as yyyy-MM-dd, the form the live server's schedule takes. */
    @JvmStatic
    fun getDay(calendar: com.haibin.calendarview.Calendar): String =
        String.format(java.util.Locale.US, "%04d-%02d-%02d", calendar.year, calendar.month, calendar.day)

    fun toDate(calendar: com.haibin.calendarview.Calendar?): Date? {
        try {
            val java_calendar = java.util.Calendar.getInstance()
            // java.util.Calendar months start at 0, hence month - 1, and the hour, minute and
            // second stay those of the moment getInstance ran. A null picker date throws here, is
            // logged below and gives null.
            java_calendar[calendar!!.year, calendar.month - 1] = calendar.day
            return java_calendar.time
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.discover.calendar.util.EcoCalUtil", tr)
        }
        return null
    }

    /**
     * 根据任意日期获取所在周星期日至星期六的日期列表
     *
     * @param date 任意日期
     * @return string array, index 0 = sunday ,index 6 = saturday
     */
    fun getWeekDates(date: Date?): Array<String?>? {
        var weeks: Array<String?>? = null
        try {
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            weeks = arrayOfNulls(7)
            val calendar = java.util.Calendar.getInstance()
            // 设置给定日期
            calendar.time = date
            // find sunday
            while (calendar[java.util.Calendar.DAY_OF_WEEK] != java.util.Calendar.SUNDAY) {
                // Takes at most six one-day steps back: a Wednesday reaches its Sunday after
                // three, and six steps forward from there then fill indexes 1 to 6 up to the
                // Saturday.
                calendar.add(java.util.Calendar.DATE, -1)
            }

            // 设置calendar为星期日，本周的第一天
            weeks[0] = sdf.format(calendar.time) // 第一天

            // find saturday
            for (i in 1..6) {
                calendar.add(java.util.Calendar.DATE, 1)
                weeks[i] = sdf.format(calendar.time)
            }
        } catch (tr: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.discover.calendar.util.EcoCalUtil", tr)
            return null
        }
        return weeks
    }
}
