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
}
