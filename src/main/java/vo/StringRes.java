package vo;

import res.R;

/** Strings of the live home's schedule, from R. */
public final class StringRes {
    public static final int home_schedule_empty = R.string.home_schedule_empty;
    public static final int home_schedule_live_white_list_tag = R.string.home_schedule_live_white_list_tag;
    public static final int home_schedule_live_research_tag = R.string.home_schedule_live_research_tag;

    private StringRes() {
    }
}
