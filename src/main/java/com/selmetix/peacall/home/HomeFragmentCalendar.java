package com.selmetix.peacall.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selmetix.peacall.home.schedule.HomeScheduleCalendarFragment;

import res.R;

/**
 * The live home's "schedule" tab: it holds the schedule calendar (HomeScheduleCalendarFragment),
 * the selected week and the day's schedule from the live server; tapping the tab again takes the
 * calendar's list to its top and loads it again.
 */
public class HomeFragmentCalendar extends BaseHomeFragment {

    private static final String CALENDAR = "calendar";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.schedule_container);
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentByTag(CALENDAR) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.schedule_container, new HomeScheduleCalendarFragment(), CALENDAR)
                    .commitNow();
        }
    }

    @Override
    public void refresh() {
        Fragment calendar = isAdded() ? getChildFragmentManager().findFragmentByTag(CALENDAR) : null;
        if (calendar instanceof HomeScheduleCalendarFragment && calendar.getView() != null) {
            ((HomeScheduleCalendarFragment) calendar).onTabReselected();
        }
    }
}
