package welmevan.bridge;

/**
 * The layout ids that the bond market screens import from this package, taken from the app's R.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int bond_market_watch_list_footer = windinfo.android.brimelin.R.layout.bond_market_watch_list_footer;
}
