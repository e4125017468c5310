/*
 * Resolves trading dates against a list of date strings. Dates are matched as formatted text, so
 * the list entries and the pattern passed in must agree exactly. findNextTradeDate and
 * countTradeDays both roll a caller-owned Calendar forward until its text appears in the list.
 * parseToCalendar and formatDate convert between patterns. Failures are logged and yield null, or
 * 0 for countTradeDays.
 */
package bond.date

import android.icu.util.Calendar
import app.config.DateFormatProvider
import com.selmetix.log.log1.Logger

object CalendarTradeUtil {
    val dateFormat = "yyyy-MM-dd"
    val monthDayFormat = "MM-dd"
    val compactDateFormat = "yyyyMMdd"
    val isoDateFormat = "yyyy-MM-dd"
    /**
     * Mutates the passed calendar. If its date isn't listed, it steps forward one day at a time,
     * at most 100 times, then returns the entry nextTradeDay places after the match. The offset
     * drops by one when it had to move, because the date it landed on counts as the first step.
     * For example, a Saturday with nextTradeDay 1 returns the following listed Monday itself,
     * while a listed Monday with 1 returns the next entry. It returns "" when no listed date is
     * reached or the offset passes the list end.
     */
    fun findNextTradeDate(
        calendar: Calendar,
        calendarList: ArrayList<String>,
        nextTradeDay: Int,
        tradeListFormat: String
    ): String? {
        try {
            var nextTradeDate = ""
            var addNextTradeDay = nextTradeDay
            // 1、传入当前日期，若为交易日则直接使用，否则使用下一个交易日
            var start = DateFormatProvider.getInstance().getSimpleDateFormat(tradeListFormat).format(calendar.time)
            var isWeekend = false
            var count = 100
            while (calendarList.indexOf(start) < 0 && count > 0) {
                count--
                isWeekend = true
                calendar.add(Calendar.DATE, 1)
                start = DateFormatProvider.getInstance().getSimpleDateFormat(tradeListFormat).format(calendar.time)
            }
            if (isWeekend) addNextTradeDay -= 1
            if (calendarList.indexOf(start) >= 0 && calendarList.size > calendarList.indexOf(start) + addNextTradeDay) {
                nextTradeDate = calendarList[calendarList.indexOf(start) + addNextTradeDay]
            }
            return nextTradeDate
        } catch (e:Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.ncd.utils.CalendarTradeUtil",e)
        }
        return null
    }

    fun parseToCalendar(dateStr: String, format: String): Calendar? {
        try {
            val startDate = DateFormatProvider.getInstance().getSimpleDateFormat(format).parse(dateStr)
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = startDate
            return calendar
        } catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.ncd.utils.CalendarTradeUtil",e)
        }
        return null
    }

    /**
     * Returns how many days the calendar was advanced, capped at 100, before its text appears in
     * the list, so a listed date gives 0; the calendar is left on the found date.
     */
    fun countTradeDays(startCalendar: Calendar, calendarList: ArrayList<String>, calendarFormat: String): Int {
        try {
        var count = 0
        val dateFormat = DateFormatProvider.getInstance().getSimpleDateFormat(calendarFormat)
        var start = dateFormat.format(startCalendar.time)
        var index = 100
        while (calendarList.indexOf(start) < 0 && index > 0) {
            count++
            startCalendar.add(Calendar.DATE, 1)
            start = dateFormat.format(startCalendar.time)
            index--
        }

        return count
        } catch (e:Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.ncd.utils.CalendarTradeUtil",e)
        }
        return 0
    }

    /**
     * A parse or format Exception is printed and gives "" rather than null.
     */
    fun formatDate(src: String, startFormat: String, endFormat: String): String? {
        try {
            try {
                val startDate = DateFormatProvider.getInstance().getSimpleDateFormat(startFormat).parse(src)
                return DateFormatProvider.getInstance().getSimpleDateFormat(endFormat).format(startDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        } catch (e:Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.ncd.utils.CalendarTradeUtil",e)
        }
        return null
    }
}
