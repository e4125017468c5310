package resources;

import windinfo.android.brimelin.R;

/**
 * Layout ids of the share sheet and of the quote detail page's quarterly finance chart, from R.
 */
public final class LayoutIds {
    public static final int view_f5_finance_quarter_chart = R.layout.view_f5_finance_quarter_chart;
    public static final int config_f5_finance_common_chart = R.layout.config_f5_finance_common_chart;
    public static final int config_f5_finance_quarter_chart = R.layout.config_f5_finance_quarter_chart;
    public static final int f5_landscape_kline_item = R.layout.f5_landscape_kline_item;
    public static final int sheet_share_bottom = R.layout.sheet_share_bottom;

    private LayoutIds() {
    }
    public static final int lib_active_activity_session_expire = R.layout.lib_active_activity_session_expire;
    public static final int activity_scan_auth = R.layout.activity_scan_auth;
    public static final int speed_fund_view_ex = R.layout.speed_fund_view_ex;
}
