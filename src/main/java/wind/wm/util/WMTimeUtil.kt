/*
 * Handles date-time text in the "yyyyMMdd HHmmss" layout and a clock corrected to server time.
 * syncServerTime stores the gap between the device clock and the server's reported seconds in
 * serverTimeOffset. getCurrentMillis subtracts that gap, so formatCurrentTime, isRecent,
 * getPreviousDay and getCurrentTime follow the last successful sync, and before one they use plain
 * device time. Incoming times are treated as Shanghai-zone text, which formatFriendlyTime first
 * converts to the device zone before choosing a today, yesterday or dated label. Almost every
 * method catches throwables, logs them and returns null, false, 0 or an empty string instead.
 */
package wind.wm.util

import com.selmetix.log.log1.Logger
import app.config.DateFormatProvider
import servertime.ServerTimeQueryExecutor
import servertime.ServerTimeQueryRequest
import strings.DefaultStrings
import wind.wm.manager.WMDataCenter
import wind.wm.network.request.other.ServerTimeQueryResponse
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object WMTimeUtil {
    /** The same object, for callers that reach it as an instance. */
    @JvmField
    val instance: WMTimeUtil = this

    @JvmOverloads
    fun formatCurrentTime(format: String, defaultTimeZone: TimeZone = getShanghaiTimeZone()): String? {
        return try {
            val dateFormat = getDateFormat(format)!!
            // The zone is set on the formatter before formatting, so the text shows the corrected
            // instant in that zone, which is Shanghai unless the caller passes another.
            dateFormat.timeZone = defaultTimeZone
            val currentDate = dateFormat.format(Date(getCurrentMillis()))
            currentDate
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMTimeUtil", t)
            null
        }
    }

    fun isRecent(timeDate: String): Boolean {
        return try {
            val dateFormat = getDateFormat(fullDateTimePattern)!!
            dateFormat.timeZone = getShanghaiTimeZone()
            var recent = false
            try {
                val millis = dateFormat.parse(timeDate).time
                // 与当前时间相差不超过 120 秒
                if (((getCurrentMillis() - millis) / 1000).toInt() <= 120) {
                    recent = true
                }
            } catch (ex: ParseException) {
                ex.printStackTrace()
            }
            recent
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMTimeUtil", t)
            false
        }
    }

    /**
     * 生成友好型时间日志
     */
    @JvmOverloads
    fun formatFriendlyTime(date: String, withTime: Boolean = false): String? {
        return try {
            // Converted to the device zone so its date part can be compared with today's and
            // yesterday's dates, which are formatted in TimeZone.getDefault().
            val formatDate = translateFromShanghaiTimeZone(date)
            var fTime = ""
            val dateTimeFormat = getDateFormat(fullDateTimePattern)
            val currentCal = Calendar.getInstance()
            val now = Date()
            currentCal.time = now
            // The year comes from the uncorrected device clock and is used only to decide whether
            // the label shows the year.
            val tYear = currentCal[Calendar.YEAR]
            try {
                val date = dateTimeFormat!!.parse(formatDate)

                //判断是否为今天
                val todayCal = Calendar.getInstance()
                todayCal.time = date
                // The text before the first space is the yyyyMMdd date. A null result from the
                // conversion fails inside this try, and the method then returns an empty string.
                val tempDate = formatDate!!.split(" ")[0]
                val todayTime = formatCurrentTime(datePattern, TimeZone.getDefault())
                // Today gives just HH:mm, and yesterday puts HH:mm into the
                // DefaultStrings.YESTERDAY template. Anything older gets a month-day label, with
                // the year added when it differs from the current year.
                fTime = if (tempDate == todayTime) {
                    getDateFormat(timePattern)!!.format(date)
                } else if (tempDate == getPreviousDay(datePattern, TimeZone.getDefault())) {
                    //判断是否为昨天
                    val yesterdayTime = getDateFormat(timePattern)!!.format(date)
                    String.format(DefaultStrings.YESTERDAY, yesterdayTime)
                } else {
                    //判断是否为今年
                    val year = todayCal[Calendar.YEAR]
                    // A Chinese locale uses the 月/日 characters and other locales use slashes; for
                    // example, a time from another year with withTime set becomes "yyyy/MM/dd
                    // HH:mm".
                    val datePattern = if (WMDataCenter.isChineseLocale()) {
                        if (year == tYear) "MM月dd日" else "yyyy年MM月dd日"
                    } else {
                        if (year == tYear) "MM/dd" else "yyyy/MM/dd"
                    }
                    //返回最终格式
                    val 最终格式 = if (withTime) "$datePattern HH:mm" else datePattern
                    getDateFormat(最终格式)!!.format(date)
                }
            } catch (e: Exception) {
                // A parse or format failure is saved to the log, and the empty fTime is returned
                // rather than null.
                Logger.getInstance().saveThrowableLog(WMTimeUtil::class.java.name, e)
            }
            fTime
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMTimeUtil", t)
            null
        }
    }

    /**
     * Looked up once on first use and then shared by every method here that needs the Shanghai
     * zone.
     */
    @get:JvmName("shanghaiTimeZoneLazy")
    private val shanghaiTimeZone by lazy {
        TimeZone.getTimeZone("Asia/Shanghai")
    }
    // 本地时间与服务器时间的差值（毫秒）
    private var serverTimeOffset = 0L

    /**
     * 上海时区
     */
    fun getShanghaiTimeZone(): TimeZone {
        return shanghaiTimeZone
    }

    /**
     * 获取指定格式的 SimpleDateFormat
     */
    fun getDateFormat(format: String): SimpleDateFormat {
        return try {
            // If the provider throws, a fresh SimpleDateFormat in the default locale and zone is
            // returned instead.
            DateFormatProvider.getInstance().getSimpleDateFormat(format)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMTimeUtil", t)
            SimpleDateFormat(format)
        }
    }

    /**
     * 获取指定时区、指定格式下前一天的日期字符串
     */
    fun getPreviousDay(format: String, defaultTimeZone: TimeZone): String? {
        return try {
            // Today's text in the given format and zone, taken from the corrected clock, is passed
            // with 1 to dayFrom; a null from formatCurrentTime is passed on unchanged.
            DateFormatProvider.getInstance().dayFrom(formatCurrentTime(format = format, defaultTimeZone = defaultTimeZone), 1)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMTimeUtil", t)
            null
        }
    }

    /**
     * 格式化年月日
     */
    private val datePattern = "yyyyMMdd"

    /**
     * 格式化时间
     */
    private val timePattern = "HH:mm"

    /**
     * 格式化时间
     */
    private val fullDateTimePattern = "yyyyMMdd HHmmss"

    /** The full date-time layout ("yyyyMMdd HHmmss"), for callers outside. */
    val dateTimePattern: String
        @JvmName("dateTimePatternValue") get() = fullDateTimePattern


    /**
     * 对于非上海时区，将上海时间转换为现在时区的时间
     */
    fun translateFromShanghaiTimeZone(oldDate: String?): String? {
        return try {
            var newDate = oldDate
            // Zones are compared by id, so on a device already set to Asia/Shanghai the text comes
            // back untouched.
            if (TimeZone.getDefault().id == getShanghaiTimeZone().id) {
                oldDate
            } else {
                try {
                    val formatter = getDateFormat(fullDateTimePattern)!!
                    // The text is parsed as Shanghai time, then the same formatter is switched to
                    // the device zone before formatting. For example, 080000 Shanghai (UTC+8)
                    // becomes 000000 on a UTC device.
                    formatter.timeZone = getShanghaiTimeZone()
                    val date = formatter.parse(oldDate)
                    formatter.timeZone = TimeZone.getDefault()
                    newDate = formatter.format(date)
                } catch (e: Exception) {
                    // On a parse failure newDate still holds oldDate, so the input is returned
                    // unchanged.
                    LogUtil.log("wm_other", "translateDateFromShanghaiTimeZone>>>时间格式化出错e=$e")
                }
                newDate
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMTimeUtil", t)
            null
        }
    }

    /**
     * 日期格式 (yyyyMMdd)
     */
    fun getDatePattern(): String {
        return datePattern
    }

    /**
     * 日期时间格式 (yyyyMMdd HHmmss)
     */
    fun getDateTimePattern(): String {
        return fullDateTimePattern
    }

    /**
     * 将时间字符串解析为毫秒时间戳，解析失败返回 0
     */
    fun parseMillis(time: String): Long {
        return try {
            try {
                // The text is parsed in whatever zone the returned formatter carries, since no
                // zone is set here, unlike in isRecent; any parse exception gives 0.
                getDateFormat(fullDateTimePattern)!!.parse(time).time
            } catch (e: Exception) {
                0L
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMTimeUtil", t)
            0L
        }
    }

    /**
     * millis as a date-time text (yyyyMMdd HHmmss), the form parseMillis reads back.
     */
    fun formatTime(millis: Long): String {
        return try {
            // No zone is set here either, so this text reads back through parseMillis to the same
            // millis only when both calls get a formatter with the same zone.
            getDateFormat(fullDateTimePattern)!!.format(Date(millis))
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMTimeUtil", t)
            ""
        }
    }

    /**
     * The current time, corrected by the server time (getCurrentMillis).
     */
    fun getCurrentTime(): Long = getCurrentMillis()

    /** [getCurrentMillis] under the name the group files page calls. */
    fun currentTimeMillis(): Long = getCurrentMillis()

    /**
     * 查询服务器时间，并记录本地时间与服务器时间的差值。
     */
    suspend fun syncServerTime() {
        try {
            try {
                val queryExecutor = ServerTimeQueryExecutor()
                val queryReq = ServerTimeQueryRequest(WMDataCenter.getRequestParam())
                val serverTimeQueryResponse: ServerTimeQueryResponse? = queryExecutor.execute(queryReq)
                // A missing response or a zero seconds value leaves the previous offset in place.
                if (serverTimeQueryResponse == null
                    || serverTimeQueryResponse.seconds == 0L) return
                // The offset is device ms minus server ms. For example, a device clock of
                // 1,000,000 and a server value of 998 s give 2,000, so getCurrentMillis later
                // returns device time minus 2,000.
                serverTimeOffset = System.currentTimeMillis() - (serverTimeQueryResponse.seconds * 1000)
                LogUtil.log("wm_other", "syncServerTime>>>同步服务器时间>>>diffTime>>>$serverTimeOffset")
            } catch (e: Exception) {
                // Request or parsing exceptions are only logged, and the offset keeps its last
                // value.
                LogUtil.log("wm_other", "syncServerTime>>>同步服务器时间>>>error>>>$e")
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMTimeUtil", t)
        }
    }

    /**
     * 按服务器时间差校正后的当前时间戳
     */
    fun getCurrentMillis(): Long {
        return try {
            // Device time minus the stored offset, which stays zero until syncServerTime succeeds.
            val startTime = System.currentTimeMillis() - serverTimeOffset
            startTime
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.WMTimeUtil", t)
            0L
        }
    }
}
