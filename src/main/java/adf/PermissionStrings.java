package adf;

import windinfo.android.brimelin.R;

/**
 * Strings of the config-report parts, from R.
 */
public final class PermissionStrings {
    public static final int no_data = R.string.no_data;

    private PermissionStrings() {
    }
}
