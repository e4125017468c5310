/*
 * Fetches economic calendar events for today and tomorrow and turns them into one display list per
 * day. requestData posts a JSON filter with session headers, and a non-empty reply is parsed into
 * Eco2Bean and handed to updateData. updateData sorts the days by date and builds each day's list
 * through buildDayItems, which uses daysBetween and formatDate to label the day as today or
 * tomorrow. It then replaces groupedData and notifies the callback. One yyyyMMdd formatter is
 * shared by parsing and formatting, and setCallback must run before a response arrives for that
 * response to be delivered.
 */
package app.welvinex

import app.config.DateFormatProvider
import app.config.DateFormats
import app.config.DateUtils2
import app.config.JsonUtils2
import app.config.ListUtils
import app.config.NumberUtils3
import app.config.ResourceUtils2
import app.ecodata.EcoDataCallback
import app.env.AppEnv
import app.http2.HttpCallbacks
import app.http2.HttpClient
import app.ids.StringRes2
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import okhttp3.Call
import windinfo.android.bussiness.home.ecocalendarview.bean.Eco2Bean
import windinfo.android.bussiness.home.ecocalendarview.bean.WelviNexBean
import windinfo.android.bussiness.home.ecocalendarview.bean.EcoContentType
import windinfo.android.bussiness.home.ecocalendarview.bean.EcoDateType
import windinfo.android.bussiness.home.ecocalendarview.bean.EcoReqBean

/**
 * 经济事件日历数据处理
 */
class WelviNexBusiness {
    val tag = "WelviNexBusiness"
    /**
     * Not referenced by any method here.
     */
    private val reportUrl = "/jcommodityweb/api/v2/eco/report"
    /**
     * Path appended to the base host chosen in requestData.
     */
    private val indexUrl = "/edbapi/eco/api/portal/listEcoIndex"

    /**
     * One inner list per day in ascending date order, each being a title followed by content
     * items; empty until the first non-empty response.
     */
    private var groupedData = ArrayList<ArrayList<WelviNexBean>>()

    /**
     * When null, updateData still stores the new groups but notifies no one.
     */
    private var callback: EcoDataCallback? = null
    fun setCallback(data: EcoDataCallback) {
        this.callback = data
    }

    /**
     * Shared by daysBetween for parsing and getTomorrowDate for formatting, so changing the
     * pattern changes both the request end date and the day comparison.
     */
    private val dateFormat = DateFormatProvider.getInstance().createSimpleDateFormat("yyyyMMdd")

