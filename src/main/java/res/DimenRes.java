package res;

/**
 * Dimension ids under the holder name that the LGFV tables and overseas bond page import; values from R.
 */
public final class DimenRes {
    private DimenRes() {
    }

    public static final int dp_100 = windinfo.android.brimelin.R.dimen.dp_100;
    public static final int dp_140 = windinfo.android.brimelin.R.dimen.dp_140;
    public static final int dp_2 = windinfo.android.brimelin.R.dimen.dp_2;
    public static final int dp_3 = windinfo.android.brimelin.R.dimen.dp_3;
    public static final int dp_25 = windinfo.android.brimelin.R.dimen.dp_25;
    public static final int dp_32 = windinfo.android.brimelin.R.dimen.dp_32;
    public static final int dp_40 = windinfo.android.brimelin.R.dimen.dp_40;
    public static final int sp_13 = windinfo.android.brimelin.R.dimen.sp_13;
}
