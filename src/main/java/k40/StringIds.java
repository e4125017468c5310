package k40;

import windinfo.android.brimelin.R;

/**
 * Strings of the F9 finance detail fragments (report-type labels, period tabs) and ShareHelper (share targets, toasts); values are the R.string ids.
 */
public final class StringIds {

    private StringIds() {
    }

    public static final int all = R.string.all;
    public static final int center_report = R.string.center_report;
    public static final int copied = R.string.copied;
    public static final int first_quarterly_report = R.string.first_quarterly_report;
    public static final int fourth_quarterly_report = R.string.fourth_quarterly_report;
    public static final int hkcenter_report = R.string.hkcenter_report;
    public static final int hkq1_report = R.string.hkq1_report;
    public static final int hkq2_report = R.string.hkq2_report;
    public static final int hkq3_report = R.string.hkq3_report;
    public static final int hkq4_report = R.string.hkq4_report;
    public static final int hkyear_report2 = R.string.hkyear_report2;
    public static final int more = R.string.more;
    public static final int original = R.string.original;
    public static final int picture_save_failed = R.string.picture_save_failed;
    public static final int picture_save_in = R.string.picture_save_in;
    public static final int q1_report = R.string.q1_report;
    public static final int q3 = R.string.q3;
    public static final int q3_report = R.string.q3_report;
    public static final int second_quarterly_report = R.string.second_quarterly_report;
    public static final int share_failed = R.string.share_failed;
    public static final int share_img_failed = R.string.share_img_failed;
    public static final int tab_q1 = R.string.tab_q1;
    public static final int tab_q2 = R.string.tab_q2;
    public static final int tab_q4 = R.string.tab_q4;
    public static final int third_quarterly_report = R.string.third_quarterly_report;
    public static final int wechat = R.string.wechat;
    public static final int wechatmoments = R.string.wechatmoments;
    public static final int weibo = R.string.weibo;
    public static final int wind_friend = R.string.wind_friend;
    public static final int year_report2 = R.string.year_report2;
    public static final int fund_statistics_title_direct_financing = R.string.fund_statistics_title_direct_financing;
    public static final int hk_equity_struct_change = R.string.hk_equity_struct_change;
    public static final int market_china = R.string.market_china;
}
