package sharedres;

import windinfo.android.brimelin.R;

/**
 * String ids, from R.
 */
public final class PermissionStrings {
    public static final int more = R.string.more;

    private PermissionStrings() {
    }
}
