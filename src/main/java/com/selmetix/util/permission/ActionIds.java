package com.selmetix.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permissions under the name some callers use: whether one is granted, and asking for
 * several in turn through PermissionHelper.
 */
public final class ActionIds {
    private ActionIds() {
    }

    /** The answer to a request: all granted, or the first permission refused. */
    public interface Callback extends PermissionHelper.PermissionCallback {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions one after another; the callback hears of the first refusal, or that
     * all were granted. deniedTip, when given, is shown after a refusal. The context must be an
     * activity, else the first permission counts as refused.
     */
    public static void requestPermissions(Context context, String[] permissions, Callback callback, String deniedTip) {
        if (!(context instanceof Activity) && permissions != null && permissions.length > 0) {
            callback.onPermissionDenied(permissions[0]);
            return;
        }
        PermissionUtil.requestPermissions(context, permissions, callback, deniedTip);
    }
}
