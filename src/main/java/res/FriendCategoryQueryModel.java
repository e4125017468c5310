package res;

/**
 * The view ids of the bond calculator screen (bond_f5_activity_bond_calculator), from R.
 */
public final class FriendCategoryQueryModel {
    private FriendCategoryQueryModel() {
    }

    public static final int bond_accrued_interest = windinfo.android.brimelin.R.id.bond_accrued_interest;
    public static final int bond_all_price = windinfo.android.brimelin.R.id.bond_all_price;
    public static final int bond_all_price_edit = windinfo.android.brimelin.R.id.bond_all_price_edit;
    public static final int bond_bp_value = windinfo.android.brimelin.R.id.bond_bp_value;
    public static final int bond_clean_price = windinfo.android.brimelin.R.id.bond_clean_price;
    public static final int bond_clean_price_edit = windinfo.android.brimelin.R.id.bond_clean_price_edit;
    public static final int bond_close_date = windinfo.android.brimelin.R.id.bond_close_date;
    public static final int bond_close_date_edit = windinfo.android.brimelin.R.id.bond_close_date_edit;
    public static final int bond_code = windinfo.android.brimelin.R.id.bond_code;
    public static final int bond_convexity = windinfo.android.brimelin.R.id.bond_convexity;
    public static final int bond_convexity_edit = windinfo.android.brimelin.R.id.bond_convexity_edit;
    public static final int bond_convexity_hint = windinfo.android.brimelin.R.id.bond_convexity_hint;
    public static final int bond_duration = windinfo.android.brimelin.R.id.bond_duration;
    public static final int bond_duration_edit = windinfo.android.brimelin.R.id.bond_duration_edit;
    public static final int bond_duration_hint = windinfo.android.brimelin.R.id.bond_duration_hint;
    public static final int bond_ey = windinfo.android.brimelin.R.id.bond_ey;
    public static final int bond_ey_edit = windinfo.android.brimelin.R.id.bond_ey_edit;
    public static final int bond_ey_hint = windinfo.android.brimelin.R.id.bond_ey_hint;
    public static final int bond_ey_value_edit = windinfo.android.brimelin.R.id.bond_ey_value_edit;
    public static final int bond_have_year = windinfo.android.brimelin.R.id.bond_have_year;
    public static final int bond_ms = windinfo.android.brimelin.R.id.bond_ms;
    public static final int bond_ms_edit = windinfo.android.brimelin.R.id.bond_ms_edit;
    public static final int bond_ms_hint = windinfo.android.brimelin.R.id.bond_ms_hint;
    public static final int bond_name = windinfo.android.brimelin.R.id.bond_name;
    public static final int bond_name_edit = windinfo.android.brimelin.R.id.bond_name_edit;
    public static final int bond_total_per_price = windinfo.android.brimelin.R.id.bond_total_per_price;
    public static final int bond_total_per_price_edit = windinfo.android.brimelin.R.id.bond_total_per_price_edit;
    public static final int bond_total_per_price_result = windinfo.android.brimelin.R.id.bond_total_per_price_result;
    public static final int bond_trade_date = windinfo.android.brimelin.R.id.bond_trade_date;
    public static final int bond_trade_date_edit = windinfo.android.brimelin.R.id.bond_trade_date_edit;
    public static final int bond_ytm = windinfo.android.brimelin.R.id.bond_ytm;
    public static final int bond_ytm_value_edit = windinfo.android.brimelin.R.id.bond_ytm_value_edit;
    public static final int t_plus_0 = windinfo.android.brimelin.R.id.t_plus_0;
    public static final int t_plus_1 = windinfo.android.brimelin.R.id.t_plus_1;
    public static final int tabbar = windinfo.android.brimelin.R.id.tabbar;
}
