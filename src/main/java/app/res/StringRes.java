package app.res;

import windinfo.android.brimelin.R;

/**
 * String resource ids under the names some screens import from this package, from R.
 */
public final class StringRes {
    private StringRes() {
    }

    /** The network error message. */
    public static final int settings_net_error = R.string.network_error;
}
