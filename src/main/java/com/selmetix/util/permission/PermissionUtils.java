package com.selmetix.util.permission;

import android.app.Activity;

/**
 * PermissionHelper in the form some screens call it: run the action once the permission is
 * granted; on a denial the rationale is shown as a toast.
 */
public final class PermissionUtils {
    private PermissionUtils() {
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
