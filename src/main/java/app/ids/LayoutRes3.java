package app.ids;

import windinfo.android.brimelin.R;

/**
 * Ids of the layout configurations (xml resources) that the config pages read.
 */
public final class LayoutRes3 {
    public static final int xml_layout_hot_fund = R.xml.xml_layout_hot_fund;
    public static final int all_stock_market_trend = R.xml.all_stock_market_trend;
    public static final int all_company_number_trend = R.xml.all_company_number_trend;
    public static final int fund_size_10years_change = R.xml.fund_size_10years_change;
    public static final int fund_company_size = R.xml.fund_company_size;
    public static final int fund_issuance = R.xml.fund_issuance;
    public static final int fund_performance_distribution = R.xml.fund_performance_distribution;
    public static final int fund_various_performance = R.xml.fund_various_performance;
    public static final int xml_chart_config_performance_projection = R.xml.xml_chart_config_performance_projection;
    public static final int xml_table_config_performance_projection = R.xml.xml_table_config_performance_projection;
    public static final int stock_ten_year_change_details_trend = R.xml.stock_ten_year_change_details_trend;
    public static final int fund_size_change_details = R.xml.fund_size_change_details;

    private LayoutRes3() {
    }
}
