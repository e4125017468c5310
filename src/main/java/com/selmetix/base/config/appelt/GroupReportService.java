package com.selmetix.base.config.appelt;

import android.content.Context;

/**
 * The group report service of the applets (pages that report to the user's group). Whether it is on
 * for the user is the server's to say, and this build has no such server: it is off.
 */
public final class GroupReportService {
    private GroupReportService() {
    }

    public static boolean isEnabled(Context context) {
        return false;
    }
}
