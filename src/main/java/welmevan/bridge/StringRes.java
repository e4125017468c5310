package welmevan.bridge;

/**
 * The string ids that the bond option screens import from this package, taken from the app's R.
 */
public final class StringRes {
    private StringRes() {
    }

    public static final int bond_option_t_type = windinfo.android.brimelin.R.string.bond_option_t_type;
    public static final int bond_option_analysis = windinfo.android.brimelin.R.string.bond_option_analysis;
    public static final int bond_option_market_trend = windinfo.android.brimelin.R.string.bond_option_market_trend;
    public static final int bond_option_volume_distribution = windinfo.android.brimelin.R.string.bond_option_volume_distribution;
    public static final int bond_option_position_distribution = windinfo.android.brimelin.R.string.bond_option_position_distribution;
    public static final int bond_option_amount_distribution = windinfo.android.brimelin.R.string.bond_option_amount_distribution;
    public static final int bond_option_yield_curve = windinfo.android.brimelin.R.string.bond_option_yield_curve;
    public static final int bond_option_smile_curve = windinfo.android.brimelin.R.string.bond_option_smile_curve;
    public static final int choose_standard_contract = windinfo.android.brimelin.R.string.choose_standard_contract;
}
