package app.ids;

import windinfo.android.brimelin.R;

/**
 * String resource ids under the names the quote toolbars read them by.
 */
public final class StringIds {
    public static final int add_watchlist = R.string.add_watchlist;
    public static final int del_watchlist = R.string.del_watchlist;
    /** "Adding to the watch list failed" (add_failure_toast). */
    public static final int add_watchlist_fail = R.string.add_failure_toast;
    public static final int delete_watchlist_success = R.string.delete_watchlist_success;
    public static final int add_reminder = R.string.add_reminder;
    public static final int set_reminder = R.string.set_reminder;
    /** "Cast screen" (appelt_cast_screen). */
    public static final int pc_screen = R.string.appelt_cast_screen;
    public static final int replay = R.string.replay;
    public static final int entrance_f5 = R.string.entrance_f5;

    private StringIds() {
    }
    public static final int more_filter = R.string.more_filter;
    /** The bulletin search's footers and the labels of its history entries. */
    public static final int nw_FundResearchNoData = R.string.no_data;
    public static final int nw_No_more_data = R.string.no_more_data;
    public static final int nw_keywords = R.string.nw_keywords;
    public static final int nw_Type = R.string.type_;
    public static final int nw_ListedMarket = R.string.nw_ListedMarket;
    public static final int report_time = R.string.time;
    public static final int nw_All1 = R.string.nw_All1;
    public static final int nw_SearchAllContents = R.string.nw_SearchAllContents;
}
