package welmevan.bridge;

/**
 * The layout ids that the bond market screens import from this package, taken from the app's R.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int bond_market_watch_list_footer = windinfo.android.brimelin.R.layout.bond_market_watch_list_footer;
    public static final int bond_market_watch_matrix = windinfo.android.brimelin.R.layout.bond_market_watch_matrix;
    public static final int bond_market_watch_matrix_cell = windinfo.android.brimelin.R.layout.bond_market_watch_matrix_cell;
    public static final int bond_market_bbq_filter_options_view = windinfo.android.brimelin.R.layout.bond_market_bbq_filter_options_view;
    public static final int bond_gcb_interest_rate_cme_view = windinfo.android.brimelin.R.layout.bond_gcb_interest_rate_cme_view;
    public static final int bond_debt_issue_child = windinfo.android.brimelin.R.layout.bond_debt_issue_child;
    public static final int bond_market_list_item_cbq = windinfo.android.brimelin.R.layout.bond_market_list_item_cbq;
    public static final int bond_market_item_ncd_options = windinfo.android.brimelin.R.layout.bond_market_item_ncd_options;
    public static final int bond_market_bbq_fragment = windinfo.android.brimelin.R.layout.bond_market_bbq_fragment;
    public static final int bond_underwriting_activity_main = windinfo.android.brimelin.R.layout.bond_underwriting_activity_main;
    public static final int activity_bond_option_analysis = windinfo.android.brimelin.R.layout.activity_bond_option_analysis;
    public static final int bond_underwriting_filter = windinfo.android.brimelin.R.layout.bond_underwriting_filter;
    public static final int bond_under_writing_filter_view = windinfo.android.brimelin.R.layout.bond_under_writing_filter_view;
}
