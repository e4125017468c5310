package permission;

import windinfo.android.brimelin.R;

/**
 * String resource ids of the permission and tip dialogs.
 */
public final class PermissionStrings {
    public static final int tips = R.string.tips;
    public static final int done = R.string.done;
}
