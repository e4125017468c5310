package com.selmetix.sky;

import windinfo.android.brimelin.R;

/**
 * The main (sky) connection's string resource ids (from the app's R). SkyResourceIds names the
 * same strings.
 */
public final class SkyStrings {
    private SkyStrings() {
    }

    public static final int network_connection_failed = R.string.network_connection_failed;
    public static final int login_failed = R.string.login_failed;
}
