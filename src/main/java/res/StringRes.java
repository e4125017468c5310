package res;

import windinfo.android.brimelin.R;

/**
 * String ids, from R.
 */
public final class StringRes {
    public static final int rtc_screen_sharing = R.string.rtc_screen_sharing;
    public static final int lib_live_notification_title = R.string.lib_live_notification_title;
    public static final int nodata_moment = R.string.nodata_moment;
    public static final int bond_f5_uib_area = R.string.bond_f5_uib_area;
    public static final int screen_tips = R.string.screen_tips;
    public static final int im_chat_temp212 = R.string.im_chat_temp212;
    public static final int im_chat_temp213 = R.string.im_chat_temp213;
    public static final int WM_00000269 = R.string.WM_00000269;
    public static final int WM_00000270 = R.string.WM_00000270;
    public static final int WM_00000110 = R.string.WM_00000110;
    public static final int WM_00000111 = R.string.WM_00000111;
    public static final int WM_00000085 = R.string.WM_00000085;
    public static final int WM_00000068 = R.string.WM_00000068;
    public static final int WM_00000095 = R.string.WM_00000095;
    public static final int WM_00000031 = R.string.WM_00000031;
    public static final int tips = R.string.tips;
    public static final int listview_footer_failure = R.string.listview_footer_failure;
    public static final int im_chat_temp35 = R.string.im_chat_temp35;
    public static final int WM_00000256 = R.string.WM_00000256;
    public static final int im_chat_temp34 = R.string.im_chat_temp34;
    public static final int im_chat_temp33 = R.string.im_chat_temp33;
    public static final int WM_00000163 = R.string.WM_00000163;
    public static final int WM_00000292 = R.string.WM_00000292;
    public static final int friend_request = R.string.friend_request;
    public static final int im_chat_temp226 = R.string.im_chat_temp226;

    public static final int alert_set_failed = R.string.alert_set_failed;
    public static final int alert_delete_alert_success = R.string.alert_delete_alert_success;
    public static final int alert_delete_alert_failure = R.string.alert_delete_alert_failure;

    public static final int bond_market_home_credit_title = R.string.bond_market_home_credit_title;
    public static final int bond_market_home_credit_high_ytm = R.string.bond_market_home_credit_high_ytm;
    public static final int bond_market_home_credit_index = R.string.bond_market_home_credit_index;
    public static final int bond_market_home_credit_spread = R.string.bond_market_home_credit_spread;
    public static final int bond_market_home_credit_bid = R.string.bond_market_home_credit_bid;
    public static final int bond_market_home_credit_ask = R.string.bond_market_home_credit_ask;
    public static final int bond_market_home_credit_tab_index_spread = R.string.bond_market_home_credit_tab_index_spread;
    public static final int bond_market_home_credit_tab_tkn_gvn = R.string.bond_market_home_credit_tab_tkn_gvn;
    public static final int bond_market_home_credit_tab_bid_ask = R.string.bond_market_home_credit_tab_bid_ask;
    public static final int bond_market_home_credit_tab_high_ytm = R.string.bond_market_home_credit_tab_high_ytm;
    public static final int bond_market_home_credit_tkn = R.string.bond_market_home_credit_tkn;
    public static final int bond_market_home_credit_gvn = R.string.bond_market_home_credit_gvn;
    public static final int bond_market_ncd_launch_date = R.string.bond_market_ncd_launch_date;
    public static final int bond_market_ncd_rate_date = R.string.bond_market_ncd_rate_date;
    public static final int reporting = R.string.reporting;
    public static final int optional_subject = R.string.optional_subject;
    public static final int research = R.string.research;
    public static final int f5_news = R.string.f5_news;

    public static final int alert_dialog_know = R.string.alert_dialog_know;
    public static final int limit_main_strength_explain_title = R.string.limit_main_strength_explain_title;
    public static final int limit_main_strength_explain = R.string.limit_main_strength_explain;
    public static final int limit_main_profit_explain_title = R.string.limit_main_profit_explain_title;
    public static final int limit_main_profit_explain = R.string.limit_main_profit_explain;
    public static final int limit_main_in_explain_title = R.string.limit_main_in_explain_title;
    public static final int limit_main_in_explain = R.string.limit_main_in_explain;
    public static final int limit_main_divergence_explain_title = R.string.limit_main_divergence_explain_title;
    public static final int limit_main_divergence_explain = R.string.limit_main_divergence_explain;
    public static final int limit_main_super_diff_explain_title = R.string.limit_main_super_diff_explain_title;
    public static final int limit_main_super_diff_explain = R.string.limit_main_super_diff_explain;
    public static final int limit_main_cost_explain_title = R.string.limit_main_cost_explain_title;
    public static final int limit_main_cost_explain = R.string.limit_main_cost_explain;
    public static final int limit_main_buy_times_explain_title = R.string.limit_main_buy_times_explain_title;
    public static final int limit_main_buy_times_explain = R.string.limit_main_buy_times_explain;
    public static final int limit_main_sell_times_explain_title = R.string.limit_main_sell_times_explain_title;
    public static final int limit_main_sell_times_explain = R.string.limit_main_sell_times_explain;
    public static final int limit_main_cancel_buy_explain_title = R.string.limit_main_cancel_buy_explain_title;
    public static final int limit_main_cancel_buy_explain = R.string.limit_main_cancel_buy_explain;
    public static final int limit_main_cancel_sell_explain_title = R.string.limit_main_cancel_sell_explain_title;
    public static final int limit_main_cancel_sell_explain = R.string.limit_main_cancel_sell_explain;
    public static final int limit_main_time_explain_title = R.string.limit_main_time_explain_title;
    public static final int limit_main_time_explain = R.string.limit_main_time_explain;
    private StringRes() {
    }
}
