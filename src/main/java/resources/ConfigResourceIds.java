package resources;

import windinfo.android.brimelin.R;

/**
 * Configurations (xml) of the quote detail's finance tab charts, from R.
 */
public final class ConfigResourceIds {
    public static final int finance_common_trend_chart = R.xml.finance_common_trend_chart;
    public static final int finance_quarter_heap_trend_chart = R.xml.finance_quarter_heap_trend_chart;
    public static final int finance_single_quarter_trend_chart = R.xml.finance_single_quarter_trend_chart;
    /** The capital pages of HK and US stocks (MiddlewareF5CapitalHKFragment, MiddlewareF5CapitalAbroadFragment). */
    public static final int capital_hk_top_movers_table = R.xml.capital_hk_top_movers_table;
    public static final int capital_hk_top_movers_pie_chart = R.xml.capital_hk_top_movers_pie_chart;
    public static final int capital_top_ten_brokers_table = R.xml.capital_top_ten_brokers_table;
    public static final int capital_top_ten_brokers_total_table = R.xml.capital_top_ten_brokers_total_table;
    public static final int capital_short_stocks_ratio_trend_chart = R.xml.capital_short_stocks_ratio_trend_chart;
    public static final int capital_short_stocks_value_trend_chart = R.xml.capital_short_stocks_value_trend_chart;

    private ConfigResourceIds() {
    }
}
