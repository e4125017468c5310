package vo;

import res.R;

/** Drawables of the live home's schedule, from R. */
public final class DrawableRes {
    public static final int lib_home_schedule_white_tag = R.drawable.lib_home_schedule_white_tag;
    public static final int lib_home_schedule_white_tag_expire = R.drawable.lib_home_schedule_white_tag_expire;
    public static final int lib_home_schedule_research = R.drawable.lib_home_schedule_research;

    private DrawableRes() {
    }
}
