package dialogres;

import windinfo.android.brimelin.R;

/**
 * String resource ids of the dialogs, under the name the settings screens use; the tip title is the
 * one of permission.PermissionStrings.
 */
public final class PermissionStrings {
    public static final int tips = permission.PermissionStrings.tips;
    public static final int settings_upload_log = R.string.settings_upload_log;
    public static final int share_to_others = R.string.share_to_others;

    private PermissionStrings() {
    }
}
