package welmevan.bridge;

/**
 * The string ids that the bond market screens import from this package, taken from the app's R.
 */
public final class StringRes2 {
    private StringRes2() {
    }

    public static final int bond_market_ncd_full = windinfo.android.brimelin.R.string.bond_market_ncd_full;
    public static final int bond_market_ncd_filter = windinfo.android.brimelin.R.string.bond_market_ncd_filter;
    public static final int bond_market_ncd_reset = windinfo.android.brimelin.R.string.bond_market_ncd_reset;
    public static final int bond_market_ncd_no_permission = windinfo.android.brimelin.R.string.bond_market_ncd_no_permission;
    public static final int bond_market_underwriting_title = windinfo.android.brimelin.R.string.bond_market_underwriting_title;
    public static final int filter = windinfo.android.brimelin.R.string.filter;
    public static final int bond_market_bbq_trade_rank = windinfo.android.brimelin.R.string.bond_market_bbq_trade_rank;
    public static final int bond_market_bbq_best_quotation = windinfo.android.brimelin.R.string.bond_market_bbq_best_quotation;
    public static final int bond_market_net_error = windinfo.android.brimelin.R.string.bond_market_net_error;
    public static final int settings_net_error_check = windinfo.android.brimelin.R.string.settings_net_error_check;
    public static final int settings_data_loading = windinfo.android.brimelin.R.string.settings_data_loading;
    public static final int no_data = windinfo.android.brimelin.R.string.no_data;
    public static final int bond_under_writing_wind_bond_type = windinfo.android.brimelin.R.string.bond_under_writing_wind_bond_type;
    public static final int bond_under_writing_naf_bond_type = windinfo.android.brimelin.R.string.bond_under_writing_naf_bond_type;
    public static final int bond_under_writing_listing_location = windinfo.android.brimelin.R.string.bond_under_writing_listing_location;
    public static final int bond_under_writing_main_area = windinfo.android.brimelin.R.string.bond_under_writing_main_area;
    public static final int bond_under_writing_company_nature = windinfo.android.brimelin.R.string.bond_under_writing_company_nature;
    public static final int bond_under_writing_corporate_rating = windinfo.android.brimelin.R.string.bond_under_writing_corporate_rating;
    public static final int permission_rationale_camera = windinfo.android.brimelin.R.string.permission_rationale_camera;
    public static final int permission_picture_storage_refuse = windinfo.android.brimelin.R.string.permission_picture_storage_refuse;
    public static final int bond_option_ai_permission_tip = windinfo.android.brimelin.R.string.bond_option_ai_permission_tip;
}
