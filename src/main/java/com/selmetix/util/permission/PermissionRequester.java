package com.selmetix.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.selmetix.init.component.BaseApplication;

/**
 * PermissionHelper under the name the WFC pages use, for callers that hold a Context: the
 * request is made on the activity that context belongs to, or else on the activity in front.
 */
public final class PermissionRequester {

    private PermissionRequester() {
    }

    public interface PermissionCallback extends PermissionHelper.PermissionCallback {
    }

    public static void requestPermission(Context context, String permission, PermissionHelper.PermissionCallback callback, String deniedTip) {
        PermissionHelper.requestPermission(activityOf(context), permission, callback, deniedTip);
    }

    private static Activity activityOf(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        BaseApplication app = BaseApplication.getInstance();
        return app == null ? null : app.getCurrentActivity();
    }

    /**
     * Runs onGranted once pictures may be written to the device's storage: at once from Android 10
     * (the gallery takes the app's pictures without a permission), else after the storage permission
     * is granted on activity; nothing runs when it is refused.
     */
    public static void request(Activity activity, final Runnable onGranted) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            onGranted.run();
            return;
        }
        PermissionHelper.requestPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGot() {
                onGranted.run();
            }

            @Override
            public void onPermissionDenied(String permission) {
            }

            @Override
            public void onPermissionDeniedAndNeverAskAgain() {
            }
        });
    }
}
