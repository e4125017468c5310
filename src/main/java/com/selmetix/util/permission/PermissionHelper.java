package com.selmetix.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for one runtime permission and tells the callback the answer: granted, denied, or denied
 * for good (the system will not ask again).
 */
public final class PermissionHelper {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private PermissionHelper() {
    }

    public interface PermissionCallback {
        void onPermissionGot();

        /** Where a screen would explain the request before it is asked; the request is asked at once. */
        default void onPermissionRationale() {
        }

        void onPermissionDenied(String permission);

        void onPermissionDeniedAndNeverAskAgain();
    }

    /**
     * Asks for all the permissions at once: onPermissionGot when every one is granted, else the
     * denial of the first one refused (for good when the system will not ask again). deniedTip,
     * when given, is shown as a toast after a denial.
     */
    /** The same for a caller that holds a Context: only an activity can ask, else the first permission counts as denied. */
    public static void requestPermissions(android.content.Context context, String[] permissions, PermissionCallback callback, String deniedTip) {
        if (context instanceof Activity) {
            requestPermissions((Activity) context, permissions, callback, deniedTip);
        } else if (callback != null && permissions != null && permissions.length > 0) {
            callback.onPermissionDenied(permissions[0]);
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback, String deniedTip) {
        if (activity == null || callback == null || permissions == null) {
            return;
        }
        java.util.List<String> missing = new java.util.ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionGot();
            return;
        }
        if (!(activity instanceof ComponentActivity)) {
            callback.onPermissionDenied(missing.get(0));
            return;
        }
        ComponentActivity host = (ComponentActivity) activity;
        final ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = host.getActivityResultRegistry().register("permission_helper_" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), results -> {
                    if (holder[0] != null) {
                        holder[0].unregister();
                    }
                    for (String permission : missing) {
                        if (!Boolean.TRUE.equals(results.get(permission))) {
                            if (deniedTip != null && !deniedTip.isEmpty()) {
                                Toast.makeText(activity, deniedTip, Toast.LENGTH_SHORT).show();
                            }
                            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                callback.onPermissionDenied(permission);
                            } else {
                                callback.onPermissionDeniedAndNeverAskAgain();
                            }
                            return;
                        }
                    }
                    callback.onPermissionGot();
                });
        holder[0].launch(missing.toArray(new String[0]));
    }

    /** Runs granted once every permission is granted; deniedTip, when given, shows after a denial. */
    public static void requestPermissions(Activity activity, Runnable granted, String deniedTip, String... permissions) {
        requestPermissions(activity, permissions, new PermissionCallback() {
            @Override
            public void onPermissionGot() {
                granted.run();
            }

            @Override
            public void onPermissionDenied(String permission) {
            }

            @Override
            public void onPermissionDeniedAndNeverAskAgain() {
            }
        }, deniedTip);
    }

    /** Tells callback once the app may read and write the shared storage, or that it was refused. */
    public static void requestStoragePermission(Activity activity, PermissionCallback callback) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                && getTargetSdkVersion(activity) >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // These legacy permissions are never granted here; shared storage goes through MediaStore.
            callback.onPermissionGot();
            return;
        }
        requestPermissions(activity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, callback, null);
    }

    public static void requestPermission(Activity activity, String permission, PermissionCallback callback) {
        requestPermission(activity, permission, callback, null);
    }

    /**
     * deniedTip, when given, is shown as a toast after a denial.
     */
    public static void requestPermission(Activity activity, String permission, PermissionCallback callback, String deniedTip) {
        if (activity == null || callback == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGot();
            return;
        }
        if (!(activity instanceof ComponentActivity)) {
            callback.onPermissionDenied(permission);
            return;
        }
        ComponentActivity host = (ComponentActivity) activity;
        final ActivityResultLauncher<String>[] holder = new ActivityResultLauncher[1];
        holder[0] = host.getActivityResultRegistry().register("permission_helper_" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestPermission(), granted -> {
                    if (holder[0] != null) {
                        holder[0].unregister();
                    }
                    if (Boolean.TRUE.equals(granted)) {
                        callback.onPermissionGot();
                        return;
                    }
                    if (deniedTip != null && !deniedTip.isEmpty()) {
                        Toast.makeText(activity, deniedTip, Toast.LENGTH_SHORT).show();
                    }
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        callback.onPermissionDenied(permission);
                    } else {
                        callback.onPermissionDeniedAndNeverAskAgain();
                    }
                });
        holder[0].launch(permission);
    }

    /** The same for a fragment: asked through the activity that holds it; denied when it has none. */
    public static void requestPermissions(androidx.fragment.app.Fragment fragment, String[] permissions, PermissionCallback callback, String deniedTip) {
        requestPermissions(fragment == null ? null : (android.content.Context) fragment.getActivity(), permissions, callback, deniedTip);
    }

    /** The SDK version that the app targets (below M, permissions are granted at install). */
    public static int getTargetSdkVersion(android.content.Context context) {
        return context == null ? 0 : context.getApplicationInfo().targetSdkVersion;
    }

    /** Whether permission is granted to the app. */
    public static boolean hasPermission(android.content.Context context, String permission) {
        return context != null && androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
}
