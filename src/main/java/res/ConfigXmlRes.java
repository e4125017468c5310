package res;

import windinfo.android.brimelin.R;

/**
 * The configurations of the F9 config-report pages (xml resources read by the config-report
 * engine, ui.wui.report.config.ConfigReportEngine): each names a report's title and its columns.
 * Values are the R.xml ids.
 */
public final class ConfigXmlRes {

    private ConfigXmlRes() {
    }

    public static final int xml_table_config_fund_issueinfo = R.xml.table_config_fund_issueinfo;
    public static final int xml_table_config_stock_issue = R.xml.table_config_stock_issue;
    public static final int xml_table_config_stock_index_info = R.xml.table_config_stock_index_info;
    public static final int xml_report_config_fund_finance_detail = R.xml.report_config_fund_finance_detail;
    public static final int xml_report_config_fund_change_nav = R.xml.report_config_fund_change_nav;
    public static final int xml_chart_config_stock_index_forcast = R.xml.chart_config_stock_index_forcast;
    public static final int xml_table_config_stock_index_procast = R.xml.table_config_stock_index_procast;
    public static final int xml_table_config_stock_index_track = R.xml.table_config_stock_index_track;
    public static final int xml_chart_config_important_share = R.xml.chart_config_important_share;
    public static final int xml_table_config_important_share = R.xml.table_config_important_share;
    public static final int xml_chart_config_import_holders_trade = R.xml.chart_config_import_holders_trade;
    public static final int xml_table_config_import_holders_trade = R.xml.table_config_import_holders_trade;
    public static final int xml_pie_industry_allocation = windinfo.android.brimelin.R.xml.pie_industry_allocation;
    public static final int xml_table_config_industry_allocation_group = windinfo.android.brimelin.R.xml.table_config_industry_allocation_group;
    public static final int xml_table_config_topten_holder_origin = R.xml.table_config_topten_holder_origin;
    public static final int xml_table_config_topten_capital_share_holders = R.xml.table_config_topten_capital_share_holders;
    public static final int f9_bank_special_financial_analysis = R.xml.config_f9_bank_special_financial_analysis;
    public static final int f9_bank_ttcl_config = R.xml.config_f9_bank_ttcl;
}
