/*
 * Feeds the calendar callbacks of the base class into a ScheduleViewModel shared at activity scope
 * and shows the schedules for the selected day. Week changes request week data and, unless the
 * channel disables sync, sync around the week's middle day. Day selections, swipe-to-refresh and
 * tab reselection request the selected day's data. The view model's schedule map is observed, and
 * each update redraws the list and stops the refresh spinner. Every resume after the first reloads
 * both week and day after a short delay.
 */
package com.selmetix.peacall.home.schedule

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import channel.ChannelInfo
import com.blankj.util.SizeUtils
import com.haibin.calendarview.Calendar
import calendar.CalendarUtil
import vo.ColorRes
import vo.IdRes
import vo.LayoutRes
import vo.StringRes
import tracking.PageSource

/**
 * 首页的日程日历
 * 1. 首屏展示只需加载周日程
 */
class HomeScheduleCalendarFragment : BaseHomeScheduleFragment(), PageSource {

    private val viewModel by activityViewModels<ScheduleViewModel>()

    private val adapter by lazy { BottomOperateAdapter(this) }

    /**
     * Starts true so that the first onResume is skipped, because initData in onViewCreated has
     * already loaded data; later resumes reload.
     */
    private var skipResumeRefresh = true

    private val calendarSyncHelper by lazy { W3CScheduleSyncHelper() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.lib_home_fragment_schedule_calendar, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (skipResumeRefresh) {
            // 是否跳过 onResume() 首次刷新
            // 因为在 onViewCreated() 中已刷新
            skipResumeRefresh = false
            return
        }
        // 延迟做个刷新
        Handler(Looper.getMainLooper())
            .postDelayed({ loadSchedules() }, 500L)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // The sync helper is bound only when sync is allowed and an activity is attached;
        // onWeekLoaded checks the same flag before calling sync.
        if (!ChannelInfo.isScheduleSyncDisabled()) {
            activity?.let {
                calendarSyncHelper.bind(it)
            }
        }
        view?.findViewById<RecyclerView>(IdRes.schedules)?.let {
            // A 12dp blank footer leaves space below the last schedule.
            adapter.setFooterView(Space(v.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(12f))
            })
            adapter.setShowFooter(true)
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
        view?.findViewById<SwipeRefreshLayout>(IdRes.refresh_layout)?.setOnRefreshListener {
            // Pull to refresh reloads only the selected day, not the week; the observer below
            // clears the spinner.
            viewModel.loadDaySchedules(activity, CalendarUtil.getDay(getSelectedCalendar2()))
        }
        view?.findViewById<SwipeRefreshLayout>(IdRes.refresh_layout)?.setColorSchemeResources(ColorRes.peacall_common_red)
        v.findViewById<TextView>(IdRes.empty_text)?.setText(StringRes.home_schedule_empty)
        // Each change of the map redraws the list and ends any spinner started by pull to refresh
        // or tab reselection.
        viewModel.getScheduleMap().observe(viewLifecycleOwner) {
            updateScheduleList()
            view?.findViewById<SwipeRefreshLayout>(IdRes.refresh_layout)?.isRefreshing = false
        }
    }

    /** 拉取日程数据 */
    private fun loadSchedules() {
        val calendars = mCalendarView.currentWeekCalendars
        // With no current week, only the day load runs; otherwise the week range from first to
        // last day is requested first.
        if (calendars.isNullOrEmpty()) {
            // 不拉取
        } else {
            val startDate = CalendarUtil.getDay(calendars[0])
            val endDate = CalendarUtil.getDay(calendars[calendars.size - 1])
            viewModel.loadWeekSchedules(startDate, endDate)
        }
        viewModel.loadDaySchedules(activity, CalendarUtil.getDay(getSelectedCalendar2()))
    }

    override fun requestData() {
        viewModel.refresh()
    }

    override fun updateScheduleList() {
        val selectedCalendar = mCalendarView.selectedCalendar ?: return
        // Nothing changes when no day is selected or the map has no entry for that day string, so
        // the previous list stays on screen until data for the day arrives.
        val schedules = viewModel.getScheduleMap().value
            ?.get(CalendarUtil.getDay(selectedCalendar)) ?: return
        // A day with null or empty details shows the empty view and clears the adapter.
        if (schedules.scheduleDetails.isNullOrEmpty()) {
            view?.findViewById<RelativeLayout>(IdRes.empty)?.isVisible = true
            view?.findViewById<RecyclerView>(IdRes.schedules)?.isVisible = false
            adapter.setData(null)
        } else {
            view?.findViewById<RelativeLayout>(IdRes.empty)?.isVisible = false
            view?.findViewById<RecyclerView>(IdRes.schedules)?.isVisible = true
            adapter.setData(schedules.scheduleDetails)
        }
    }

    override fun onDaySelected(calendar: Calendar, day: String) {
        viewModel.loadDaySchedules(activity, day)
    }

    override fun onWeekLoaded(start: String, to: String, calenders: List<Calendar>) {
        viewModel.loadWeekSchedules(start, to)
        if (!ChannelInfo.isScheduleSyncDisabled() && calenders.isNotEmpty()) {
            // Uses the middle day of the list at index size / 2; for seven days that is index 3,
            // the fourth day.
            val syncCal = calenders[calenders.size / 2]
            calendarSyncHelper.sync(syncCal.timeInMillis)
        }
    }

    override fun getModuleName() = "3C-Schedule"

    override fun getPageName() = "MySchedule"

    override fun onTabReselected() {
        super.onTabReselected()
        view?.findViewById<RecyclerView>(IdRes.schedules)?.scrollToPosition(0)
        view?.findViewById<SwipeRefreshLayout>(IdRes.refresh_layout)?.let {
            // The guard stops a second load while one is already showing the spinner; the observer
            // turns the spinner off when the map updates.
            if (!it.isRefreshing) {
                it.isRefreshing = true
                loadSchedules()
            }
        }
    }
}
