package resource;

/**
 * String ids under the holder name that the overseas bond requests import; values from R.
 */
public final class StringRes2 {
    private StringRes2() {
    }

    public static final int oversea_error = windinfo.android.brimelin.R.string.oversea_error;
    public static final int oversea_error2 = windinfo.android.brimelin.R.string.oversea_error2;
}
