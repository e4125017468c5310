/*
 * Shows a week calendar, a label for the chosen day, and that day's schedule items, all fed from a
 * schedule map held by an activity-scoped ScheduleViewModel. onViewCreated binds the views, sets
 * up the calendar, observes the map, loads the current week and day through initData, and
 * registers a time-change receiver that onDestroyView removes. Selecting a day, changing week or a
 * new map value leads to week loads or a rebuild of the item list in renderSchedules. Resume and
 * time broadcasts both go through refreshIfStale, which reloads and jumps back to today. Tapping
 * an item opens a live, meeting or survey screen through LiveRouter.
 */
package com.selmetix.peacall.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import bm.Logger2;

import calendar.CalendarUtil;

import app.config.DisplayUtils;

import com.blankj.util.SizeUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.selmetix.peacall.home.schedule.ScheduleViewModel;
import com.selmetix.peacall.home.schedule.api.data.ScheduleItem;
import com.selmetix.peacall.home.schedule.api.data.SchedulesDetailsData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vo.ArrayRes;
import vo.ColorRes;
import vo.DrawableRes;
import vo.IdRes;
import vo.LayoutRes;
import vo.StringRes;

import router.LiveRouter;

import app.receiver.ReceiverCompat;

@Deprecated
public class HomeFragmentSchedule extends BaseHomeFragment implements View.OnClickListener {

    public CalendarView calendarView;
    public TextView currentDayView;
    public ViewGroup scheduleContainer;

    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this view and is shared with
     * anything else scoped to the same activity.
     */
    public ScheduleViewModel scheduleViewModel;

