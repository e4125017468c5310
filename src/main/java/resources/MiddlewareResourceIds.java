package resources;

/**
 * The string ids that the bond screens import from this package (the money brokers' and trading
 * venues' display names), taken from the app's R.
 */
public final class MiddlewareResourceIds {
    private MiddlewareResourceIds() {
    }

    public static final int bond_base_CFIC_name = windinfo.android.brimelin.R.string.bond_base_CFIC_name;
    public static final int bond_base_TPSC_name = windinfo.android.brimelin.R.string.bond_base_TPSC_name;
    public static final int bond_base_CCBG_name = windinfo.android.brimelin.R.string.bond_base_CCBG_name;
    public static final int bond_base_PATR_name = windinfo.android.brimelin.R.string.bond_base_PATR_name;
    public static final int bond_base_CCTS_name = windinfo.android.brimelin.R.string.bond_base_CCTS_name;
    public static final int bond_base_UEDA_name = windinfo.android.brimelin.R.string.bond_base_UEDA_name;
    public static final int bond_base_SNS_name = windinfo.android.brimelin.R.string.bond_base_SNS_name;
    public static final int bond_base_HT_name = windinfo.android.brimelin.R.string.bond_base_HT_name;
    public static final int bond_base_HC_name = windinfo.android.brimelin.R.string.bond_base_HC_name;
    public static final int bond_base_CMS_name = windinfo.android.brimelin.R.string.bond_base_CMS_name;
    public static final int bond_base_HF_name = windinfo.android.brimelin.R.string.bond_base_HF_name;
    public static final int bond_base_SSE_Auction_name = windinfo.android.brimelin.R.string.bond_base_SSE_Auction_name;
    public static final int bond_base_SZSE_name = windinfo.android.brimelin.R.string.bond_base_SZSE_name;
    public static final int bond_base_SSE_FIP_name = windinfo.android.brimelin.R.string.bond_base_SSE_FIP_name;


    // The bond holding-period calculator's interest bases, annualizing ways and kinds of calculation.
    public static final int bond_base_actual_num_of_days_leap_year_basis_actual_num_of_days = windinfo.android.brimelin.R.string.bond_base_actual_num_of_days_leap_year_basis_actual_num_of_days;
    public static final int bond_base_actual_num_of_days_360_day = windinfo.android.brimelin.R.string.bond_base_actual_num_of_days_360_day;
    public static final int bond_base_30_360_Interest_accrued_basis = windinfo.android.brimelin.R.string.bond_base_30_360_Interest_accrued_basis;
    public static final int bond_base_Exponential_average = windinfo.android.brimelin.R.string.bond_base_Exponential_average;
    public static final int bond_base_average = windinfo.android.brimelin.R.string.bond_base_average;
    public static final int bond_base_holding_yield = windinfo.android.brimelin.R.string.bond_base_holding_yield;
    public static final int bond_base_selling_price = windinfo.android.brimelin.R.string.bond_base_selling_price;
    public static final int bond_base_buying_price = windinfo.android.brimelin.R.string.bond_base_buying_price;
    // The views of the quote detail screen (speed_pager_screen, shade_mask and the title tags).
    public static final int bottomLayout = app.ids.ViewIds.bottomLayout;
    public static final int speed_pager = app.ids.ViewIds.speed_pager;
    public static final int line = app.ids.ViewIds.line;
    public static final int tv_marker_num = app.ids.ViewIds.tv_marker_num;
    public static final int shade = app.ids.ViewIds.shade;
}
