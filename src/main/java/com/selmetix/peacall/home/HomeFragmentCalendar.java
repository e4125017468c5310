package com.selmetix.peacall.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.peacall.home.schedule.api.data.ScheduleItem;
import com.selmetix.peacall.home.schedule.api.data.SchedulesDetailsData;

import java.util.List;

import ap.ScheduleRepository;
import callback.ResultCallback;
import dateutils.DateFormatter;
import res.R;
import router.LiveRouter;

/**
 * The live home's "schedule" tab: the user's schedule for today from the live server, one row a
 * entry (time and title); a roadshow's row opens its live room, a meeting's its meeting.
 */
public class HomeFragmentCalendar extends BaseHomeFragment {

    private LinearLayout rows;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.setBackgroundResource(R.color.color_f8);
        rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        return scroll;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    @Override
    public void refresh() {
        if (rows == null) {
            return;
        }
        String today = DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd");
        ScheduleRepository.loadScheduleDetails(today, new ResultCallback<SchedulesDetailsData>() {
            @Override
            public void call(SchedulesDetailsData data) {
                rows.post(() -> show(data == null ? null : data.scheduleDetails));
            }

            @Override
            public void onError(int code) {
                rows.post(() -> show(null));
            }
        });
    }

    private void show(List<ScheduleItem> items) {
        if (getView() == null) {
            return;
        }
        rows.removeAllViews();
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        if (items == null || items.isEmpty()) {
            TextView empty = new TextView(requireContext());
            empty.setText(R.string.lib_home_schedule_empty);
            empty.setPadding(pad, pad, pad, pad);
            rows.addView(empty);
            return;
        }
        for (ScheduleItem item : items) {
            TextView row = new TextView(requireContext());
            row.setText((item.time == null ? "" : item.time + "  ") + (item.title == null ? "" : item.title));
            row.setPadding(pad, pad, pad, pad);
            row.setTag(item);
            row.setOnClickListener(this::open);
            rows.addView(row);
        }
    }

    private void open(View v) {
        ScheduleItem item = (ScheduleItem) v.getTag();
        if ("LIVE".equals(item.type)) {
            LiveRouter.getInstance().getNavigator().goLiveRoom(v.getContext(), item.relationId, "3C-Schedule");
        } else if ("MEETING".equals(item.type)) {
            if (item.state == 3) {
                LiveRouter.getInstance().meetingService().goFinishedMeetingDetail(v.getContext(), item.relationId);
            } else {
                LiveRouter.getInstance().meetingService().goUnStartedMeetingDetail(v.getContext(), item.relationId);
            }
        }
    }
}
