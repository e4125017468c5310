package welmevan.bridge;

/**
 * The dimension ids that the bond market screens import from this package, taken from the app's R.
 */
public final class Dimens {
    private Dimens() {
    }

    public static final int margin_6 = windinfo.android.brimelin.R.dimen.margin_6;
    public static final int dp_2 = windinfo.android.brimelin.R.dimen.dp_2;
    public static final int dp_24 = windinfo.android.brimelin.R.dimen.dp_24;
    public static final int dp_0_5 = windinfo.android.brimelin.R.dimen.dp_0_5;
}
