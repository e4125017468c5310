package res;

import windinfo.android.brimelin.R;

/**
 * String ids, from R.
 */
public final class StringRes2 {
    public static final int app_name_w3c = R.string.app_name_w3c;
    public static final int lib_live_fuse_enter_meeting = R.string.lib_live_fuse_enter_meeting;
    public static final int lib_live_no_permission_industry_limit = R.string.lib_live_no_permission_industry_limit;
    public static final int lib_live_no_permission_region_limit = R.string.lib_live_no_permission_region_limit;
    public static final int lib_live_tip_off_shelve = R.string.lib_live_tip_off_shelve;

    private StringRes2() {
    }
}
