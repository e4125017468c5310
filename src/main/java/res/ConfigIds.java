package res;

import windinfo.android.brimelin.R;

/**
 * Layout ids, and the LGFV detail screens' title strings and the financial resource page's bank
 * type labels, from R.
 */
public final class ConfigIds {
    public static final int view_monitor_item_span = R.layout.view_monitor_item_span;
    public static final int view_fund_bottom = R.layout.view_fund_bottom;
    public static final int bond_applet_lgfv_registration_project_details = R.string.bond_applet_lgfv_registration_project_details;
    public static final int bond_applet_lgfv_holding_detail_title = R.string.bond_applet_lgfv_holding_detail_title;
    public static final int bond_applet_lgfv_no_standard_details = R.string.bond_applet_lgfv_no_standard_details;
    public static final int bond_applet_lgfv_one_pricing_project_details = R.string.bond_applet_lgfv_one_pricing_project_details;
    public static final int bond_applet_lgfv_financial_resource_detail_credit = R.string.bond_applet_lgfv_financial_resource_detail_credit;
    public static final int bond_applet_lgfv_financial_credit_support_all = R.string.bond_applet_lgfv_financial_credit_support_all;
    public static final int bond_applet_lgfv_financial_credit_support_selected = R.string.bond_applet_lgfv_financial_credit_support_selected;

    private ConfigIds() {
    }
}
