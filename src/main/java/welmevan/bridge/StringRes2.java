package welmevan.bridge;

/**
 * The string ids that the bond market screens import from this package, taken from the app's R.
 */
public final class StringRes2 {
    private StringRes2() {
    }

    public static final int bond_market_ncd_full = windinfo.android.brimelin.R.string.bond_market_ncd_full;
    public static final int bond_market_underwriting_title = windinfo.android.brimelin.R.string.bond_market_underwriting_title;
}
