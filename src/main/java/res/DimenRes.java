package res;

/**
 * Dimension ids under the holder name that the LGFV tables and overseas bond page import; values from R.
 */
public final class DimenRes {
    private DimenRes() {
    }

    public static final int dp_100 = windinfo.android.brimelin.R.dimen.dp_100;
    public static final int dp_140 = windinfo.android.brimelin.R.dimen.dp_140;
}
