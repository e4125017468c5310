package ui.wui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Explains why the app needs permissions before the system asks for them. When every permission
 * is already granted the callback gets true at once; otherwise the user answers the explanation
 * and the callback gets that answer.
 */
public final class PermissionDialogHelper {
    /** Why a page asks for the storage permission: to pick, open and save files. */
    public static final String PERMISSION_STORAGE = "需要存储权限，用于选择、打开和保存文件";
    /** Shown when the user refused the storage permission. */
    public static final String DENIED_STORAGE = "存储权限已被拒绝，请在系统设置中开启";

    private PermissionDialogHelper() {
    }

    /**
     * The same as showPermissionDialog for any context; without an activity to show on, the
     * callback hears a refusal.
     */
    public static void showCustomizePermissionDialog(Context context, String[] permissions, String message, AllowCallback callback) {
        if (context instanceof Activity) {
            showPermissionDialog((Activity) context, permissions, message, callback);
        } else if (callback != null) {
            callback.onResult(false);
        }
    }

    /**
     * Explains with message why the permissions are needed, then asks the system for them; a
     * permission group may be named as android.permission-group.NAME. When the user declines the
     * explanation, the callback hears that all of them were denied.
     */
    public static void request(Activity activity, String message, PermissionUtils.FullCallback callback, String... permissions) {
        if (activity == null || callback == null || permissions == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String group = "android.permission-group.";
            names.add(permission.startsWith(group) ? permission.substring(group.length()) : permission);
        }
        String[] asked = names.toArray(new String[0]);
        List<String> all = new ArrayList<>();
        for (String name : asked) {
            String[] members = PermissionConstants.getPermissions(name);
            all.addAll(members.length == 0 ? Collections.singletonList(name) : Arrays.asList(members));
        }
        showPermissionDialog(activity, all.toArray(new String[0]), message, isAllowed -> {
            if (isAllowed) {
                PermissionUtils.permission(asked).callback(callback).request();
            } else {
                callback.onDenied(new ArrayList<>(), names);
            }
        });
    }

    /**
     * Told whether the user accepted the explanation, and with it the storage permissions still
     * to ask the system for (null when refused).
     */
    public interface ChoosePicCallback {
        void onResult(boolean granted, String[] permissions);
    }

    /**
     * Explains with title why choosing a picture needs access to the device's images, then tells
     * the callback the answer and the permissions to request: the image permission from Android 13
     * on, the storage permission before it.
     */
    public static void showChoosePicPermissionDialog(Context context, String title, ChoosePicCallback callback) {
        if (callback == null) {
            return;
        }
        final String[] permissions = android.os.Build.VERSION.SDK_INT >= 33
                ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        showCustomizePermissionDialog(context, permissions, title,
                isAllowed -> callback.onResult(isAllowed, isAllowed ? permissions : null));
    }

    /**
     * Explains with title why taking a photo needs the camera, then tells the callback the answer
     * and the camera permission to request (null when refused).
     */
    public static void showCameraPicPermissionDialog(Context context, String title, ChoosePicCallback callback) {
        if (callback == null) {
            return;
        }
        final String[] permissions = {"android.permission.CAMERA"};
        showCustomizePermissionDialog(context, permissions, title,
                isAllowed -> callback.onResult(isAllowed, isAllowed ? permissions : null));
    }

    /**
     * Explains that saving a shared picture needs storage access, then tells the callback the
     * answer and the permission to request (null when refused).
     */
    public static void showSaveSharePicPermissionDialog(Context context, ChoosePicCallback callback) {
        if (callback == null) {
            return;
        }
        final String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        showCustomizePermissionDialog(context, permissions, PERMISSION_STORAGE,
                isAllowed -> callback.onResult(isAllowed, isAllowed ? permissions : null));
    }

    public interface AllowCallback {
        void onResult(boolean isAllowed);
    }

    /**
     * The same as showPermissionDialog with the message of the string resource messageRes; the
     * callback also gets the permissions (null when refused).
     */
    public static void showPermissionDialogWithMsg(Activity activity, String[] permissions, int messageRes, ChoosePicCallback callback) {
        if (activity == null || callback == null) {
            return;
        }
        showPermissionDialog(activity, permissions, activity.getString(messageRes),
                isAllowed -> callback.onResult(isAllowed, isAllowed ? permissions : null));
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
