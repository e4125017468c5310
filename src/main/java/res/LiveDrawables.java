package res;

import windinfo.android.brimelin.R;

/**
 * Drawables of the live player's speed choices, from R.
 */
public final class LiveDrawables {
    public static final int lib_live_more_sheet_speed = R.drawable.lib_live_more_sheet_speed;
    public static final int lib_live_more_sheet_speed_1_25 = R.drawable.lib_live_more_sheet_speed_1_25;
    public static final int lib_live_more_sheet_speed_1_5 = R.drawable.lib_live_more_sheet_speed_1_5;
    public static final int lib_live_more_sheet_speed_1_75 = R.drawable.lib_live_more_sheet_speed_1_75;
    public static final int lib_live_more_sheet_speed_2 = R.drawable.lib_live_more_sheet_speed_2;
    public static final int lib_live_more_sheet_speed_2_5 = R.drawable.lib_live_more_sheet_speed_2_5;
    public static final int lib_live_more_sheet_speed_3 = R.drawable.lib_live_more_sheet_speed_3;
    public static final int lib_live_ic_speed_1 = R.drawable.lib_live_ic_speed_1;
    public static final int lib_live_ic_speed_1_25 = R.drawable.lib_live_ic_speed_1_25;
    public static final int lib_live_ic_speed_1_5 = R.drawable.lib_live_ic_speed_1_5;
    public static final int lib_live_ic_speed_1_75 = R.drawable.lib_live_ic_speed_1_75;
    public static final int lib_live_ic_speed_2 = R.drawable.lib_live_ic_speed_2;
    public static final int lib_live_ic_speed_2_5 = R.drawable.lib_live_ic_speed_2_5;
    public static final int lib_live_ic_speed_3 = R.drawable.lib_live_ic_speed_3;

    private LiveDrawables() {
    }
}
