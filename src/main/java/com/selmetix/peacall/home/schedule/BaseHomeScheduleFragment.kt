/*
 * Drives a week-view calendar header for the home schedule and leaves loading and showing
 * schedules to subclasses through four abstract hooks. After the view is created, initViews binds
 * the calendar and date label, wires the week-change and day-select listeners, and calls initData.
 * initData fills the label for today, then fires onWeekLoaded, onDaySelected and
 * updateScheduleList for the current week and selected day. refresh repeats that sequence after
 * requestData and is throttled by lastRefreshTime unless forced. A broadcast receiver, live
 * between onViewCreated and onDestroyView, forces a refresh whenever the system time, date or time
 * zone changes.
 */
package com.selmetix.peacall.home.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.receiver.ReceiverCompat
import com.blankj.util.SizeUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.selmetix.lib.common.base.PeacallBaseFragment
import calendar.CalendarUtil
import app.config.DisplayUtils as DisplayUtil
import bm.Logger2 as Logger
import vo.IdRes
import middleware.MiddlewareResourceIds
import vo.ArrayRes as StringRes2

/**
 * 首页的日程日历
 * 1. 首屏展示只需加载周日程
 */
abstract class BaseHomeScheduleFragment: PeacallBaseFragment(), MiddlewareResourceIds{

    /** 日历 */
    lateinit var mCalendarView: CalendarView

    /** 当前日期 */
    lateinit var mTvCurrentDay: TextView

