package com.milerix.android;

import windinfo.android.brimelin.R;

/**
 * String ids, from R.
 */
public final class AppStringRes {
    public static final int permission_notifications_alert_tip = R.string.permission_notifications_alert_tip;
    public static final int permission_allow_alert_tip_msg2 = R.string.permission_allow_alert_tip_msg2;

    private AppStringRes() {
    }
}
