package resources;

import windinfo.android.brimelin.R;

/**
 * The configurations of the F9 finance report pages (xml resources read by the config-report
 * engine, ui.wui.report.config.ConfigReportEngine). Values are the R.xml ids.
 */
public final class ConfigXmlRes {

    private ConfigXmlRes() {
    }

    public static final int xml_report_config_finance_detail = R.xml.report_config_finance_detail;
    public static final int xml_report_config_finance_detail_hk = R.xml.report_config_finance_detail_hk;
    public static final int xml_table_config_bond_issue = R.xml.table_config_bond_issue;
    public static final int xml_table_config_bond_peercomparison = R.xml.table_config_bond_peer_comparison;
    public static final int xml_report_config_finance_ard_profit_hk = windinfo.android.brimelin.R.xml.report_config_finance_ard_profit_hk;
    public static final int xml_report_config_finance_ard_book_cash_hk = windinfo.android.brimelin.R.xml.report_config_finance_ard_book_cash_hk;
    public static final int xml_prefence_config_bond_publisher_info_company = windinfo.android.brimelin.R.xml.prefence_config_bond_publisher_info_company;
    public static final int xml_chart_config_bond_publisher_info = windinfo.android.brimelin.R.xml.chart_config_bond_publisher_info;
    public static final int xml_table_config_publisher_info_shareholder = windinfo.android.brimelin.R.xml.table_config_publisher_info_shareholder;
    public static final int xml_table_config_publisher_info_finance = windinfo.android.brimelin.R.xml.table_config_publisher_info_finance;
}
