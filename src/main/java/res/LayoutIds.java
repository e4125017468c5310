package res;

import windinfo.android.brimelin.R;

/**
 * Layout ids, from R.
 */
public final class LayoutIds {
    public static final int f5_item_fund_income_list_layout = R.layout.f5_item_fund_income_list_layout;
    public static final int f5_item_fund_list_bondtype_layout = R.layout.f5_item_fund_list_bondtype_layout;
    public static final int f5_item_fund_list_layout = R.layout.f5_item_fund_list_layout;
    public static final int fundinfoview_ex = R.layout.fundinfoview_ex;
    public static final int f5_base_item_title_view = R.layout.f5_base_item_title_view;
    public static final int view_toggle_button2 = R.layout.view_toggle_button2;
    public static final int info_window_font_size_option = R.layout.info_window_font_size_option;
    public static final int f5_daily_briefing_view = R.layout.f5_daily_briefing_view;
    public static final int middleware_f5_info_fragment = R.layout.middleware_f5_info_fragment;
    public static final int fragment_optional_fund = R.layout.fragment_optional_fund;
    public static final int fragment_optional_monitor = R.layout.fragment_optional_monitor;
    public static final int activity_institutions_run_detail = R.layout.activity_institutions_run_detail;

    public static final int f5_view_net_flow_20 = R.layout.f5_view_net_flow_20;
    public static final int f5_view_net_flow_hk_20 = R.layout.f5_view_net_flow_hk_20;
    public static final int f5_institutional_holder_item_view = R.layout.f5_institutional_holder_item_view;
    public static final int future_institutional_holder_item_view = R.layout.future_institutional_holder_item_view;
    private LayoutIds() {
    }
    public static final int dialog_add_monitoring_security_guide = windinfo.android.brimelin.R.layout.dialog_add_monitoring_security_guide;
    public static final int activity_certificate_success = R.layout.activity_certificate_success;
    public static final int activity_auth_in_a_word = R.layout.activity_auth_in_a_word;
    public static final int dialog_add_monitoring_security_tip = windinfo.android.brimelin.R.layout.dialog_add_monitoring_security_tip;
    public static final int main_fragment_proxy = windinfo.android.brimelin.R.layout.main_fragment_proxy;
    public static final int optional_index_banner_layout = windinfo.android.brimelin.R.layout.optional_index_banner_layout;
    public static final int all_optional_plate_layout = windinfo.android.brimelin.R.layout.all_optional_plate_layout;
    public static final int f5_info_shareholder_abroad_view = R.layout.f5_info_shareholder_abroad_view;
    public static final int layout_fragment_f5_news = R.layout.layout_fragment_f5_news;
    public static final int layout_fragment_f5_capital = R.layout.layout_fragment_f5_capital;
    public static final int f5_news_item = R.layout.f5_news_item;
    public static final int layout_fragment_f5_bullet = R.layout.layout_fragment_f5_bullet;
    public static final int f5_bullet_event_item = R.layout.f5_bullet_event_item;
    public static final int f5_bullet_filter_item = R.layout.f5_bullet_filter_item;
    public static final int info_share_preview_miniprogram = R.layout.info_share_preview_miniprogram;
    public static final int activity_f5_opt_multiply = R.layout.activity_f5_opt_multiply;
    public static final int f5_info_valuation_analysis_view = R.layout.f5_info_valuation_analysis_view;
    public static final int layout_view_f5_super_handicap_hk = R.layout.layout_view_f5_super_handicap_hk;
    public static final int layout_view_f5_super_handicap_option = R.layout.layout_view_f5_super_handicap_option;
    public static final int shade_mask = R.layout.shade_mask;
    public static final int middleware_finance_perspective_lens = R.layout.middleware_finance_perspective_lens;
    public static final int middleware_finance_forecast = R.layout.middleware_finance_forecast;
    public static final int middleware_finance_goodwill_news = R.layout.middleware_finance_goodwill_news;
    public static final int fragment_bulletin_search = R.layout.fragment_bulletin_search;
}