    /**
     * Wall-clock millis of the last initData run; refreshIfStale compares against it to throttle
     * reloads.
     */
    public long lastRefreshTime;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        calendarView = (CalendarView) findView(view, IdRes.calendar_view);
        currentDayView = (TextView) findView(view, IdRes.current_day);
        scheduleContainer = (ViewGroup) findView(view, IdRes.schedule_container);
        setupCalendar();
        // Created after setupCalendar but before the observer and initData, which both read it.
        scheduleViewModel = new ViewModelProvider(getActivity()).get(ScheduleViewModel.class);
        scheduleViewModel.getScheduleMap().observe(getViewLifecycleOwner(), this::onSchedulesChanged);
        initData();
        registerTimeReceiver();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfStale();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.lib_home_fragment_schedule, container, false);
    }

    @Override
    public void onClick(View v) {
        // The tag is the ScheduleItem stored by createScheduleItemView; views without one are
        // ignored.
        ScheduleItem item = (ScheduleItem) v.getTag();
        if (item == null) return;
        if ("LIVE".equals(item.type)) {
            LiveRouter.getInstance().getLiveService().goLiveRoom(getActivity(), item.relationId);
        } else if ("MEETING".equals(item.type)) {
            // Meeting state 1 opens the not-yet-started detail, 2 joins, 3 opens the finished
            // detail; any other state does nothing.
            switch (item.state) {
                case 1:
                    LiveRouter.getInstance().getMeetingService().goUnStartedMeetingDetail(getActivity(), item.relationId);
                    break;
                case 2:
                    LiveRouter.getInstance().getMeetingService().joinMeetingById(getActivity(), item.relationId);
                    break;
                case 3:
                    LiveRouter.getInstance().getMeetingService().goFinishedMeetingDetail(getActivity(), item.relationId);
                    break;
                default:
                    break;
            }
        } else if ("SURVEY".equals(item.type)) {
            LiveRouter.getInstance().getLiveService().goResearchActivityDetail(getActivity(), item.relationId);
        }

    }

    public final String formatDateLabel(int month, int day, int week) {
        // Pads month and day to two digits, e.g. month 3, day 7 gives "03-07".
        String label = (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
        String[] weeks = getResources().getStringArray(ArrayRes.full_week_string_array);
        // week is 0 for Sunday through 6 for Saturday, matching initData's mapping; outside that
        // range the label has no weekday, otherwise week 2 gives "03-07" plus two spaces and the
        // weekday name at index 2.
        if (week < 0 || week > 6) return label;
        label += "  " + weeks[week];
        return label;
    }

    public final void setupCalendar() {
        int calendarItemWidth = DisplayUtils.getScreenWidth(getContext());
        // Padding shares the gap between 448dp and the screen width over 12 parts: at 3x density
        // 448dp is 1344px, so a 1080px screen gives 264 and a padding of 22px. A screen wider than
        // 448dp makes the padding negative.
        int useWidth = SizeUtils.dp2px(448) - calendarItemWidth;
        int padding = useWidth / 12;
        Logger2.log(("calendar padding: " + padding));
        calendarView.setCalendarPaddingLeft(padding);
        calendarView.setCalendarPaddingRight(padding);
        calendarView.setSelectedColor(
                ContextCompat.getColor(getContext(), ColorRes.peacall_common_red), ContextCompat.getColor(getContext(), ColorRes.white),
                0);
        calendarView.p();

        calendarView.setOnWeekChangeListener(weekCalendars -> onWeekChanged(weekCalendars));
        calendarView.setOnCalendarSelectListener(
                new CalendarView.OnCalendarSelectListener() {
                    @Override public void onCalendarOutOfRange(Calendar calendar) {

                    }

                    @Override public void onCalendarSelect(Calendar calendar, boolean isClick) {
                        Logger2.log("Calendar: " + calendar.toString() + " isClick " + isClick + " week: " + calendar.getWeek());
                        String dayLabel = formatDateLabel(calendar.getMonth(), calendar.getDay(), calendar.getWeek());
                        currentDayView.setText(dayLabel);
                        // Rendering right after the load uses whatever the map holds now; later
                        // map changes reach renderSchedules through onSchedulesChanged.
                        scheduleViewModel.loadDaySchedules(getActivity(), CalendarUtil.getDay(calendar));
                        renderSchedules();
                    }
                }
        );
    }

    private void initData() {
        // Resetting the timestamp here means every full reload, including the one from
        // refreshIfStale, restarts the 20-second window.
        lastRefreshTime = System.currentTimeMillis();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int year = calendar.get(java.util.Calendar.YEAR);
        int month = calendar.get(java.util.Calendar.MONTH) + 1;
        int day = calendar.get(java.util.Calendar.DATE);
        int week = 0;
        int weekDay = calendar.get(java.util.Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday); this shifts it to 0 to 6 for
        // formatDateLabel.
        switch (weekDay) {
            case java.util.Calendar.SUNDAY: week = 0; break;
            case java.util.Calendar.MONDAY: week = 1; break;
            case java.util.Calendar.TUESDAY: week = 2; break;
            case java.util.Calendar.WEDNESDAY: week = 3; break;
            case java.util.Calendar.THURSDAY: week = 4; break;
            case java.util.Calendar.FRIDAY: week = 5; break;
            case java.util.Calendar.SATURDAY: week = 6; break;
        }
        String dayLabel = formatDateLabel(month, day, week);
        currentDayView.setText(dayLabel);
        // Only a non-empty week list gives a first and last day for the range load; the day load
        // below runs either way.
        List<Calendar> weekCalendars = calendarView.getCurrentWeekCalendars();
        if (weekCalendars != null && weekCalendars.size() > 0) {
            String weekFirstDay = CalendarUtil.getDay(weekCalendars.get(0));
            String weekLastDay = CalendarUtil.getDay(weekCalendars.get(weekCalendars.size() - 1));
            scheduleViewModel.loadWeekSchedules(weekFirstDay, weekLastDay);
        }
        scheduleViewModel.loadDaySchedules(getActivity(), CalendarUtil.getDay(calendarView.getSelectedCalendar()));
        renderSchedules();

    }

    /**
     * Loads the whole visible week, from its first to its last calendar entry, whenever the
     * calendar pages to another week.
     */
    public final void onWeekChanged(List<Calendar> weekCalendars) {
        if (weekCalendars != null && weekCalendars.size() > 0) {
            String weekFirstDay = CalendarUtil.getDay(weekCalendars.get(0));
            String weekLastDay = CalendarUtil.getDay(weekCalendars.get(weekCalendars.size() - 1));
            scheduleViewModel.loadWeekSchedules(weekFirstDay, weekLastDay);
        }
    }

    public final void onSchedulesChanged(Map<String, SchedulesDetailsData> allSchedules) {
        renderSchedules();
    }

    private void renderSchedules() {
        // Clearing first keeps repeated calls from stacking rows; on any early return below the
        // container stays empty.
        scheduleContainer.removeAllViews();
        if (getActivity() == null) return;
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        Map<String, SchedulesDetailsData> allSchedules = scheduleViewModel.getScheduleMap().getValue();
        if (allSchedules == null) return;
        Calendar selectedCalendar = calendarView.getSelectedCalendar();
        if (selectedCalendar == null) return;
        SchedulesDetailsData schedulesDetailsData = allSchedules.get(CalendarUtil.getDay(selectedCalendar));
        // A day missing from the map leaves the list blank, while a day present with no items gets
        // the empty view.
        if (schedulesDetailsData == null)  return;
        List<ScheduleItem> scheduleDetails = schedulesDetailsData.scheduleDetails;
        if (scheduleDetails == null || scheduleDetails.size() == 0) {
            scheduleContainer.addView(createEmptyView(layoutInflater, scheduleContainer));
            return;
        }
        List<ScheduleItem> finishedItems = new ArrayList<>();
        List<ScheduleItem> unFinishedItems = new ArrayList<>();
        for (ScheduleItem item : scheduleDetails) {
            // States 1 and 2 are the not-started and joinable states seen in onClick; everything
            // else counts as finished and is drawn greyed above them.
            if (item.state == 1 || item.state == 2) {
                unFinishedItems.add(item);
            } else {
                finishedItems.add(item);
            }
        }
        for (ScheduleItem item : finishedItems) {
            View v = createScheduleItemView(item, true, layoutInflater, scheduleContainer);
            scheduleContainer.addView(v);
        }
        // The divider appears only when both groups have items, so a day of one kind has no
        // separator.
        if (finishedItems.size() > 0 && unFinishedItems.size() > 0) {
            View v = createDividerView(layoutInflater, scheduleContainer);
            scheduleContainer.addView(v);
        }
        for (ScheduleItem item : unFinishedItems) {
            View v = createScheduleItemView(item, false, layoutInflater, scheduleContainer);
            scheduleContainer.addView(v);
        }
    }


    public final View createScheduleItemView(
            ScheduleItem item,
            boolean expired,
            LayoutInflater layoutInflater,
            ViewGroup container
    ) {
        View view = layoutInflater.inflate(LayoutRes.lib_home_item_schedule, container, false);
        TextView time = (TextView) view.findViewById(IdRes.time);
        time.setText(item.time);
        // The expired flag picks the grey colour for both time and title.
        time.setTextColor(
                ContextCompat.getColor(getActivity(), expired ? ColorRes.color_99 : ColorRes.color_33)
        );
        TextView content = (TextView) view.findViewById(IdRes.content);
        content.setText(item.title);
        content.setTextColor(
                ContextCompat.getColor(getActivity(), expired ? ColorRes.color_99 : ColorRes.color_33)
        );
        TextView tag = (TextView) view.findViewById(IdRes.white_list_tag);
        View divider = view.findViewById(IdRes.divider);
        // Each type colours the side divider differently; for types other than these three the tag
        // keeps the visibility it has in the inflated layout.
        if ("LIVE".equals(item.type)) {
            divider.setBackgroundResource(ColorRes.peacall_common_red);
            // The white-list tag shows only for invited live items.
            tag.setVisibility(item.isInvite ? View.VISIBLE : View.GONE);
            tag.setBackgroundResource(expired ? DrawableRes.lib_home_schedule_white_tag_expire : DrawableRes.lib_home_schedule_white_tag);
            tag.setTextColor(expired ? 0xFFFEA9A9 : 0xFFFC5252);
            tag.setText(StringRes.home_schedule_live_white_list_tag);
        } else if ("MEETING".equals(item.type)) {
            divider.setBackgroundResource(ColorRes.lib_home_schedule_blue);
            tag.setVisibility(View.GONE);
        } else if ("SURVEY".equals(item.type)) {
            divider.setBackgroundResource(ColorRes.lib_home_schedule_golden);
            tag.setVisibility(View.VISIBLE);
            tag.setBackgroundResource(DrawableRes.lib_home_schedule_research);
            tag.setTextColor(0xFFFC9407);
            tag.setText(StringRes.home_schedule_live_research_tag);
            if (expired) {
                tag.setAlpha(0.8f);
            }
        }
        // Storing the item lets the shared onClick handler route by its type, state and
        // relationId.
        view.setTag(item);
        view.setOnClickListener(this);
        return view;
    }

    public final View createDividerView(LayoutInflater layoutInflater, ViewGroup container) {
        return layoutInflater.inflate(LayoutRes.lib_home_view_schedule_divider, container, false);
    }

    public final View createEmptyView(LayoutInflater layoutInflater, ViewGroup container) {
        return layoutInflater.inflate(LayoutRes.lib_home_view_schedule_empty, container, false);
    }

    /**
     * Listens for time-zone, time and date changes so the calendar can follow a new "today";
     * paired with unregisterTimeReceiver in onDestroyView.
     */
    private void registerTimeReceiver() {
        if (getActivity() == null) return;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        ReceiverCompat.register(timeChangeReceiver, intentFilter, getActivity());
    }

    public final void unregisterTimeReceiver() {
        if (getActivity() == null) return;
        ReceiverCompat.unregister(timeChangeReceiver, getActivity());
    }

    /**
     * Both resume and the time broadcasts pass through this 20-second throttle. A clock set back
     * before the last load reloads at once.
     */
    public final void refreshIfStale() {
        if (getActivity() == null) return;
        // With lastRefreshTime at 100000, a time of 115000 is skipped, 125000 reloads, and 90000
        // reloads because it lies before the last load.
        long current = System.currentTimeMillis();
        // Skip refreshing if the last refresh happened less than 20 seconds ago
        if (current >= lastRefreshTime && current - lastRefreshTime < 20_000) {
            return;
        }
        scheduleViewModel.refresh();
        // Scrolling to today comes before initData so the current week and selected calendar it
        // reads are today's.
        calendarView.scrollToCurrent();
        calendarView.invalidate();
        initData();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super matches the registration done in each onViewCreated, so a
        // recreated view does not add a second receiver.
        unregisterTimeReceiver();
        super.onDestroyView();
    }

    public final BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            // Only the three actions in the filter trigger a refresh, and even then the 20-second
            // throttle in refreshIfStale applies.
            if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)
                    || Intent.ACTION_TIME_CHANGED.equals(action)
                    || Intent.ACTION_DATE_CHANGED.equals(action)) {
                refreshIfStale();
            }
        }
    };

}
