package ui.wui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Explains why the app needs permissions before the system asks for them. When every permission
 * is already granted the callback gets true at once; otherwise the user answers the explanation
 * and the callback gets that answer.
 */
public final class PermissionDialogHelper {
    private PermissionDialogHelper() {
    }

    public interface AllowCallback {
        void onResult(boolean isAllowed);
    }

    public static void showPermissionDialog(Activity activity, String[] permissions, String message, AllowCallback callback) {
        if (activity == null || callback == null) {
            return;
        }
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            callback.onResult(true);
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onResult(true))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onResult(false))
                .show();
    }
}
