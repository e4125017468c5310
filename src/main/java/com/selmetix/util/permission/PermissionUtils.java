package com.selmetix.util.permission;

import android.app.Activity;

/**
 * PermissionHelper in the form some screens call it: run the action once the permission is
 * granted; on a denial the rationale is shown as a toast.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** PermissionHelper's callback, under the name some screens use. */
    public interface PermissionCallback extends PermissionHelper.PermissionCallback {
    }

    /** Whether every one of the permissions is granted. */
    public static boolean hasPermissions(android.content.Context context, String... permissions) {
        for (String permission : permissions) {
            if (!PermissionHelper.hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** The same as PermissionHelper.requestPermissions. */
    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback, String deniedTip) {
        PermissionHelper.requestPermissions(activity, permissions, callback, deniedTip);
    }

    /** The same as PermissionHelper.requestPermission (one permission). */
    public static void requestPermission(Activity activity, String permission, PermissionCallback callback, String deniedTip) {
        PermissionHelper.requestPermission(activity, permission, callback, deniedTip);
    }

    public static void request(Activity activity, Runnable onGranted, String rationale, String permission) {
        PermissionHelper.requestPermission(activity, permission, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGot() {
                onGranted.run();
            }

            @Override
            public void onPermissionDenied(String denied) {
            }

            @Override
            public void onPermissionDeniedAndNeverAskAgain() {
            }
        }, rationale);
    }
}
