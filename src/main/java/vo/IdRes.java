package vo;

import res.R;

/** View ids of the live home's schedule, from R. */
public final class IdRes {
    public static final int calendar_view = R.id.calendar_view;
    public static final int current_day = R.id.current_day;
    public static final int schedule_container = R.id.schedule_container;
    public static final int time = R.id.time;
    public static final int content = R.id.content;
    public static final int white_list_tag = R.id.white_list_tag;
    public static final int divider = R.id.divider;
    public static final int schedules = R.id.schedules;
    public static final int refresh_layout = R.id.refresh_layout;
    public static final int empty = R.id.empty;
    public static final int empty_text = R.id.empty_text;

    private IdRes() {
    }
}
