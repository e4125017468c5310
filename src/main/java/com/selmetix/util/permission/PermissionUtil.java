package com.selmetix.util.permission;

import android.content.Context;

/**
 * PermissionRequester under the name some pages use, with a request for several permissions at
 * once: they are asked one after another, and the listener hears onPermissionGot once all are
 * granted, or the first refusal.
 */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    public interface PermissionListener extends PermissionHelper.PermissionCallback {
    }

    public interface PermissionCallback extends PermissionHelper.PermissionCallback {
    }

    public static void requestPermission(Context context, String permission, PermissionHelper.PermissionCallback callback) {
        PermissionRequester.requestPermission(context, permission, callback, null);
    }

    /** The same, with deniedTip shown after a refusal. */
    public static void requestPermission(Context context, String permission, PermissionHelper.PermissionCallback callback, String deniedTip) {
        PermissionRequester.requestPermission(context, permission, callback, deniedTip);
    }

    public static void requestPermissions(Context context, String[] permissions, PermissionHelper.PermissionCallback callback, String deniedTip) {
        requestFrom(context, permissions, 0, callback, deniedTip);
    }

    private static void requestFrom(Context context, String[] permissions, int index, PermissionHelper.PermissionCallback callback, String deniedTip) {
        if (callback == null) {
            return;
        }
        if (permissions == null || index >= permissions.length) {
            callback.onPermissionGot();
            return;
        }
        PermissionRequester.requestPermission(context, permissions[index], new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGot() {
                requestFrom(context, permissions, index + 1, callback, deniedTip);
            }

            @Override
            public void onPermissionDenied(String permission) {
                callback.onPermissionDenied(permission);
            }

            @Override
            public void onPermissionDeniedAndNeverAskAgain() {
                callback.onPermissionDeniedAndNeverAskAgain();
            }
        }, deniedTip);
    }
}
