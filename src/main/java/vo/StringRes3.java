package vo;

import res.R;

/** Texts of the live home, from R. */
public final class StringRes3 {
    public static final int home_tab_index = R.string.home_tab_index;
    public static final int home_tab_roadshow = R.string.home_tab_roadshow;
    public static final int home_tab_schedule = R.string.home_tab_schedule;
    public static final int home_tab_mine = R.string.home_tab_mine;
    public static final int lib_utils_permission_tip_notification = R.string.lib_utils_permission_tip_notification;
    public static final int ps_upgrade = R.string.ps_upgrade;

    private StringRes3() {
    }
}
