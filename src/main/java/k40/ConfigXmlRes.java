package k40;

import windinfo.android.brimelin.R;

/**
 * Finance item table of DebtFinanceDetailFragment's key-index book (read by FinanceItemLoader); value is the R.xml id.
 */
public final class ConfigXmlRes {

    private ConfigXmlRes() {
    }

    public static final int keyindex_debt = R.xml.keyindex_debt;
    public static final int xml_table_config_fund_return = R.xml.table_config_fund_return;
    public static final int xml_chart_config_fundrating = R.xml.chart_config_fundrating;
    public static final int f9_xml_table_fundrating = R.xml.f9_table_fundrating;
    public static final int xml_chart_config_fund_statistics = R.xml.chart_config_fund_statistics;
    public static final int xml_table_config_fund_statistics = R.xml.table_config_fund_statistics;
    public static final int xml_chart_config_hk_equity_struct_change = R.xml.chart_config_hk_equity_struct_change;
    public static final int xml_chart_config_us_equity_struct_change = R.xml.chart_config_us_equity_struct_change;
    public static final int xml_table_config_hk_equity_struct_change_new = R.xml.table_config_hk_equity_struct_change_new;
    public static final int xml_chart_config_fund_regional_config_data0 = R.xml.chart_config_fund_regional_config_data0;
    public static final int xml_table_config_fund_regional_configuration = R.xml.table_config_fund_regional_configuration;
    public static final int xml_table_config_fund_top_holding_cn = R.xml.table_config_fund_top_holding_cn;
    public static final int xml_table_config_fund_top_holding_en = R.xml.table_config_fund_top_holding_en;
}
