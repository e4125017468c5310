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
}
