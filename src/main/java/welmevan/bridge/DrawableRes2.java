package welmevan.bridge;

/**
 * The drawable ids that the bond market screens import from this package, taken from the app's R.
 */
public final class DrawableRes2 {
    private DrawableRes2() {
    }

    public static final int bond_market_ncd_bank_pop_transparency = windinfo.android.brimelin.R.drawable.bond_market_ncd_bank_pop_transparency;
}
