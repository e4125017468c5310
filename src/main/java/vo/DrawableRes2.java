package vo;

import res.R;

/** Pictures of the live home's tab bar, from R. */
public final class DrawableRes2 {
    public static final int lib_home_tab_selector_main = R.drawable.lib_home_tab_selector_main;
    public static final int lib_home_tab_selector_roadshow = R.drawable.lib_home_tab_selector_roadshow;
    public static final int lib_home_tab_selector_calendar = R.drawable.lib_home_tab_selector_calendar;
    public static final int lib_home_tab_selector_mine = R.drawable.lib_home_tab_selector_mine;

    private DrawableRes2() {
    }
}
