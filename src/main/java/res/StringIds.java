package res;

import windinfo.android.brimelin.R;

/**
 * String ids, from R.
 */
public final class StringIds {
    public static final int quarterly_report = R.string.quarterly_report;
    public static final int info_btn_style_white = R.string.info_btn_style_white;
    public static final int info_btn_style_black = R.string.info_btn_style_black;
    public static final int info_btn_share_news = R.string.info_btn_share_news;
    public static final int info_text_share_denied = R.string.info_text_share_denied;
    public static final int info_btn_font_size_news = R.string.info_btn_font_size_news;
    public static final int info_btn_float_window_news = R.string.info_btn_float_window_news;
    public static final int info_news_not_switch_font_size = R.string.info_news_not_switch_font_size;
    public static final int three_quarterly_report = R.string.three_quarterly_report;
    public static final int annual_report = R.string.annual_report;
    public static final int translate_loading = R.string.translate_loading;
    public static final int report_data_over_fuse = R.string.report_data_over_fuse;
    public static final int futures_holding_top5 = R.string.futures_holding_top5;
    public static final int futures_holding_top10 = R.string.futures_holding_top10;
    public static final int futures_holding_top20 = R.string.futures_holding_top20;
    public static final int ranking_long_position = R.string.ranking_long_position;
    public static final int ranking_short_position = R.string.ranking_short_position;
    public static final int ranking_net_long_position = R.string.ranking_net_long_position;
    public static final int ranking_net_short_position = R.string.ranking_net_short_position;
    public static final int today_total = R.string.today_total;
    public static final int previous_total = R.string.previous_total;
    public static final int total_change = R.string.total_change;
    public static final int top5 = R.string.top5;
    public static final int top10 = R.string.top10;
    public static final int top20 = R.string.top20;

    private StringIds() {
    }
    public static final int async_opt = windinfo.android.brimelin.R.string.async_opt;
    public static final int cancel = windinfo.android.brimelin.R.string.cancel;
    public static final int sure = windinfo.android.brimelin.R.string.sure;
    public static final int my_recent_use_app = windinfo.android.brimelin.R.string.my_recent_use_app;
    public static final int all_palte = windinfo.android.brimelin.R.string.all_palte;
    public static final int market_category = windinfo.android.brimelin.R.string.market_category;
    public static final int q1_report = R.string.q1_report;
    public static final int q2_report = R.string.q2_report;
    public static final int q3_report = R.string.q3_report;
    public static final int q4_report = R.string.q4_report;
    public static final int center_report = R.string.center_report;
    public static final int two_quarterly_report = R.string.two_quarterly_report;
    public static final int year_report2 = R.string.year_report2;
    public static final int q1 = R.string.q1;
    public static final int q2 = R.string.q2;
    public static final int q3 = R.string.q3;
    public static final int q4 = R.string.q4;
    public static final int first_quarterly_report = R.string.first_quarterly_report;
    public static final int second_quarterly_report = R.string.second_quarterly_report;
    public static final int third_quarterly_report = R.string.third_quarterly_report;
    public static final int fourth_quarterly_report = R.string.fourth_quarterly_report;
    public static final int forecast = R.string.forecast;
    public static final int yuan_rmb = R.string.yuan_rmb;
    public static final int warm_reminder = windinfo.android.brimelin.R.string.warm_reminder;
    public static final int fund_auth_tip = windinfo.android.brimelin.R.string.fund_auth_tip;
    public static final int merge_statement = windinfo.android.brimelin.R.string.merge_statement;
    public static final int parent_company_statement = windinfo.android.brimelin.R.string.parent_company_statement;
    public static final int times = windinfo.android.brimelin.R.string.times;
    public static final int future_cash_of_bond = R.string.future_cash_of_bond;
    public static final int all = R.string.all;
    public static final int main_business_income = R.string.main_business_income;
    public static final int net_profit_attributable_to_parent = R.string.net_profit_attributable_to_parent;
    public static final int eps_diluted = R.string.eps_diluted;
    public static final int estimated_amount = R.string.estimated_amount;
    public static final int one_amt1 = R.string.one_amt1;
    public static final int one_k_amt1 = R.string.one_k_amt1;
    public static final int ten_k_amt1 = R.string.ten_k_amt1;
    public static final int one_m_amt1 = R.string.one_m_amt1;
    public static final int hundred_m_amt1 = R.string.hundred_m_amt1;
    public static final int one_b_amt1 = R.string.one_b_amt1;
    public static final int no_shares_after_trade = R.string.no_shares_after_trade;
    public static final int one_share1 = R.string.one_share1;
    public static final int one_k_share1 = R.string.one_k_share1;
    public static final int ten_k_share1 = R.string.ten_k_share1;
    public static final int one_m_share1 = R.string.one_m_share1;
    public static final int hundred_m_share1 = R.string.hundred_m_share1;
    public static final int one_b_share1 = R.string.one_b_share1;
    public static final int change_vol = R.string.change_vol;
    public static final int shareholders_add = windinfo.android.brimelin.R.string.shareholders_add;
    public static final int shareholders_reduce = windinfo.android.brimelin.R.string.shareholders_reduce;
    public static final int shareholders_holdings = windinfo.android.brimelin.R.string.shareholders_holdings;
    public static final int total = R.string.total;
    public static final int shareholders_new = R.string.shareholders_new;
    public static final int tips = R.string.tips;
    public static final int top_ten_notice_change = R.string.top_ten_notice_change;
    public static final int info_news_title = R.string.info_news_title;
    public static final int share_by_wind = R.string.share_by_wind;
    public static final int news_model_live = R.string.news_model_live;
    public static final int week_finance_live = R.string.week_finance_live;
    public static final int week_monday = R.string.week_monday;
    public static final int week_tuesday = R.string.week_tuesday;
    public static final int week_wednesday = R.string.week_wednesday;
    public static final int week_thursday = R.string.week_thursday;
    public static final int week_friday = R.string.week_friday;
    public static final int week_saturday = R.string.week_saturday;
    public static final int week_sunday = R.string.week_sunday;
    public static final int info_btn_collect = R.string.info_btn_collect;
    public static final int info_news_not_play = R.string.info_news_not_play;
    public static final int info_btn_collected = R.string.info_btn_collected;
    public static final int info_collect_failed = R.string.info_collect_failed;
}
