package com.selmetix.peacall.home.schedule.api.data;

/**
 * One entry of the user's schedule on a day: a roadshow ("LIVE"), a meeting ("MEETING") or a
 * survey ("SURVEY"), the id of that item, its state (1 not started, 2 in progress, 3 finished),
 * its time and title, and whether the user was invited (roadshows).
 */
public class ScheduleItem {
    public String type;
    public int relationId;
    public int state;
    public String time;
    public String title;
    public boolean isInvite;
}
