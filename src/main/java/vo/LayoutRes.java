package vo;

import res.R;

/** Layouts of the live home's schedule, from R. */
public final class LayoutRes {
    public static final int lib_home_fragment_schedule = R.layout.lib_home_fragment_schedule;
    public static final int lib_home_fragment_schedule_calendar = R.layout.lib_home_fragment_schedule_calendar;
    public static final int lib_home_item_schedule = R.layout.lib_home_item_schedule;
    public static final int lib_home_view_schedule_divider = R.layout.lib_home_view_schedule_divider;
    public static final int lib_home_view_schedule_empty = R.layout.lib_home_view_schedule_empty;

    private LayoutRes() {
    }
}
