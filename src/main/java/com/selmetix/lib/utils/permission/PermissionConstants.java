package com.selmetix.lib.utils.permission;

import android.Manifest;

/**
 * The permissions that the live module asks for together.
 */
public final class PermissionConstants {
    /** The calendar, which registered roadshows are written to. */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };

    private PermissionConstants() {
    }
}
