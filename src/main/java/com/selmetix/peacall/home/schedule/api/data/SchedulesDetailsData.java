package com.selmetix.peacall.home.schedule.api.data;

import java.util.List;

/** The user's schedule on one day. */
public class SchedulesDetailsData {
    public List<ScheduleItem> scheduleDetails;
}
