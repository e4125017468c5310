/*
 * Runs the economic-calendar screen, which combines a calendar widget, an expandable schedule
 * list, a scrolling news headline strip and a filter bar. Selecting a day, picking a date,
 * applying a filter or returning from a region screen all lead to requests on ScheduleRepository
 * for a date range built by requestRange. The repository is built with the main-looper handler,
 * and messages reaching that handler are sent by code to the apply methods. Those methods rebuild
 * schedulesByType from schedulesByDate, countryReminders and selectedDate, then push it into the
 * adapter. onCreate sets selectedDate to today before initViews, and keeps firstCreate true until
 * initViews ends, so the first request covers the whole current month.
 */
package windinfo.android.bussiness.iwind.discover.calendar.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.selmetix.base.config.appelt.AppeltActivity
import com.selmetix.base.config.news.NewsTitleModel
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.business.requestMod.SkyNewsListRequestModel
import com.selmetix.sky.listener.ISkyDataListenerEx
import com.selmetix.util.AppLanguageUtils
import com.selmetix.eagle.useraction.UserActionTracker
import com.milerix.android.BalanceSheetStringIds
import com.milerix.android.SkyNews
import com.milerix.android.model.SkyNewsResponse
import com.milerix.android.util.XmlAssist
import page.PageEventCenter
import app.ids.ColorIds
import app.ids.DrawableRes2
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.StyleIds
import app.ids.ViewIds
import skydata.SkyResult
import app.config.DateUtils2
import app.config.DateUtils3
import app.config.ListUtils
import app.config.ResourceUtils2
import data.eco.EcoResponse
import data.eco.ScheduleRepository
import calendar.CalendarUtil
import app.event.EventNames
import globalnav.GlobalNavState
import navigator.ChatNavigator
import locator.ServiceLocator
import command.CastCommand
import theme.ThemeHelper
import ui.filterview.WConfigFilter
import ui.filterview.view.CommonFilterView
import ui.wui.datepick.WUIDatePickView
import ui.wui.weight.viewflipper.MyViewFlipper
import windinfo.android.bussiness.home.header.HotSearchViewFlipper
import windinfo.android.bussiness.iwind.discover.calendar.adapter.ScheduleAdapter
import windinfo.android.bussiness.iwind.discover.calendar.view.StickyHeaderExpandableListView
import windinfo.android.bussiness.iwind.discover.calendar.vo.ScheduleModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlin.math.abs

/**
 * Registered under this route path so the screen can be opened by path rather than by class
 * reference.
 */
