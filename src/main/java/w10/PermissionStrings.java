package w10;

import windinfo.android.brimelin.R;

/**
 * String resource ids of the share permission/availability tips, under the name the F9 share helper imports.
 */
public final class PermissionStrings {
    public static final int not_have_weibo = R.string.not_have_weibo;
    /** Told when what a page shares into a chat is not of the kind its handler sends. */
    public static final int share_failed = R.string.share_failed;

    private PermissionStrings() {
    }
}