    /**
     * 计算两个日期之间的天数差
     * @param fromDate 第一个日期
     * @param endDate 第二个日期
     * @return 左闭右开区间天数
     */
    fun daysBetween(fromDate: String, endDate: String): Int {
        // Stays 0 if either string fails to parse; buildDayItems then labels the day as today.
        var days = 0
        LogHelper.i(tag, "fromDate:"+fromDate+",endDate:"+endDate)
        //使用SimpleDateFormat定义日期格式并存储在Date类的对象中
        var date1: Date?
        var date2: Date?
        try {
            // Both strings are read as local midnights, so a day followed by the next day yields
            // 1, and the reverse order yields -1.
            date1 = dateFormat.parse(fromDate)
            date2 = dateFormat.parse(endDate)
            //Calendar是一个抽象类，使用getInstance()创建实现类的实例
            val fromCalendar = Calendar.getInstance()
            fromCalendar.time = date1
            val toCalendar = Calendar.getInstance()
            toCalendar.time = date2
            val dayCompare = toCalendar.timeInMillis - fromCalendar.timeInMillis
            LogHelper.i(tag, "dayCompare:${(dayCompare / (1000 * 3600 * 24)).toInt()}")
            // Division by 86,400,000 ms is rounded: one day apart gives 1, a 23- or 25-hour gap
            // also gives 1.
            days = Math.round((toCalendar.timeInMillis - fromCalendar.timeInMillis) / (24 * 3600 * 1000.0)).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return days
    }

    // 构建每一天的数据项组
    fun buildDayItems(contents: Eco2Bean.EcoDateBean): ArrayList<WelviNexBean>? {
        val items = ArrayList<WelviNexBean>()
        // An empty event list returns an empty list with no title item.
        if (ListUtils.isNotEmpty(contents.ecoIndexBeanList)) {
            val dataFormat = formatDate(contents.date)  //格式化日期
            val today = DateFormats.today("yyyyMMdd")  //根据当前时间差对比出今天还是明天
            // Only a result of exactly 1 counts as tomorrow; 0, negatives or 2 and above are all
            // labelled today.
            val days = daysBetween(today, dataFormat)
            LogHelper.i(tag, "date:" + dataFormat + ",today:" + today)
            val titleBean = WelviNexBean()
            titleBean.type = EcoContentType.TITLE
            //格式化title时间
            titleBean.dateForTitle = DateUtils2.convert(dataFormat,"yyyyMMdd", "MM-dd")
            titleBean.dayTypeDes =
                    if (days == 1) ResourceUtils2.getString(
                    StringRes2.eco_calendar_tomorrow)
                    else ResourceUtils2.getString(StringRes2.eco_calendar_today)
            titleBean.dayType = if (days == 1) EcoDateType.TOMORROW else EcoDateType.TODAY
            // The title takes the first slot, leaving room for three events.
            ListUtils.add(items, titleBean)
            for (i in 0 until contents.ecoIndexBeanList.size) {
                // 标题加内容最多4项
                if (ListUtils.size(items) == 4) {
                    break
                }
                val eventBean = ListUtils.get(contents.ecoIndexBeanList, i)
                // Events below two stars are skipped and do not use up a slot.
                if (NumberUtils3.toInt(eventBean.starLevel) < 2) {
                    continue
                }
                dateFormat.format(Date(contents.date)) //格式化eventBean时间
                val item = WelviNexBean()
                // The zone round trip leaves the instant unchanged, so this is the current epoch
                // millisecond.
                val now = Instant.now().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                // True only when the current time is strictly after the event's switch timestamp.
                item.isPublish =
                        //判断是否已经发布了数据
                        now > eventBean.afterSwitchTimestamp
                item.type = EcoContentType.CONTENT
                item.value = eventBean
                item.dateComplete = dataFormat
                item.dayTypeDes =
                    if (days == 1) ResourceUtils2.getString(
                        StringRes2.eco_calendar_tomorrow)
                    else ResourceUtils2.getString(StringRes2.eco_calendar_today)
                item.dayType = if (days == 1) EcoDateType.TOMORROW else EcoDateType.TODAY
                // Joins index code, English name, switch date and switch timestamp with hyphens to
                // identify the event.
                item.ecoOnlyTag = eventBean.edbIndexCode + "-" + eventBean.eventNameEN + "-" + eventBean.afterSwitchDate + "-" + eventBean.afterSwitchTimestamp
                ListUtils.add(items, item)
            }
        }
        return items
    }

    //格式化时间
    fun formatDate(timeStamp: Long): String {
        // Converts epoch milliseconds to a yyyyMMdd day in the device's default zone, so the same
        // instant can map to different days on devices set to different zones.
        val instant = Instant.ofEpochMilli(timeStamp)
        val zoneId = ZoneId.systemDefault()
        val dateTime = instant.atZone(zoneId)
        val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        return dateTime.format(formatter)
    }



    fun getTomorrowDate(): String? {
        // Adds one calendar day to the current moment, then formats it as yyyyMMdd for the request
        // end date.
        val calendar = Calendar.getInstance() // 获取当前日期和时间
        calendar.add(Calendar.DATE, 1) // 添加一天作为明天
        // 获取明天的日期和时间
        val tomorrow = calendar.time // 返回Date对象
        // 如果需要格式化为特定的字符串格式
        return dateFormat.format(tomorrow)
    }

    fun requestData() {
        val url: String
        // The test environment uses a fixed host, while other environments take the base host from
        // ServerConfig.
        if (AppEnv.env.isTestEnv()) {
            url = "https://test.eco-service.example" + indexUrl
            LogHelper.i(tag, "url test $url")
        } else {
            LogHelper.i(tag, "url main:" + ServerConfig.getInstance().getUrl(ServerConfig.mainUrlKey) + indexUrl)
            url = ServerConfig.getInstance().getUrl(ServerConfig.mainUrlKey) + indexUrl
        }
        val reqBean = EcoReqBean()
        reqBean.countries =
            arrayListOf(
                "中国",
                "美国",
                "日本",
                "欧盟",
                "德国",
                "英国",
                "法国"
            )
        reqBean.dataTypes = arrayListOf(1)
        // Requests star levels 3 and 2, which match the local filter in buildDayItems that keeps
        // two stars and above.
        reqBean.starLevel = arrayListOf(3, 2)
        // Date range runs from today through tomorrow, both as yyyyMMdd.
        reqBean.startDate = DateFormats.today("yyyyMMdd")
        reqBean.endDate = getTomorrowDate()
        val params = JsonUtils2.toJson(reqBean)
        LogHelper.i(tag,"okhttp post params:"+params)
        // The same session id is sent under two header names.
        HttpClient.post(url, params, mapOf("wind.sessionId" to SkyProcessor.getInstance().getSessionId(), "windsessionid" to SkyProcessor.getInstance().getSessionId()),
            object : HttpCallbacks.ResponseCallback<String> {
                override fun onResponse(response: String?) {
                    // A null or empty body, or one that parses to null, changes nothing and
                    // notifies no one.
                    if (!response.isNullOrEmpty()) {
                        LogHelper.i(tag,"okhttp response:"+response)
                        val ecoBean = JsonUtils2.fromJson(response,Eco2Bean::class.java)
                        if (ecoBean != null){
                            updateData(ecoBean)
                        }

                    }
                }

                override fun onFailure(call: Call?, e: Exception?) {
                    // Failures are only logged, so groupedData keeps its previous contents.
                    Logger.getInstance().writeLog("EcoComponent","request exception:"+e)
                }
            })
    }

    // 获取分组后的数据
    fun getGroupedData(): ArrayList<ArrayList<WelviNexBean>> {
        // Returns the stored list itself, so the caller shares it with this object.
        return groupedData
    }

    //更新数据
    fun updateData(ecoBean: Eco2Bean) {
        // Empty data keeps the previous groups and skips the callback.
        if (ListUtils.isNotEmpty(ecoBean.data)) {
            val groupedList = arrayListOf<ArrayList<WelviNexBean>>()
            var dayIndex = 0
            if (ecoBean.data.size > 1) {
                // Sorts in place by the day's epoch timestamp, so index 0 is the earliest day.
                ecoBean.data.sortBy { it ->
                    it.date
                }
            }
            for (contents in ecoBean.data) {
                // 为每天创建数据组
                val dayItems = buildDayItems(contents)
                ListUtils.add(groupedList, dayItems)
                dayIndex++
            }
            // Replaces the whole reference rather than mutating it, so a list obtained earlier
            // from getGroupedData keeps the old data.
            this.groupedData = groupedList
            if (callback != null){
                callback?.onDataLoaded(groupedList)
            }
        }
    }


}