@Route(path = "/windinfo/FinanceCalendar")
class CalendarActivity : AppeltActivity(), View.OnClickListener, CalendarView.OnCalendarSelectListener,
    CalendarView.OnMonthChangeListener {
    /**
     * Taken from the "countryCode" intent extra. While it is non-empty, the adapter is told to
     * select that country and mergeReminders puts that country's entry first. The two scroll
     * handlers clear it after scrolling once.
     */
    private var countryCode: String? = null
    /**
     * Created on the first tap of the date area and reused after that; setNeedLimit(false) is
     * applied only at creation.
     */
    private var datePicker: WUIDatePickView? = null
    /**
     * Start point of the current touch on the calendar layout, recorded on ACTION_DOWN and
     * compared against each ACTION_MOVE.
     */
    private var touchStartY = 0f
    private var touchStartX = 0f
    /**
     * True from ACTION_DOWN until the gesture either toggles the layout once, turns out to be
     * horizontal, or ends.
     */
    private var dragging = false
    private lateinit var calendarView: CalendarView
    private lateinit var calendarLayout: CalendarLayout
    /**
     * Cleared the first time marked days are applied.
     */
    private var firstLoad = true
    private val logTag: String = CalendarActivity::class.java.simpleName
    /**
     * Set only by the date picker's callback so that selectDate also scrolls the calendar widget
     * to the picked day. Selections made on the widget itself leave it false, so they do not
     * scroll again.
     */
    private var pendingDateJump = false
    private var yearMonthView: TextView? = null
    private var backToCurrentView: TextView? = null
    private var selectedCountView: TextView? = null
    private var dateView: View? = null
    private var flipper: ViewFlipper? = null
    private var filterView: CommonFilterView? = null
    private var groupTitleView: TextView? = null
    private var scheduleList: StickyHeaderExpandableListView? = null
    /**
     * Bounds of the last requested range as yyyy-MM-dd strings. They stay null until requestRange
     * runs, and the filter callback and onActivityResult reuse them.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Read together with firstCreate in requestRange to choose between a week range and a
     * whole-month range.
     */
    private var weekMode = true
    private var expandButton: ImageButton? = null
    private var emptyView: TextView? = null
    /**
     * Stays true while onCreate runs initViews, so the initial requestRange(today) asks for the
     * month. It is cleared afterwards, so later selections ask for a week.
     */
    private var firstCreate = true
    private val today: Date = DateUtils3.getInstance().today()
    /**
     * Today's date as yyyy-MM-dd, captured when the activity is constructed. onCreate copies it
     * into selectedDate.
     */
    private val todayText: String = DateUtils3.getInstance().format("yyyy-MM-dd")
    /**
     * Maps a TYPE_* key to the list shown for that group. The whole map goes to the adapter, and
     * expandAllGroups uses its size as the number of groups to expand.
     */
    private val schedulesByType: MutableMap<Int, List<ScheduleModel?>?> = HashMap()
    /**
     * All schedule items of the requested range, keyed by yyyy-MM-dd. Each key with a non-null
     * list becomes a marked day in refreshMarkedDays.
     */
    private var schedulesByDate: MutableMap<String, List<ScheduleModel?>?> = HashMap()
    /**
     * Reminder items keyed by yyyy-MM-dd, replaced in full by each reminders message.
     */
    private var countryReminders: Map<String, List<ScheduleModel?>?> = HashMap()
    /**
     * The day whose items are shown, as yyyy-MM-dd. Every apply method looks up the maps with this
     * key, so it must be set before replies are handled.
     */
    private var selectedDate: String = ""
    /**
     * Rebuilt in place by applyMarkedDays from the list that refreshMarkedDays posts.
     */
    private val markedDays: MutableList<CalendarDay?> = ArrayList<CalendarDay?>()
    /**
     * Comma-separated filter values sent with every reminders request. The filter callback
     * replaces each one, and a missing key becomes an empty string.
     */
    private var countryFilter: String = "CHN,JPN,EMU,GBR,USA"
    private var eventFilter: String = "0,1,2,3,4"
    private var importanceFilter: String = "1,2,3"
    /**
     * Vertical travel in touch pixels needed before a drag toggles the calendar. A 60 px move down
     * with 10 px sideways expands it; a 40 px move does nothing yet.
     */
    private val swipeThreshold = 50
    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        try {
            LogHelper.d("Cosmos address", "===" + ServerConfig.getInstance().getAddress("Cosmos"))

            // The listener consumes every touch on the date area but opens the picker only on
            // ACTION_UP. A tap therefore opens it once, preset to selectedDate.
            dateView = this.findViewById<View?>(ViewIds.date_view)?.apply {
                setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        showDatePicker(selectedDate)
                    }
                    // Returning true keeps later events of the gesture, including ACTION_UP,
                    // coming to this view.
                    true
                }
            }


            scheduleList = (this.findViewById<View?>(ViewIds.schedule_list) as StickyHeaderExpandableListView?)?.apply {
                setAdapter(mAdapter)
                // Consuming every group click means tapping a header cannot collapse its group.
                setOnGroupClickListener { _, _, _, _ -> true }
            }

            expandButton = this.findViewById<View?>(ViewIds.btn_expand) as ImageButton?
            expandButton?.let {
                it.setOnClickListener {
                    try {
                        // Toggles the calendar between its expanded and shrunk forms and switches
                        // the button icon to match the new state.
                        if (calendarLayout.isExpand()) {
                            calendarLayout.shrink()
                            expandButton?.setImageResource(DrawableRes2.ic_cal_expand)
                        } else {
                            calendarLayout.expand()
                            expandButton?.setImageResource(DrawableRes2.ic_cal_shrink)
                        }
                    } catch (t: Throwable) {
                        Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
                    }
                }
            }

            // Shows the month being viewed: "yyyy年MM月" when the app language is Chinese, otherwise
            // yyyy-MM.
            yearMonthView = dateView?.findViewById<View?>(ViewIds.cur_year) as TextView?

            yearMonthView?.text = if (AppLanguageUtils.isChinese()) {
                DateUtils3.getInstance().format("yyyy年MM月")

            } else {
                DateUtils3.getInstance().format("yyyy-MM")

            }

            backToCurrentView = this.findViewById<View?>(ViewIds.tv_back_current) as TextView?

            backToCurrentView?.let {
                // Scrolls the widget back to today and resets the month label to the current
                // month. This handler makes no data request of its own.
                it.setOnClickListener {
                    try {
                        calendarView.scrollToCurrent()
                        yearMonthView?.text = if (AppLanguageUtils.isChinese()) {
                            DateUtils3.getInstance().format("yyyy年MM月")
                        } else {
                            DateUtils3.getInstance().format("yyyy-MM")
                        }
                    } catch (t: Throwable) {
                        Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
                    }
                }
            }

            emptyView = this.findViewById<View?>(ViewIds.empty_view) as TextView?

            flipper = this.findViewById<View?>(ViewIds.flipper) as ViewFlipper?

            setNavigationTitle(ResourceUtils2.getString(StringRes2.find_calendar_tab))


            //初始化日历
            initCalendarView()

            //初始化消息轮播图
            this.loadNews()

            //初始化筛选条件
            this.initFilter()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Presets the picker to the given yyyy-MM-dd date, or to now if parsing returns null, then
     * shows it. A parse failure is logged and the picker still opens.
     */
    private fun showDatePicker(date: String?) {
        try {
            if (datePicker == null) {
                datePicker = WUIDatePickView(this, true)
                datePicker!!.setNeedLimit(false)
            }

            try {
                val cal = Calendar.getInstance()

                val calendarDate: Date? =
                    DateUtils3.getInstance().parse(date, "yyyy-MM-dd")

                if (calendarDate != null) {
                    cal.time = calendarDate
                }
                // Calendar months are zero-based, so 1 is added before the month is passed to the
                // picker; for example, index 2 is sent as 3.
                datePicker?.setDate(cal[Calendar.YEAR], cal[Calendar.MONTH] + 1, cal[Calendar.DATE])
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(CalendarActivity::class.java.name, e)
            }

            // The callback is set again on each call. It receives the picked day as yyyyMMdd,
            // flags the jump and routes the day through selectDate, which both loads data and
            // scrolls.
            datePicker?.setOnDateSelectListener { selected ->
                try {
                    pendingDateJump = true
                    val justDate: Date? = DateUtils3.getInstance().parse(selected, "yyyyMMdd")

                    justDate?.let { selectDate(it) }
                } catch (t: Throwable) {
                    Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
                }
            }

            datePicker?.showView()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Always updates the month label for the given date. It requests a new range and rewrites the
     * group title only when the day differs from selectedDate. Re-picking the current day
     * therefore only relabels the month and, when pendingDateJump is set, scrolls to it.
     */
    private fun selectDate(date: Date) {
        try {
            val strDate = DateUtils2.format(date, "yyyy-MM-dd")

            yearMonthView?.text = if (AppLanguageUtils.isChinese()) {
                DateUtils2.format(date, "yyyy年MM月")

            } else {
                DateUtils2.format(date, "yyyy-MM")

            }

            //判断是否是同一天
            // 不是同一天才切换数据
            if (strDate != selectedDate) {
                // requestRange runs before selectedDate changes. Replies that arrive later as
                // handler messages are applied after this call returns, so they read the new day.
                requestRange(date)
                // 更新标题栏选中日期
                selectedDate = strDate
                var dateString = ""
                // Re-parses the new yyyy-MM-dd value so it can be shown as "yyyy年MM月dd日" inside
                // the title template.
                val format = SimpleDateFormat("yyyy-MM-dd")
                val d: Date? = format.parse(selectedDate)
                if (d != null) {
                    dateString = SimpleDateFormat("yyyy年MM月dd日").format(d)
                }
                groupTitleView?.text = String.format(
                    GlobalNavState.econCalendarTitle,
                    dateString
                )
            }

            // The widget months are one-based here as well, hence the +1 on Calendar's zero-based
            // month. The flag is reset so later widget selections do not scroll.
            if (pendingDateJump == true) {
                val cal = Calendar.getInstance()
                cal.time = date
                calendarView.scrollToCalendar(
                    cal[Calendar.YEAR],
                    cal[Calendar.MONTH] + 1,
                    cal[Calendar.DATE]
                )
                pendingDateJump = false
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Out-of-range selections on the widget are ignored.
     */
    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {}

    /**
     * Turns every date key whose list is non-null into a CalendarDay. Empty lists still count, and
     * a date that fails to parse is logged and skipped. The result goes to applyMarkedDays through
     * the handler.
     */
    private fun refreshMarkedDays() {
        try {

            val days: MutableList<CalendarDay?> = ArrayList<CalendarDay?>()
            for (date in schedulesByDate.keys) {
                if (schedulesByDate[date]== null) {
                    continue
                }

                try {
                    ListUtils.add<CalendarDay?>(
                        days,
                        CalendarDay.from(DateUtils3.getInstance().parse(date, "yyyy-MM-dd"))
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                    Logger.getInstance().saveThrowableLog(CalendarActivity::class.java.name, e)
                }
            }


            // MSG_MARKED_DAYS_RESPONSE routes this message to applyMarkedDays. Because it is
            // queued rather than called directly, markedDays changes only after the current
            // message has finished.
            val message: Message = handler!!.obtainMessage(MSG_MARKED_DAYS_RESPONSE, days)


            handler!!.sendMessage(message)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Binds the headline strip. dataList holds the titles in the same order as listData, so the
     * clicked position indexes straight into listData.
     */
    fun bindNewsFlipper(listData: List<NewsTitleModel>, dataList: ArrayList<String?>) {
        try {
            val hotSearchFlipper = this.findViewById<HotSearchViewFlipper>(ViewIds.hotSearchFlipper)

            hotSearchFlipper.setOnItemClickListener(object : MyViewFlipper.ItemClickListener {
                override fun onItemClick(v: View?, position: Int) {
                    try {
                       // A tap opens a single-item list built from the tapped headline, carrying
                       // its id and title and with sourcetype set to 1.
                       val news: NewsTitleModel = listData.get(position)

                        val newsList: MutableList<NewsTitleModel> = ArrayList<NewsTitleModel>()
                        val newsTitleModel = NewsTitleModel()
                        newsTitleModel.newsId = news.newsId
                        newsTitleModel.sourcetype = 1
                        newsTitleModel.title = news.title
                        ListUtils.add<NewsTitleModel>(newsList, newsTitleModel)
                        ServiceLocator.get(ChatNavigator::class.java).jumpInfoActivity("01", newsList, "", 0)
                    } catch (t: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.iwind.discover.calendar.activity.CalendarActivity\$bindNewsData\$1\$1",
                            t
                        )
                    }
                }
            })

            hotSearchFlipper.setDrawableEnd(ContextCompat.getDrawable(this, DrawableRes2.ic_msg_expand))

            hotSearchFlipper.setData(dataList)

            // Headlines rotate every 3000 ms.
            hotSearchFlipper.setFlipInterval(3000)

            hotSearchFlipper.setEllipsizeStyle(TextUtils.TruncateAt.END)

            hotSearchFlipper.setMTextSize(14f)

            // White text on the black style, black text otherwise.
            hotSearchFlipper.setMColor(if (CommonValue.styleType === CommonValue.StyleType.STYLE_BLACK) ColorIds.white else ColorIds.black)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Shows the empty view only when the adapter has exactly one group and that group has no
     * children. For example, one group with 0 items shows the empty view, while two groups show
     * the list even if both are empty.
     */
    private fun updateEmptyState() {
        try {
            if (mAdapter!!.getGroupCount() == 1 && mAdapter!!.getChildrenCount(0) == 0) {
                scheduleList?.setVisibility(View.GONE)
                emptyView?.setVisibility(View.VISIBLE)
            } else {
                scheduleList?.setVisibility(View.VISIBLE)
                emptyView?.setVisibility(View.GONE)
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Combines reminders that share CountryCN into one entry, joining both description fields with
     * commas. For example, [A:"x", A:"y", B:"z"] becomes A:"x,y" and B:"z". The entry for
     * countryCode comes first, and the rest follow in HashMap order. A null input yields null.
     */
    private fun mergeReminders(whcList: List<ScheduleModel?>?): List<ScheduleModel?>? {
        if (whcList == null) return null

        try {
            val mergedList: MutableList<ScheduleModel?> = ArrayList<ScheduleModel?>()
            val countryMap: MutableMap<String?, ScheduleModel?> = HashMap<String?, ScheduleModel?>()
            val size = whcList.size
            for (i in 0..<size) {
                // The first model seen for a country is kept and its descriptions are extended in
                // place, so that object from the input list is changed.
                if (countryMap.containsKey(whcList[i]!!.CountryCN)) {
                    val model = countryMap.get(whcList[i]!!.CountryCN)!!
                    model.Description = model.Description + "," + whcList[i]!!.Description
                    model.DescriptionEn =
                        model.DescriptionEn + "," + whcList[i]!!.DescriptionEn
                    countryMap.put(whcList[i]!!.CountryCN, model)
                } else {
                    // A null element throws at the !! above; the throw is caught below and the
                    // method returns null.
                    countryMap.put(whcList[i]!!.CountryCN, whcList[i])
                }
            }


            // The preferred country is added ahead of the others only when it is set and present
            // among the reminders.
            if (!TextUtils.isEmpty(countryCode) && countryMap.containsKey(
                    countryCode
                )
            ) {
                ListUtils.add<ScheduleModel?>(mergedList, countryMap.get(countryCode))
            }


            // Adds every other country; the preferred one is skipped so it is not listed twice.
            for (item in countryMap.entries) {
                val ccn: String? = item.key
                val model: ScheduleModel? = item.value
                if (!TextUtils.isEmpty(countryCode) && countryCode == ccn) {
                    continue
                }
                ListUtils.add<ScheduleModel?>(mergedList, model)
            }
            return mergedList
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
        return null
    }

    private fun expandAllGroups() {
        try {
            val size = schedulesByType.size
            // Expands group indices 0 through size-1, treating each entry of schedulesByType as
            // one adapter group.
            for (i in 0..<size) {
                scheduleList!!.expandGroup(i)
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Built on first use, which is initViews' setAdapter call. If construction throws, this is
     * null, and every later mAdapter!! throws inside its caller's try block and is logged.
     */
    private val mAdapter: ScheduleAdapter? by lazy {
        try {
            val scheduleAdapter = ScheduleAdapter(this)
            scheduleAdapter.setVisibilityListener { isVisible ->
                try {
                    // The adapter reports a value; 0 shows the empty view and any other value
                    // hides it.
                    emptyView?.setVisibility(if (isVisible == 0) View.VISIBLE else View.GONE)
                } catch (t: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.iwind.discover.calendar.activity.CalendarActivity\$mAdapter\$2",
                        t
                    )
                }
            }
            scheduleAdapter
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.iwind.discover.calendar.activity.CalendarActivity\$mAdapter\$2",
                t
            )
            null
        }
    }

    /**
     * Handles every selection made on the widget, whether clicked or not. It requests the range
     * around the chosen day, rebuilds selectedDate from the widget's one-based fields and updates
     * the group title. For example, month 3 and day 7 are written as "-03-07".
     */
    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
        try {
            calendar?.let {
                try {
                    // requestRange runs before selectedDate is reassigned; replies that come back
                    // as handler messages are applied after this callback and see the new value.
                    requestRange(CalendarUtil.toDate(it)!!)
                    selectedDate = String.format(
                        "%d-%02d-%02d",
                        it.year,
                        it.month,
                        it.day
                    )
                    var dateString: String = ""
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    val d: Date? = format.parse(selectedDate)
                    if (d != null) {
                        dateString = SimpleDateFormat("yyyy年MM月dd日").format(d)
                    }
                    groupTitleView?.text = String.format(
                        GlobalNavState.econCalendarTitle,
                        dateString
                    )
                } catch (t: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        CalendarActivity::class.java.name,
                        t
                    )
                }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Runs on the main looper and sends each reply to its apply method by message code. After any
     * message, including codes it does not know, every group is expanded again. It returns true
     * when handling succeeded and false when it threw.
     */
    private val handler: Handler? by lazy {
        try {
            Handler(
                Looper.getMainLooper(),
                object : Handler.Callback {
                    override fun handleMessage(msg: Message): Boolean {
                        try {
                            when (msg.what) {
                                MSG_DATE_SCHEDULES_RESPONSE -> applyDateSchedules(msg)

                                MSG_DAY_SCHEDULES_RESPONSE -> applyDailySchedules(msg)

                                MSG_REMINDERS_RESPONSE -> applyReminders(msg)
                                MSG_MARKED_DAYS_RESPONSE -> applyMarkedDays(msg)
                                MSG_SELECT_SCHEDULE -> selectCountryPosition(msg)
                                MSG_NOTIFY_SELECTION -> refreshAdapterSelection(msg)
                            }
                            expandAllGroups()
                        } catch (t: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "windinfo.android.bussiness.iwind.discover.calendar.activity.CalendarActivity\$mHandler\$2",
                                t
                            )
                            return false
                        }
                        return true
                    }
                }
            )
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.iwind.discover.calendar.activity.CalendarActivity\$mHandler\$2",
                t
            )
            null
        }
    }

    private val service: ScheduleRepository? by lazy {
        try {
            // Built lazily with this handler and the activity, on the first requestRange call.
            ScheduleRepository(handler, this)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.iwind.discover.calendar.activity.CalendarActivity\$service\$2",
                t
            )
            null
        }
    }


    private fun applyMarkedDays(msg: Message) {
        try {
            markedDays.clear()
            // Replaces the marked-day list in place instead of assigning a new list, so the field
            // keeps the same list object.
            ListUtils.addAll<CalendarDay?>(markedDays, msg.obj as List<CalendarDay>)
            if (firstLoad) {
                firstLoad = false
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(
                CalendarActivity::class.java.name,
                t
            )
        }
    }

    /**
     * Takes the message map as the new schedulesByDate. Items for selectedDate that have a
     * non-empty EDBCode are sorted by BeginTime and stored under TYPE_WEEKLY_ECO. For example, 5
     * items of which 2 have an empty code leave 3 sorted entries. The adapter is then refreshed.
     */
    private fun applyDailySchedules(msg: Message) {
        try {
            schedulesByDate = msg.obj as MutableMap<String, List<ScheduleModel?>?>
            val singleDayData: MutableList<ScheduleModel?> = ArrayList<ScheduleModel?>()

            val dayItems: List<ScheduleModel?>? = schedulesByDate[selectedDate]

            if (dayItems == null || dayItems.size == 0) {
                schedulesByType.remove(TYPE_SINGLE_DAY)
            } else {
                for (m in dayItems) {
                    // EDBCode is read without a null check, so every item for the day must carry a
                    // non-null code.
                    if (m!!.EDBCode.length == 0) {
                        continue
                    }
                    ListUtils.add<ScheduleModel?>(singleDayData, m)
                }
            }

            java.util.Collections.sort<ScheduleModel?>(singleDayData, Comparator { o1: ScheduleModel?, o2: ScheduleModel? ->
                compareByBeginTime(
                    o1,
                    o2
                )
            })

            // Assigned even when the day has no items, so the group then exists as an empty list.
            schedulesByType[TYPE_WEEKLY_ECO] = singleDayData
            mAdapter!!.updateSchedules(schedulesByType, selectedDate)
            mAdapter!!.notifyDataSetChanged()
            updateEmptyState()


            // One second later, MSG_SELECT_SCHEDULE tries to scroll the list to the preferred
            // country's section.
            handler?.sendEmptyMessageDelayed(MSG_SELECT_SCHEDULE, 1000L)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(
                CalendarActivity::class.java.name,
                t
            )
        }
    }

    /**
     * Copies the message map into schedulesByDate and queues a rebuild of the marked days. It then
     * splits selectedDate's items by EDBCode: items with a code are sorted and stored under
     * TYPE_WEEKLY_ECO, and items without one go under TYPE_MONTHLY_ECO. For example, 3 items with
     * 1 lacking a code give 2 and 1 entries.
     */
    private fun applyDateSchedules(msg: Message) {
        try {
            schedulesByDate.clear()
            // Clear followed by putAll keeps the same map object. If applyDailySchedules last
            // assigned the message's own map here, that map is the one overwritten.
            schedulesByDate.putAll(msg.obj as Map<String, List<ScheduleModel?>?>)
            // Only posts the marked days. They are applied after this message finishes, and
            // expandAllGroups runs again at that point.
            refreshMarkedDays()

            val dayItems: List<ScheduleModel?>? = schedulesByDate[selectedDate]

            val weekEcoData: MutableList<ScheduleModel?> = ArrayList<ScheduleModel?>()
            val monthEcoData: MutableList<ScheduleModel?> = ArrayList<ScheduleModel?>()
            if (dayItems == null || dayItems.size == 0) {
                schedulesByType[TYPE_WEEKLY_ECO] = ArrayList<ScheduleModel?>()
                schedulesByType.remove(TYPE_MONTHLY_ECO)
            } else {
                for (i in dayItems.indices) {
                    val item = dayItems[i]
                    if (item!!.EDBCode.length == 0) {
                        ListUtils.add<ScheduleModel?>(weekEcoData, dayItems[i])
                    } else {
                        ListUtils.add<ScheduleModel?>(monthEcoData, dayItems[i])
                    }
                }

                // With no coded items the weekly group becomes an empty list. Otherwise it is
                // sorted, stored, and the full map is handed to the repository's cache together
                // with selectedDate.
                if (monthEcoData.size == 0) {
                    schedulesByType[TYPE_WEEKLY_ECO] = ArrayList<ScheduleModel?>()
                } else {
                    java.util.Collections.sort<ScheduleModel?>(monthEcoData, Comparator { o1: ScheduleModel?, o2: ScheduleModel? ->
                        compareByBeginTimeAlt(
                            o1,
                            o2
                        )
                    })
                    schedulesByType[TYPE_WEEKLY_ECO] = monthEcoData
                    service?.cacheDateSchedules(schedulesByDate, selectedDate)
                }

                // The TYPE_MONTHLY_ECO group exists only while at least one item without a code is
                // present.
                if (weekEcoData.size == 0) {
                    schedulesByType.remove(TYPE_MONTHLY_ECO)
                } else {
                    schedulesByType[TYPE_MONTHLY_ECO] = weekEcoData
                }
            }
            mAdapter!!.updateSchedules(schedulesByType, selectedDate)
           LogHelper.d("财经日历", "更新经济数据数据=$selectedDate")
            mAdapter!!.notifyDataSetChanged()
            updateEmptyState()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(
                CalendarActivity::class.java.name,
                t
            )
        }
    }

    /**
     * When a preferred country is still pending and the list sits at or before position 0, selects
     * flat position weekly-list size + 1, so 4 items give position 5. countryCode is then cleared
     * so this happens only once. With an empty weekly list the code is kept, and a later message
     * can try again.
     */
    private fun selectCountryPosition(msg: Message) {
        try {
            LogHelper.d(
                "devuser", "countryCode:" + countryCode + " scheduleListVew.getSelectedItemPosition()=" + scheduleList!!.getSelectedItemPosition()
            )

            if (!TextUtils.isEmpty(countryCode) && scheduleList!!.getSelectedItemPosition() <= 0) {
                val favorItems = schedulesByType[TYPE_WEEKLY_ECO]
                if (favorItems != null && favorItems.size > 0) {
                    scheduleList!!.setSelection(favorItems.size + 1)
                    countryCode = null
                }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Same one-time scroll to the preferred country as selectCountryPosition, but it notifies the
     * adapter first so the positions reflect the latest data.
     */
    private fun refreshAdapterSelection(msg: Message) {
        try {
            mAdapter!!.notifyDataSetChanged()
            LogHelper.d(
                "devuser", "countryCode:" + countryCode + " scheduleListVew.getSelectedItemPosition()=" + scheduleList!!.getSelectedItemPosition()
            )
            if (!TextUtils.isEmpty(countryCode) && scheduleList!!.getSelectedItemPosition() <= 0) {
                val favorItems = schedulesByType[TYPE_WEEKLY_ECO]
                if (favorItems != null && !favorItems.isEmpty()) {
                    scheduleList!!.setSelection(favorItems.size + 1)
                    countryCode = null
                }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Replaces countryReminders and stores the selected day's reminders, merged by country, under
     * TYPE_DAILY_FAVOR. The group is removed when that day has none.
     */
    private fun applyReminders(msg: Message) {
        try {
            countryReminders = msg.obj as Map<String, List<ScheduleModel?>?>

            var countryItems: List<ScheduleModel?>? = ArrayList<ScheduleModel?>()
            if (countryReminders[selectedDate] == null || ListUtils.isEmpty(countryReminders[selectedDate])) {
                schedulesByType.remove(TYPE_DAILY_FAVOR)
            } else {
                countryItems = mergeReminders(countryReminders[selectedDate])
                if (countryItems != null) {
                    // When merging fails and returns null, the group keeps whatever list it held
                    // before.
                    schedulesByType[TYPE_DAILY_FAVOR] = countryItems
                }
            }


            if (!TextUtils.isEmpty(countryCode)) {
                // The adapter receives the preferred country before it receives the new data and
                // redraws.
                mAdapter!!.selectCountry(countryCode!!)
            }
            mAdapter!!.updateSchedules(schedulesByType, selectedDate)
            LogHelper.d("财经日历", "更新休市提醒数据=$selectedDate")
            mAdapter!!.notifyDataSetChanged()
            updateEmptyState()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Enables the base activity's three-finger gesture; the gesture itself is handled in
     * onThreeFingerSliding.
     */
    override fun isSupportThreeFingerSliding(): Boolean {
        return true
    }

    /**
     * 加载消息数据
     */
    private fun loadNews() {
        try {
            val requestParam = SkyNewsListRequestModel()
            // Asks for the first page of at most 3 news items, using the given condition string.
            requestParam.condition = "v2003:ON061111;"
            requestParam.pagesize = "3"
            requestParam.pageno = "1"
            requestParam.onlyImportance = false
            requestParam.referType = BalanceSheetStringIds.newsReferType
            requestParam.isWindCode = true
            requestParam.isNewslive = true
            // On success, titles are parsed and collected in list order, and binding happens in a
            // Runnable passed to post. A null parse result leaves the strip unbound. Errors are
            // only logged with their code and serial number.
            SkyNews.requestNewsList(requestParam, object : ISkyDataListenerEx {
                override fun OnSkyCallback(data: SkyResult?) {
                    try {
                        val newsTitleModelList: List<NewsTitleModel>? = this@CalendarActivity.parseNewsTitles(data)
                        val dataList: ArrayList<String?> = ArrayList<String?>()
                        if (newsTitleModelList != null) {
                            for (m in newsTitleModelList) {
                                ListUtils.add<String?>(dataList, m.title)
                            }
                            post(Runnable {
                                try {
                                    this@CalendarActivity.bindNewsFlipper(newsTitleModelList, dataList)
                                } catch (t: Throwable) {
                                    Logger.getInstance()
                                        .tryCatchLog(
                                            "windinfo.android.bussiness.iwind.discover.calendar.activity.CalendarActivity\$initMessageFlipView\$1",
                                            t
                                        )
                                }
                            })
                        }
                    } catch (t: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.iwind.discover.calendar.activity.CalendarActivity\$initMessageFlipView\$1",
                            t
                        )
                    }
                }

                override fun OnSkyError(code: Int, serialNum: Int) {
                    try {
                        LogHelper.e(
                            logTag, String.format(
                                "code=%s, serialNum=%s", code, serialNum
                            )
                        )
                    } catch (t: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.iwind.discover.calendar.activity.CalendarActivity\$initMessageFlipView\$1",
                            t
                        )
                    }
                }
            })
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Attaches selection and month listeners, installs vertical-swipe handling on the calendar
     * layout and issues the first data request.
     */
    private fun initCalendarView() {
        try {
            calendarView = findViewById(ViewIds.calendar_view)
            calendarLayout = findViewById(ViewIds.calendar_layout)
            calendarView.setOnCalendarSelectListener(this)
            calendarView.setOnMonthChangeListener(this)
            // ACTION_DOWN records the start and returns true so the following events arrive. A
            // mostly vertical move beyond swipeThreshold expands on a downward drag and shrinks on
            // an upward one. Moves within the threshold keep tracking. A mostly horizontal move
            // stops tracking and returns false for the rest of the gesture.
            calendarLayout.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchStartY = event.y
                        touchStartX = event.x
                        dragging = true

                        // 请求父 View 不拦截
                        v.parent.requestDisallowInterceptTouchEvent(true)

                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (dragging) {
                            val diffY = event.y - touchStartY
                            val diffX = event.x - touchStartX

                            // 判断是否为竖直滑动
                            if (abs(diffY) > abs(diffX)) {
                                if (abs(
                                        diffY
                                    ) > swipeThreshold
                                ) {
                                    try {
                                        if (diffY > 0) {
                                            // 向下滑动 → 展开
                                            if (!calendarLayout.isExpand()) {
                                                calendarLayout.expand()
                                            }
                                        } else {
                                            // 向上滑动 → 收起
                                            if (calendarLayout.isExpand()) {
                                                calendarLayout.shrink()
                                            }
                                        }
                                    } catch (t: Throwable) {
                                        Logger.getInstance().tryCatchLog(
                                            CalendarActivity::class.java.name,
                                            t
                                        )
                                        return@setOnTouchListener false
                                    }
                                    dragging = false // 防止一次滑动触发多次
                                }
                                true
                            } else {
                                // 横向滑动不处理
                                dragging = false
                                false
                            }
                        } else {
                            false
                        }
                    }

                    // Ending or cancelling the gesture stops tracking and lets the parent
                    // intercept touches again.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        dragging = false
                        // 恢复父 View 的拦截行为
                        v.parent.requestDisallowInterceptTouchEvent(false)
                        false
                    }

                    else -> false
                }
            }


            // firstCreate is still true at this point, so this first request covers today's whole
            // month.
            requestRange(today)

            // Sets a fixed function id for this screen on the base activity.
            setFunctionId("922300040039")
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Sets the group title from selectedDate, binds the filter view to a JSON config asset, and
     * registers a callback that stores the chosen values and re-requests reminders for the current
     * range.
     */
    private fun initFilter() {
        try {
            filterView = findViewById<View?>(ViewIds.filter_view) as CommonFilterView?

            groupTitleView = findViewById<View?>(ViewIds.group_title) as TextView?

            var dateString: String = ""
            val format = SimpleDateFormat("yyyy-MM-dd")
            val d: Date? = format.parse(selectedDate)
            if (d != null) {
                dateString = SimpleDateFormat("yyyy年MM月dd日").format(d)
            }
            groupTitleView?.text = String.format(
                GlobalNavState.econCalendarTitle,
                dateString
            )

            filterView?.let { view ->
                val wConfigFilter = WConfigFilter()
                wConfigFilter.bindView("eco_filter_config.json", view)
                // Only the reminders are requested again. The schedules and marked days for the
                // range stay as they are.
                filterView?.addSelectedCallback {
                    countryFilter = it["country"]?.value ?: ""
                    eventFilter = it["event"]?.value ?: ""
                    importanceFilter = it["importance"]?.value ?: ""

                    service?.requestReminders(
                        startDate, endDate, countryFilter, eventFilter, importanceFilter
                    )
                }
            }

        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Runs only when the result carries a "refresh" extra equal to "EconomyRegionActivity" and a
     * range has already been requested. It reloads reminders and daily schedules for that same
     * range; marked days are not requested again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (data != null && data.extras != null && data.extras!!.getString("refresh") != null && data.extras!!
                    .getString("refresh") == "EconomyRegionActivity"
            ) {
                if (this.startDate != null && this.endDate != null) {
                    service?.requestReminders(
                        this.startDate!!,
                        this.endDate!!,
                        countryFilter,
                        eventFilter,
                        importanceFilter
                    )

                    val startDate: String? = this.startDate

                    val endDate: String? = this.endDate

                    startDate?.let {
                        endDate?.let {
                            service?.requestDailySchedules(
                                startDate,
                                endDate
                            )
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * The page event center may consume the back action for this page; only when it does not does
     * the default back handling run.
     */
    override fun onBack() {
        try {
            if (!PageEventCenter.getInstance().interceptBack(EventNames.enterCalendarWeek, this)) {
                super.onBack()
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Redraws the list from the current in-memory state without making a new request, and records
     * a type-switch event.
     */
    override fun onClick(view: View?) {
        try {
            mAdapter!!.updateSchedules(schedulesByType, selectedDate)
            mAdapter!!.notifyDataSetChanged()
            updateEmptyState()

            UserActionTracker.track(EventNames.scheduleTypeSwitch)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * The theme is applied before super.onCreate and setContentView so views inflate with it.
     * selectedDate is set before initViews because the first request and the title read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            ThemeHelper.applyTheme(this, StyleIds.AppTheme_black, StyleIds.AppTheme_white)

            super<AppeltActivity>.onCreate(savedInstanceState)

            setContentView(LayoutRes2.calendar_main)
            selectedDate = todayText

            initViews()

            // countryCode is read after initViews. Replies to the first request that come through
            // the handler are applied after onCreate returns, so they still see the code.
            countryCode = getIntent().getStringExtra("countryCode")

            // From here on requestRange asks for week ranges.
            firstCreate = false

            UserActionTracker.track(EventNames.enterCalendarWeek)
            PageEventCenter.getInstance().onPageEnter(EventNames.enterCalendarWeek)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    override fun onDestroy() {
        try {
            super<AppeltActivity>.onDestroy()
            // Drops every pending message, including the delayed MSG_SELECT_SCHEDULE, so no apply
            // method runs after destruction.
            handler?.removeCallbacksAndMessages(null)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Only relabels the month; no data request is made. For example, year Y and month 3 give
     * "Y年03月" in Chinese and "Y-03" otherwise.
     */
    override fun onMonthChange(year: Int, month: Int) {
        try {
            this.yearMonthView?.let {
                it.text = if (AppLanguageUtils.isChinese()) {
                    String.format("%s年%02d月", year, month)
                } else {
                    String.format("%s-%02d", year, month)
                }
            }


        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Counts the selected children across every navigation item except the "All" item. The count
     * stays -1 when the map is empty or when every counted child is selected. For example,
     * children [selected, selected] and [selected, unselected] give 3.
     */
    override fun onResume() {
        try {
            super<AppeltActivity>.onResume()

            val map = GlobalNavState.childrenByItem
            var totalCount = -1

            if (!map.isEmpty()) {
                totalCount = 0
                var isAllSelected = true
                for (p in map.keys) {
                    // && binds tighter than ||, so this reads as (Chinese and title is 全部) or
                    // (English and titleEn is "All").
                    if (AppLanguageUtils.isChinese() && p.title == "全部" || AppLanguageUtils.isEnglish() && p.titleEn == "All") {
                        continue
                    }

                    val children = map[p]
                    if (children == null || children.isEmpty()) {
                        continue
                    }

                    for (i in children) {
                        if (i.selected) {
                            ++totalCount
                        } else {
                            isAllSelected = false
                        }
                    }
                }
                if (isAllSelected) {
                    totalCount = -1
                }
            }

            if (AppLanguageUtils.isChinese()) {
                this.selectedCountView?.let {
                    // Shows the count, or 全部 when the count is -1.
                    it.text = String.format("已选%s", if (totalCount != -1) totalCount else "全部")
                }
            } else {
                if (totalCount == -1) {
                    this.selectedCountView?.let {
                        it.text = "All have been selected"
                    }

                    // English text: -1 gives "All have been selected", 1 gives "1 option", and any
                    // other count, including 0, gives "N options".
                    return
                }

                this.selectedCountView?.let {
                    it.text = if (totalCount == 1) String.format("%s option", totalCount) else String.format(
                        "%s options",
                        totalCount
                    )
                }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    override fun onThreeFingerSliding() {
        try {
            super<AppeltActivity>.onThreeFingerSliding()
            // Runs a fixed command string after the base handling.
            CastCommand.execute("cmdid=165,path='ExecuteCmd(CMDID=7002)'")
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    /**
     * Reads the first result item as a news response, decodes its bytes as UTF-8 XML and returns
     * the parsed headline list. Null input, a failed cast or a parse failure all give null.
     */
    private fun parseNewsTitles(data: SkyResult?): List<NewsTitleModel>? {
        if (data != null) {
            try {
                val response = data.items[0] as SkyNewsResponse
                val xml = String(response.a_bytes, Charsets.UTF_8)
                try {
                    return XmlAssist.parseNewsList(xml, null).newsTitleModelList
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.getInstance().saveThrowableLog(CalendarActivity::class.java.name, e)
                    return null
                }
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
            }
        }
        return null
    }

    /**
     * Computes the range for the given day, stores it in startDate and endDate, and makes three
     * requests: reminders with the current filters, daily schedules, and marked days. After
     * creation the range is the seven days from CalendarUtil.getWeekDates, indices 0 to 6; during
     * creation it is the whole month.
     */
    private fun requestRange(currentDate: Date) {
        try {
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTime(currentDate)

            if (this.weekMode && !this.firstCreate) {
                // 根据选择的日期计算该周的开始日期和结束日期
                val weekDates: Array<String?> = CalendarUtil.getWeekDates(currentDate)!!
                startDate = weekDates[0]
                endDate = weekDates[6]
            } else {
                // 使用月份的初始值设置开始日期为月份的第一天
                calendar.add(Calendar.MONTH, 0) // 确保是取当前月
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                startDate = DateUtils2.format(calendar.getTime(), "yyyy-MM-dd")

                // 将日历对象设置为下一个月的第0天，从而获取当前月的最后一天
                calendar.add(Calendar.MONTH, 1)
                // For example, a day in month 3 gives start Y-03-01. Adding a month moves to month
                // 4, and day 0 rolls back to the last day of month 3, so the end is Y-03-31.
                calendar.set(Calendar.DAY_OF_MONTH, 0)
                endDate = DateUtils2.format(calendar.getTime(), "yyyy-MM-dd")
                endDate = DateUtils2.format(calendar.getTime(), "yyyy-MM-dd")
            }
            LogHelper.d(
                this.logTag,
                "====请求数据，获取区间=" + this.startDate + " ~ " + this.endDate
            )




            val startDate: String? = this.startDate

            val endDate: String? = this.endDate

            startDate?.let {
                endDate?.let {
                    service?.let {
                        // Nothing is requested when either bound is null or the repository could
                        // not be created.
                        it.requestReminders(this.startDate!!, this.endDate!!, countryFilter, eventFilter, importanceFilter)
                        it.requestDailySchedules(this.startDate!!, this.endDate!!)
                        it.requestMarkedDays()
                    }
                }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(CalendarActivity::class.java.name, t)
        }
    }

    companion object {
        @JvmField
        var sharedConfig: EcoResponse? = null

        /**
         * The handler dispatches on these codes.
         */
        private const val MSG_DATE_SCHEDULES_RESPONSE = 3
        private const val MSG_REMINDERS_RESPONSE = 4
        private const val MSG_DAY_SCHEDULES_RESPONSE = 31
        private const val MSG_NOTIFY_SELECTION = 41
        private const val MSG_MARKED_DAYS_RESPONSE = 959
        private const val MSG_SELECT_SCHEDULE = 1000

        /**
         * Keys for schedulesByType, each naming one list group handed to the adapter.
         */
        private const val TYPE_WEEKLY_ECO = 3
        private const val TYPE_DAILY_FAVOR = 4
        private const val TYPE_MONTHLY_ECO = 5
        private const val TYPE_SINGLE_DAY = 31

        /**
         * Sorts null models first, items with an empty or null BeginTime last, and the rest by
         * plain string comparison. "09:30" sorts before "10:00", but "9:30" sorts after "10:00"
         * because '9' > '1'.
         */
        private fun compareByBeginTime(o1: ScheduleModel?, o2: ScheduleModel?): Int {
            if (o1 == null && o2 == null) return 0
            if (o1 == null) return -1
            if (o2 == null) return 1

            val b1 = o1.BeginTime ?: ""
            val b2 = o2.BeginTime ?: ""

            if (b1.length == 0 && b2.length == 0) return 0
            if (b1.length == 0) return 1
            if (b2.length == 0) return -1

            return b1.compareTo(b2)
        }

        /**
         * Applies the same ordering rules as compareByBeginTime; applyDateSchedules uses this one.
         */
        private fun compareByBeginTimeAlt(o1: ScheduleModel?, o2: ScheduleModel?): Int {
            if (o1 == null && o2 == null) return 0
            if (o1 == null) return -1
            if (o2 == null) return 1

            val b1 = o1.BeginTime ?: ""
            val b2 = o2.BeginTime ?: ""

            if (b1.length == 0 && b2.length == 0) return 0
            if (b1.length == 0) return 1
            if (b2.length == 0) return -1

            return b1.compareTo(b2)
        }
    }
}
