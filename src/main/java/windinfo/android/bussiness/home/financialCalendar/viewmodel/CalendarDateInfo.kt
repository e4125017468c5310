package windinfo.android.bussiness.home.financialCalendar.viewmodel

import android.icu.util.ChineseCalendar
import java.util.Calendar
import java.util.Date

/**
 * A day as the financial calendar shows it: the solar date (sYear, sMonth, sDay as numbers in
 * text), the weekday ("一" to "日"), and the Chinese lunar date: the year's stem-branch name
 * (cYear, e.g. "甲辰"), its zodiac animal (cZoidac, e.g. "龙"), the lunar month ("正" to "腊", "闰"
 * before a leap month) and the lunar day ("初一" to "三十").
 */
class CalendarDateInfo(
    val sYear: String,
    val sMonth: String,
    val sDay: String,
    val week: String,
    val cYear: String,
    val cZoidac: String,
    val lMonthChinese: String,
    val lDayChinese: String
) {
    companion object {
        private val STEMS = arrayOf("甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸")
        private val BRANCHES = arrayOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")
        private val ZODIACS = arrayOf("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪")
        private val MONTHS = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
        private val DIGITS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
        private val WEEKDAYS = arrayOf("日", "一", "二", "三", "四", "五", "六")

        /** The day of date (in the default time zone). */
        @JvmStatic
        fun of(date: Date): CalendarDateInfo {
            val solar = Calendar.getInstance()
            solar.time = date
            val lunar = ChineseCalendar()
            lunar.timeInMillis = solar.timeInMillis
            // ChineseCalendar.YEAR is the year's place in the 60-year cycle, 1 being 甲子.
            val cycleYear = lunar.get(ChineseCalendar.YEAR) - 1
            val month = lunar.get(ChineseCalendar.MONTH) + 1
            val leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1
            return CalendarDateInfo(
                sYear = solar.get(Calendar.YEAR).toString(),
                sMonth = (solar.get(Calendar.MONTH) + 1).toString(),
                sDay = solar.get(Calendar.DAY_OF_MONTH).toString(),
                week = WEEKDAYS[solar.get(Calendar.DAY_OF_WEEK) - 1],
                cYear = STEMS[cycleYear % 10] + BRANCHES[cycleYear % 12],
                cZoidac = ZODIACS[cycleYear % 12],
                lMonthChinese = lunarMonthName(month, leap),
                lDayChinese = lunarDayName(lunar.get(ChineseCalendar.DAY_OF_MONTH))
            )
        }

        /** "正" for month 1 ... "冬" for 11, "腊" for 12; "闰" before a leap month. */
        @JvmStatic
        fun lunarMonthName(month: Int, leap: Boolean): String =
            (if (leap) "闰" else "") + MONTHS[(month - 1).coerceIn(0, 11)]

        /** "初一" ... "初十", "十一" ... "十九", "二十", "廿一" ... "廿九", "三十". */
        @JvmStatic
        fun lunarDayName(day: Int): String = when {
            day <= 10 -> "初" + DIGITS[(day - 1).coerceAtLeast(0)]
            day < 20 -> "十" + DIGITS[day - 11]
            day == 20 -> "二十"
            day < 30 -> "廿" + DIGITS[day - 21]
            else -> "三十"
        }
    }
}
