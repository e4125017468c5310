package com.selmetix.lib.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.selmetix.lib.pui.toast.PUIToast;

/**
 * Asks the system for permissions and tells the callback the outcome: all granted, one denied, or
 * denied for good ("don't ask again"). The answer arrives through the screen's
 * onRequestPermissionsResult (PeacallBaseActivity hands it to PermissionRequestHandler).
 */
public final class PermissionManager {
    private static final int REQUEST_CODE = 0x5043;

    /** The outcome of a request. */
    public interface PermissionCallback {
        void onPermissionGot();

        void onPermissionDeniedAndNeverAskAgain();

        void onPermissionDenied(String permission);
    }

    private PermissionManager() {
    }

    /** Where a screen passes on the answer of a request (to the callback that waits for it). */
    public static PermissionRequestHandler getInstance() {
        return PermissionRequestHandler.getInstance();
    }

    /** showDeniedTip: a denial also shows deniedTip (when it is not empty) as a toast. */
    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback,
                                          boolean showDeniedTip, String deniedTip) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (!PermissionUtils.hasPermission(activity, permission)) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            callback.onPermissionGot();
            return;
        }
        PermissionRequestHandler.getInstance().setPending((asked, results) -> {
            for (int i = 0; i < asked.length; i++) {
                if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                if (showDeniedTip && !TextUtils.isEmpty(deniedTip)) {
                    PUIToast.showShortToast(deniedTip);
                }
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, asked[i])) {
                    callback.onPermissionDenied(asked[i]);
                } else {
                    callback.onPermissionDeniedAndNeverAskAgain();
                }
                return;
            }
            callback.onPermissionGot();
        });
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
