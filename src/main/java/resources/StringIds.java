package resources;

import windinfo.android.brimelin.R;

/**
 * The string ids that the F9 report unit adapters import from this package, from R.
 */
public final class StringIds {
    private StringIds() {
    }

    public static final int one_amt = R.string.one_amt;
    public static final int lib_common_copy_success = R.string.lib_common_copy_success;
    public static final int one_k_amt = R.string.one_k_amt;
    public static final int ten_k_amt = R.string.ten_k_amt;
    public static final int one_m_amt = R.string.one_m_amt;
    public static final int hundred_m_amt = R.string.hundred_m_amt;
    public static final int one_b_amt = R.string.one_b_amt;
    public static final int one_share = R.string.one_share;
    public static final int one_k_share = R.string.one_k_share;
    public static final int ten_k_share = R.string.ten_k_share;
    public static final int one_m_share = R.string.one_m_share;
    public static final int hundred_m_share = R.string.hundred_m_share;
    public static final int one_b_share = R.string.one_b_share;
    public static final int all = R.string.all;
    public static final int annual_report = R.string.annual_report;
    public static final int two_quarterly_report = R.string.two_quarterly_report;
    public static final int quarterly_report = R.string.quarterly_report;
    public static final int three_quarterly_report = R.string.three_quarterly_report;
    public static final int segments = windinfo.android.brimelin.R.string.segments;
    public static final int lib_w3c_network_gateway_error_session = R.string.lib_w3c_network_gateway_error_session;
    public static final int lib_w3c_network_gateway_error_session_with_code = R.string.lib_w3c_network_gateway_error_session_with_code;
    public static final int lib_w3c_network_gateway_error_session_app = R.string.lib_w3c_network_gateway_error_session_app;
    public static final int lib_w3c_network_gateway_error_session__app_with_code = R.string.lib_w3c_network_gateway_error_session__app_with_code;
    public static final int submit_failed = R.string.submit_failed;
    public static final int lib_active_filter_done = R.string.lib_active_filter_done;
    public static final int lib_active_scan_auth_verify_success = R.string.lib_active_scan_auth_verify_success;
    public static final int dividend_process = R.string.dividend_process;
    public static final int bt_view_announcements = R.string.bt_view_announcements;
    public static final int company_info = R.string.company_info;
    public static final int HeavyHoldings = R.string.HeavyHoldings;
    public static final int reporting = R.string.reporting;
    public static final int f5_news = R.string.f5_news;
    public static final int FundManagers = R.string.FundManagers;
    public static final int FundCompany = R.string.FundCompany;
    public static final int time = R.string.time;
}
