package vo;

import res.R;

/** Colours of the live home's schedule, from R. */
public final class ColorRes {
    public static final int peacall_common_red = R.color.peacall_common_red;
    public static final int white = android.R.color.white;
    public static final int color_99 = R.color.color_99;
    public static final int color_33 = R.color.color_33;
    public static final int lib_home_schedule_blue = R.color.lib_home_schedule_blue;
    public static final int lib_home_schedule_golden = R.color.lib_home_schedule_golden;

    private ColorRes() {
    }
}
