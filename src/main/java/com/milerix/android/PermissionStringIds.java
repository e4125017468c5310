package com.milerix.android;

import windinfo.android.brimelin.R;

/**
 * The texts that explain a permission before it is asked for, from R.
 */
public final class PermissionStringIds {
    public static final int permission_file_alert_tip = R.string.permission_file_alert_tip;
    public static final int permission_downloadfile_alert_tip = R.string.permission_downloadfile_alert_tip;

    private PermissionStringIds() {
    }
}
