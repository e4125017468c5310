package w10;

import windinfo.android.brimelin.R;

/**
 * String resource ids of the share permission/availability tips, under the name the F9 share helper imports.
 */
public final class PermissionStrings {
    public static final int not_have_weibo = R.string.not_have_weibo;
    /** Told when what a page shares into a chat is not of the kind its handler sends. */
    public static final int share_failed = R.string.share_failed;
    /** The device checks' errors told by the device management's verify-code requests. */
    public static final int device_token_empty = R.string.device_token_empty;
    public static final int device_token_error = R.string.device_token_error;
    public static final int device_init_session_error = R.string.device_init_session_error;
    public static final int device_double_check_error = R.string.device_double_check_error;

    private PermissionStrings() {
    }
}
