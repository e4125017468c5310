/*
 * Builds the two filter configurations used on the F9 screen: a type filter with fixed category
 * codes, and a set of date-range presets. The date presets get their endpoints from
 * getDateStringByMonthOffset, which falls back to the current date if the month calculation throws
 * an Exception, and to null on any other Throwable. Instances come from the companion factory, and
 * all methods return null instead of throwing.
 */
package wind.android.f9.util

import com.selmetix.log.log1.Logger

import res.R

import app.config.DateUtils2
import app.config.DateUtils3
import app.config.ResourceUtils2

import ui.view.datepopview.DateOptionModel
import ui.view.morefilterpopview.FilterModel
import ui.view.morefilterpopview.OptionModel

internal class F9FilterConfig {
    /**
     * 日期组件按月偏移
     */
    fun getDateStringByMonthOffset(month: Int): String? {
        // Two layers of catching: an Exception from getMonthDiff is logged and replaced by the
        // current date, while any other Throwable is logged by the outer block and gives null.
        try {
            return try {
                // The offset is passed straight to getMonthDiff along with an ISO-style date-time
                // pattern; createDateOptions passes 0 for range ends and -1, -3, -6, -12 or -24
                // for range starts.
                val xDate = DateUtils2.getMonthDiff("yyyy-MM-dd'T'HH:mm:ss'Z'", month)
                xDate
            } catch (e: Exception) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(F9FilterConfig::class.java.name, e);
                DateUtils2.getCurrentDate()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F9FilterConfig", e)
            return null
        }
    }

    /**
     * F9中的筛选组件配置
     */
    fun createFilterModel(): FilterModel? {
        try {
            val data = mutableListOf<OptionModel<String>>()
            // The first option has an empty value and three true flags, unlike every later option,
            // which has only a label and a numeric code string.
            data.add(OptionModel(ResourceUtils2.getString(R.string.all_kinds), "", true, true, true))
            data.add(OptionModel(ResourceUtils2.getString(R.string.major_matters), "259008000"))
            data.add(OptionModel(ResourceUtils2.getString(R.string.production_and_operation), "259001000"))
            data.add(OptionModel(ResourceUtils2.getString(R.string.industry_status), "259002000"))
            data.add(OptionModel(ResourceUtils2.getString(R.string.equity), "259007000"))
            data.add(OptionModel(ResourceUtils2.getString(R.string.management), "259006000"))
            data.add(OptionModel(ResourceUtils2.getString(R.string.ma), "259004000"))
            data.add(OptionModel(ResourceUtils2.getString(R.string.margin_financing), "259003000"))
            data.add(OptionModel(ResourceUtils2.getString(R.string.human_resource), "259005000"))
            data.add(OptionModel(ResourceUtils2.getString(R.string.other), "259009000"))
            data.add(OptionModel(ResourceUtils2.getString(R.string.ipo_road_show), "259010000"))
            data.add(OptionModel(ResourceUtils2.getString(R.string.refinance), "259011000"))
            data.add(OptionModel(ResourceUtils2.getString(R.string.major_events), "259012000"))
            data.add(OptionModel(ResourceUtils2.getString(R.string.performance_meeting_description), "259013000"))
            data.add(OptionModel(ResourceUtils2.getString(R.string.e_interview), "259016000"))
            data.add(OptionModel(ResourceUtils2.getString(R.string.other_road_show), "259017000"))

            // The whole option list goes into one FilterModel titled with the all_type string,
            // plus a true flag.
            return FilterModel(ResourceUtils2.getString(R.string.all_type), data, true)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F9FilterConfig", e)
            return null
        }
    }

    /**
     * F9中的日期组件配置
     */
    fun createDateOptions(): MutableList<DateOptionModel>? {
        try {
            val data = mutableListOf<DateOptionModel>()
            // Each fixed preset pairs a start that is N months back with an end at offset 0, and
            // both use the same pattern. If the helper returns null, the nullable array simply
            // holds null at that position.
            data.add(DateOptionModel(ResourceUtils2.getString(R.string.in_one_month), arrayOf<String?>(getDateStringByMonthOffset(-1), getDateStringByMonthOffset(0))))
            data.add(DateOptionModel(ResourceUtils2.getString(R.string.in_three_month), arrayOf<String?>(getDateStringByMonthOffset(-3), getDateStringByMonthOffset(0))))
            data.add(DateOptionModel(ResourceUtils2.getString(R.string.in_six_month), arrayOf<String?>(getDateStringByMonthOffset(-6), getDateStringByMonthOffset(0))))
            data.add(DateOptionModel(ResourceUtils2.getString(R.string.in_one_year), arrayOf<String?>(getDateStringByMonthOffset(-12), getDateStringByMonthOffset(0))))


            // The custom preset starts 24 months back in the ISO-style pattern, but its end comes
            // from DateUtils3 in yyyyMMdd form, so its two ends use different formats; it also
            // passes an extra true flag.
            data.add(DateOptionModel(ResourceUtils2.getString(R.string.custom),
                    arrayOf<String?>(getDateStringByMonthOffset(-24),
                            DateUtils3.getInstance().getTimeEx("yyyyMMdd")), true))
            return data
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F9FilterConfig", e)
            return null
        }
    }

    /**
     * The factory builds a fresh instance on each call and returns null only if construction
     * throws.
     */
    companion object F9FilterConfigFactory {
        /**
         * @return F9FilterConfig 实例
         */
        fun create(): F9FilterConfig? {
            try {
                return F9FilterConfig()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.f9.util.F9FilterConfig\$Companion", e)
                return null
            }
        }
    }
}
