package app.res;

import windinfo.android.brimelin.R;

/**
 * String ids, from R.
 */
public final class PermissionStrings {
    public static final int location_request_timeout = R.string.location_request_timeout;

    private PermissionStrings() {
    }
}
