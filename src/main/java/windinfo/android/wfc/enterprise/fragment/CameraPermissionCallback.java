/*
 * Asks for storage write access once the camera permission is granted, passing a
 * StoragePermissionCallback that wraps this object. That callback then reads delegate and
 * callbackId to start the photo capture. Either kind of camera denial only shows a short toast,
 * and the page gets no callback.
 */
package windinfo.android.wfc.enterprise.fragment;

import android.Manifest;
import android.widget.Toast;

import com.selmetix.init.component.ActivityTracker;
import com.selmetix.util.permission.PermissionHelper;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import app.ids.StringRes2;

public class CameraPermissionCallback implements PermissionHelper.PermissionCallback {
    /**
     * This field and callbackId are package-private so that StoragePermissionCallback can reach
     * the fragment and the page's callback id after storage is granted.
     */
    final WebViewJsDelegate delegate;
    final String callbackId;

    public CameraPermissionCallback(WebViewJsDelegate delegate, String callbackId) {
        this.delegate = delegate;
        this.callbackId = callbackId;
    }

    @Override
    public void onPermissionGot() {
        PermissionHelper.requestPermission(
                ActivityTracker.getInstance().getCurrentActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new StoragePermissionCallback(this),
                ResourceUtils2.getString(StringRes2.need_storage_perssion));
    }

    @Override
    public void onPermissionDenied(String permission) {
        ToastUtils2.showWithDuration("请授予摄像头权限", Toast.LENGTH_SHORT);
    }

    @Override
    public void onPermissionDeniedAndNeverAskAgain() {
        ToastUtils2.showWithDuration("请授予摄像头权限", Toast.LENGTH_SHORT);
    }
}
