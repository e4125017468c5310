package resources;

import windinfo.android.brimelin.R;

/**
 * Strings of a security's trading status, from R.
 */
public final class InfoTypeKeys {
    public static final int close_stock = R.string.close_stock;
    public static final int m_rest = R.string.m_rest;
    public static final int auction = R.string.auction;
    public static final int b_trade = R.string.b_trade;
    public static final int no_open = R.string.no_open;
    public static final int trading_ = R.string.trading_;
    /** The periods of the index returns table (StockIndexReturnAndRiskViewModel). */
    public static final int f5_period = R.string.f5_period;
    public static final int recent_one_week = R.string.recent_one_week;
    public static final int recent_one_month = R.string.recent_one_month;
    public static final int recent_three_months = R.string.recent_three_months;
    public static final int recent_six_months = R.string.recent_six_months;
    public static final int recent_one_year = R.string.recent_one_year;
    public static final int recent_three_years = R.string.recent_three_years;
    public static final int recent_five_years = R.string.recent_five_years;
    public static final int recent_ten_year = R.string.recent_ten_year;
    public static final int since_base_date = R.string.since_base_date;

    private InfoTypeKeys() {
    }
}
