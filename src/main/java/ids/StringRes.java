package ids;

import windinfo.android.brimelin.R;

/**
 * String ids, from R.
 */
public final class StringRes {
    public static final int bond_base_credit_bond_topic_component_title = R.string.bond_base_credit_bond_topic_component_title;
    public static final int bond_base_issuance_progress_component_title = R.string.bond_base_issuance_progress_component_title;
    public static final int bond_base_credit_bond_first_market_component_title = R.string.bond_base_credit_bond_first_market_component_title;
    public static final int bond_base_broker_quotes_component_title = R.string.bond_base_broker_quotes_component_title;
    public static final int bond_base_bond_market_watch_component_title = R.string.bond_base_bond_market_watch_component_title;
    public static final int bond_market_bond_applet_bond_transaction = R.string.bond_market_bond_applet_bond_transaction;
    public static final int bond_base_lgfv_map_component_title = R.string.bond_base_lgfv_map_component_title;
    public static final int bond_base_lgfv_list_component_title = R.string.bond_base_lgfv_list_component_title;
    public static final int bond_applet_lgfv_comparison = R.string.bond_applet_lgfv_comparison;
    public static final int bond_base_kungfu_bond_component_title = R.string.bond_base_kungfu_bond_component_title;
    public static final int bond_base_bond_default_stats_component_title = R.string.bond_base_bond_default_stats_component_title;
    public static final int bond_base_bond_research_report_component_title = R.string.bond_base_bond_research_report_component_title;
    public static final int fixed_income = R.string.fixed_income;
    public static final int bond_market_home_credit_bid = R.string.bond_market_home_credit_bid;
    public static final int bond_market_home_credit_ask = R.string.bond_market_home_credit_ask;

    private StringRes() {
    }
}
