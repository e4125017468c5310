package com.selmetix.lib.utils.permission;

import android.Manifest;

/**
 * The permissions that a live module's feature asks for, one group a feature.
 */
public final class PermissionGroups {
    /** The microphone, which the meeting recorder records from. */
    public static final String[] PERMISSION_RECORDER = {Manifest.permission.RECORD_AUDIO};

    private PermissionGroups() {
    }
}
