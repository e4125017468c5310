/*
 * Turns a date-time string into a section title label: today, yesterday, month and day for the
 * current year, or the full date for other years. The text is Chinese or English, chosen by
 * WMDataCenter.isChineseLocale. formatDate parses with WMTimeUtil.getDateTimePattern, and
 * bindTitle puts the result in titleTv.
 */
package wind.wm.activity.search.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger
import databinding.TitleItemBinding
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import wind.wm.manager.WMDataCenter
import wind.wm.util.WMTimeUtil

internal class WMSearchTitleViewHolder(private val binding: TitleItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindTitle(title: String) {
        try {
            binding.titleTv.text = formatDate(title)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(WMSearchTitleViewHolder::class.java.name, e)
        }
    }

    /**
     * A parse or format failure inside the inner try is logged and yields the empty string. Any
     * other failure is logged and returns null, which bindTitle then sets as the text.
     */
    fun formatDate(date: String): String? {
        try {
            var formatDate: String = ""
            val dateFormat: DateFormat = WMTimeUtil
                    .getDateFormat(WMTimeUtil.getDateTimePattern())
            val currentCalendar = Calendar.getInstance()
            currentCalendar.setTime(Date())
            val currentYear = currentCalendar.get(Calendar.YEAR)
            try {
                // Parsing must succeed before the string comparisons run, so an unparseable input
                // falls through to the empty result.
                val parse: Date = dateFormat.parse(date)
                val input = Calendar.getInstance()
                input.setTime(parse)
                // Only the text before the first space is compared with today's and the previous
                // day's date strings from getDatePattern in the default time zone. For an input
                // "<date> <time>", "<date>" must match those strings character for character.
                val time = date.split(" ")[0]
                if (time == WMTimeUtil
                        .formatCurrentTime(
                            WMTimeUtil.getDatePattern(),
                            TimeZone.getDefault()
                        )
                ) {
                    formatDate = if (WMDataCenter.isChineseLocale) {
                        "今天"
                    } else {
                        "Today"
                    }
                } else if (time == WMTimeUtil.getPreviousDay(
                        WMTimeUtil.getDatePattern(),
                        TimeZone.getDefault()
                    )
                ) {
                    formatDate = if (WMDataCenter.isChineseLocale) {
                        "昨天"
                    } else {
                        "Yesterday"
                    }
                } else {
                    // The year comes from the parsed date, not the string. A date in the current
                    // year drops the year, for example "08/15" or "08月15日"; other years keep it,
                    // as "yyyy/MM/dd" or "yyyy年MM月dd日".
                    val fileYear = input.get(Calendar.YEAR)
                    if (WMDataCenter.isChineseLocale) {
                        if (fileYear == currentYear) {
                            formatDate = WMTimeUtil.getDateFormat("MM月dd日")
                                .format(parse)
                        } else {
                            formatDate = WMTimeUtil
                                .getDateFormat("yyyy年MM月dd日").format(parse)
                        }
                    } else {
                        if (fileYear == currentYear) {
                            // 使用英文格式（示例："08/15"）
                            formatDate = WMTimeUtil.getDateFormat("MM/dd")
                                .format(parse)
                        } else {
                            formatDate = WMTimeUtil
                                .getDateFormat("yyyy/MM/dd").format(parse)
                        }
                    }
                }
            } catch (throwable: Exception) {
                Logger.getInstance()
                    .saveThrowableLog(WMSearchTitleViewHolder::class.java.getName(), throwable)
            }
            // Stays the empty string when parsing or formatting failed above.
            return formatDate
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(WMSearchTitleViewHolder::class.java.name, e)
            return null
        }
    }
}
