package w10;

import windinfo.android.brimelin.R;

/**
 * String resource ids of the share permission/availability tips, under the name the F9 share helper imports.
 */
public final class PermissionStrings {
    public static final int not_have_weibo = R.string.not_have_weibo;

    private PermissionStrings() {
    }
}