    /** 最近刷新时间, ms */
    private var lastRefreshTime = 0L

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated; both go through the host activity, so if
        // it is gone at either point that step is skipped.
        unregisterTimeReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        registerTimeReceiver()
    }

    fun initViews(v: View) {
        mCalendarView = v.findViewById(IdRes.calendar_view)
        mTvCurrentDay = v.findViewById(IdRes.current_day)
        val screenWidth = DisplayUtil.getScreenWidth(v.context)
        // The padding on each side is the gap between 532dp and the screen width, divided by 12 in
        // integer math; with 532dp = 1596px and a 1080px screen it is (1596 - 1080) / 12 = 43px,
        // and it turns negative on screens wider than 532dp.
        val paddingLeft = (SizeUtils.dp2px(532f) - screenWidth) / 12
        Logger.log("calendar padding: $paddingLeft")
        mCalendarView.setCalendarPaddingLeft(paddingLeft)
        mCalendarView.setCalendarPaddingRight(paddingLeft)
        mCalendarView.q()
        // A null or empty week is ignored; otherwise the first and last day strings bound the
        // range passed to onWeekLoaded.
        mCalendarView.setOnWeekChangeListener { calenders ->
            calenders ?: return@setOnWeekChangeListener
            if (calenders.isNotEmpty()) {
                val start = CalendarUtil.getDay(calenders[0])
                val to = CalendarUtil.getDay(calenders[calenders.size-1])
                onWeekLoaded(start, to, calenders)
            }
        }
        mCalendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar) {
            }

            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                Logger.log("Calendar: $calendar isClick $isClick week: ${calendar.week}")
                // Each selection, by tap or not, updates the label, hands the day string to the
                // subclass and then redraws the list.
                val dateText = formatDateText(calendar.month, calendar.day, calendar.week)
                mTvCurrentDay.text = dateText
                val day = CalendarUtil.getDay(calendar)
                onDaySelected(calendar, day)
                updateScheduleList()
            }
        })
        // initData needs both mCalendarView and mTvCurrentDay, which are assigned above.
        initData()
    }

    private fun initData() {
        // Stamping the time here means every load, including the first, starts the 20-second
        // window that refresh checks.
        lastRefreshTime = System.currentTimeMillis()
        val calendar = java.util.Calendar.getInstance()
        val year = calendar.get(java.util.Calendar.YEAR)
        // java.util.Calendar months are zero-based, so March reads 2 and becomes 3.
        val month = calendar.get(java.util.Calendar.MONTH) + 1
        val day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
        // Maps to the index used by formatDateText: Sunday falls through to 0 and Monday to
        // Saturday become 1 to 6, so a Wednesday gives 3.
        val weekDay = when (calendar.get(java.util.Calendar.DAY_OF_WEEK)) {
            java.util.Calendar.MONDAY -> 1
            java.util.Calendar.TUESDAY -> 2
            java.util.Calendar.WEDNESDAY -> 3
            java.util.Calendar.THURSDAY -> 4
            java.util.Calendar.FRIDAY -> 5
            java.util.Calendar.SATURDAY -> 6
            else -> 0
        }
        val curDayString = formatDateText(month, day, weekDay)
        mTvCurrentDay.text = curDayString

        val currentWeek = mCalendarView.currentWeekCalendars
        if (currentWeek != null && currentWeek.size > 0) {
            val start = CalendarUtil.getDay(currentWeek[0])
            val to = CalendarUtil.getDay(currentWeek[currentWeek.size - 1])
            onWeekLoaded(start, to, currentWeek)
        }
        val selectedCalendar = mCalendarView.selectedCalendar
        // The day comes from the calendar view's selection rather than from today's date.
        onDaySelected(selectedCalendar, CalendarUtil.getDay(mCalendarView.selectedCalendar))
        updateScheduleList()
    }

    fun getSelectedCalendar2(): Calendar = mCalendarView.selectedCalendar

    /**
     * 刷新日历与日程数据, 非强刷时 20 秒内不重复刷新
     * @param force 是否强刷
     */
    fun refresh(force: Boolean) {
        activity ?: return

        val curTime = System.currentTimeMillis()
        // Example: a last load at 100000 ms and a call at 115000 ms give 15000 < 20000, so it
        // returns; force skips this check.
        if (!force && curTime - lastRefreshTime < 20 * 1000) {
            return
        }
        // The order matters: data is requested first, the calendar returns to the current week,
        // and initData then reissues the week and day callbacks and resets the timer.
        requestData()
        mCalendarView.scrollToCurrent()
        mCalendarView.invalidate()
        initData()
    }

    /**
     * Produces zero-padded MM-dd plus two spaces and the week name when weekDay is 0 to 6; month
     * 3, day 7, weekDay 2 gives "03-07  " followed by entry 2 of the week array, while an
     * out-of-range weekDay yields just "03-07".
     */
    private fun formatDateText(month: Int, day: Int, weekDay: Int): String {
        val builder = StringBuilder()
        if (month < 10)
            builder.append(0)
        builder.append(month)
        builder.append("-")
        if (day < 10)
            builder.append(0)
        builder.append(day)
        val weekArrays = resources.getStringArray(StringRes2.full_week_string_array)
        if (weekDay in 0..6) {
            return builder.append("  ").append(weekArrays[weekDay]).toString()
        }
        return builder.toString()
    }

    /** 注册时区相关的广播接收 */
    private fun registerTimeReceiver() {
        val activity = activity ?: return
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
        }
        // Must be balanced by unregisterTimeReceiver; only time, date and time-zone changes are
        // listened for.
        ReceiverCompat.register(mReceiver, intentFilter, activity)
    }

    private fun unregisterTimeReceiver() {
        val activity = activity ?: return
        ReceiverCompat.unregister(mReceiver, activity)
    }

    /** 抽象接口, 请求日程数据 */
    abstract fun requestData()

    /** 日历变化监听 */
    abstract fun onWeekLoaded(start: String, to: String, calenders: List<Calendar>)

    private val mReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent or action ends here; each of the three matched actions forces a
            // refresh past the 20-second throttle.
            when (intent?.action ?: return) {
                Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_TIME_CHANGED, Intent.ACTION_DATE_CHANGED -> {
                    // 刷新时间
                    refresh(true)
                }
            }
        }
    }

    abstract fun onDaySelected(calendar: Calendar, day: String)

    abstract fun updateScheduleList()
}
