package config;

/**
 * The string ids that the bond screens import from this package, taken from the app's R.
 */
public final class ConfigIds {
    private ConfigIds() {
    }

    public static final int request_fail = windinfo.android.brimelin.R.string.request_fail;
    public static final int no_data = windinfo.android.brimelin.R.string.no_data;
}
