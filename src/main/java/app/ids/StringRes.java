package app.ids;

import windinfo.android.brimelin.R;

/**
 * String resource ids, from R.
 */
public final class StringRes {
    private StringRes() {
    }

    public static final int edb_daily = R.string.edb_daily;
    public static final int edb_weekly = R.string.edb_weekly;
    public static final int edb_monthly = R.string.edb_monthly;
    public static final int edb_quarterly = R.string.edb_quarterly;
    public static final int edb_half_year = R.string.edb_half_year;
    public static final int edb_year = R.string.edb_year;

    public static final int index_fund_selection_title = R.string.index_fund_selection_title;
    public static final int index_fund_tab_performance_title = R.string.index_fund_tab_performance_title;
    public static final int index_fund_tab_atrack_title = R.string.index_fund_tab_atrack_title;
    public static final int index_fund_tab_manager_title = R.string.index_fund_tab_manager_title;
}
