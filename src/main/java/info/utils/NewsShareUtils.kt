/*
 * Builds the share payload for a news detail or a news-list item and supplies the weekday text
 * shown beside its time. Both builders use the live-column string as the title when the column is
 * the live column, when no short title exists, or when the full title starts with the short title;
 * otherwise they take a title from the model. The time is the info time with one leading "0"
 * removed plus the weekday from getWeekDay, and shareText puts time, title and a share suffix on
 * separate lines. Any failure is logged and null is returned instead of a payload.
 */
package info.utils

import android.text.TextUtils
import app.config.DateFormatProvider
import app.config.ResourceUtils2.getString
import com.selmetix.info.model.WindNewsListModel
import com.selmetix.info.model.WindNewsModel
import com.selmetix.log.log1.Logger
import com.milerix.android.dialog.LiveNewsShareHelper.ShareDataItem
import infolist.InfoItem
import res.StringIds
import java.text.ParseException
import java.util.Calendar
import java.util.Date

/**
 * 分享工具类
 */
internal object NewsShareUtils {

    fun buildNewsShareInfo(model: WindNewsModel, columnName: String = ""): ShareDataItem? {
        try {
            val shareItem =
                ShareDataItem()
            // For example, newsTitle "ABC" with short title "AB" gives the live string. A null
            // newsTitle with a non-null short title also gives the live string, because null !=
            // false is true.
            val shareTitle =
                if (isLiveColumn(columnName) || model.newsShortTitle == null || (model.newsTitle
                        ?.startsWith(model.newsShortTitle!!) != false)
                ) {
                    getString(StringIds.week_finance_live)
                } else {
                    model.newsTitle
                }
            shareItem.title = shareTitle
            // Content uses the same startsWith test in reverse. Here a null newsTitle selects
            // infoWebContent, because null == true is false.
            val shareContent =
                if (isLiveColumn(columnName) || (model.newsShortTitle != null && (model.newsTitle
                        ?.startsWith(model.newsShortTitle!!) == true))
                ) {
                    model.newsTitle
                } else {
                    model.infoWebContent
                }
            shareItem.content = shareContent
            var infoTime = model.infoTime
            if (infoTime == null) {
                infoTime = ""
            }
            // removePrefix drops at most one leading "0" character. An unparsable time gives an
            // empty weekday, so the text ends with a space.
            shareItem.time = infoTime.removePrefix("0") + " " + getWeekDay(infoTime)
            // This uses the local infoTime, so a null time appears as an empty string.
            shareItem.shareText = "${infoTime}\n${model.infoTitle}\n" + getString(
                    StringIds.share_by_wind
                )
            return shareItem
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.utils.NewsShareUtils", e)
        }
        return null
    }

    fun buildNewsListShareInfo(model: InfoItem, columnName: String = ""): ShareDataItem? {
        try {
            val shareItem =
                ShareDataItem()
            val shareTitle =
                if (model !is WindNewsListModel || isLiveColumn(columnName) || model.newsShortTitle == null || model.newsTitle
                        ?.startsWith(model.newsShortTitle!!) != false
                ) {
                    getString(StringIds.week_finance_live)
                } else {
                    model.newsShortTitle
                }
            shareItem.title = shareTitle
            var infoTime = model.infoTime
            if (infoTime == null) {
                infoTime = ""
            }
            shareItem.time = infoTime.removePrefix("0") + " " + getWeekDay(infoTime)
            shareItem.content = model.infoTitle
            // Only non-empty small image URLs are kept; a null pics list gives an empty list.
            val pictureUrl =
                model.pics?.map {
                    if (TextUtils.isEmpty(it.smallUrl)) null else it.smallUrl
                }?.filterNotNull() ?: emptyList()
            shareItem.pictures = pictureUrl
            shareItem.shareText =
                "${infoTime}\n${model.infoTitle}\n" + getString(
                    StringIds.share_by_wind
                )
            return shareItem
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.utils.NewsShareUtils", e)
        }
        return null
    }

    /**
     * Parses with the "yyyy-MM-dd HH:mm:ss" pattern. Text that does not parse, including an empty
     * string, returns an empty string, while an unexpected error returns null.
     */
    fun getWeekDay(time: String): String? {
        try {
            var weekDay = ""
            val sdf = DateFormatProvider.getInstance().getDateFormat("yyyy-MM-dd HH:mm:ss")
            var date: Date? = null
            val calendar = Calendar.getInstance()
            try {
                date = sdf.parse(time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            if (date == null) {
                return ""
            }
            calendar.time = date
            // Calendar.getInstance uses the default time zone, which decides the weekday; each
            // weekday maps to its localized string resource.
            when (calendar[Calendar.DAY_OF_WEEK]) {
                Calendar.MONDAY -> weekDay = getString(StringIds.week_monday)
                Calendar.TUESDAY -> weekDay = getString(StringIds.week_tuesday)
                Calendar.WEDNESDAY -> weekDay =
                    getString(StringIds.week_wednesday)
                Calendar.THURSDAY -> weekDay = getString(StringIds.week_thursday)
                Calendar.FRIDAY -> weekDay = getString(StringIds.week_friday)
                Calendar.SATURDAY -> weekDay = getString(StringIds.week_saturday)
                Calendar.SUNDAY -> weekDay = getString(StringIds.week_sunday)
            }
            return weekDay
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.utils.NewsShareUtils", e)
        }
        return null
    }

    /**
     * 是 直播栏目
     */
    fun isLiveColumn(column: String?): Boolean {
        return try {
            // Compares with the localized live-column name, so the result depends on the current
            // language resources.
            column == getString(StringIds.news_model_live)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.utils.NewsShareUtils", e)
            false
        }
    }
}
