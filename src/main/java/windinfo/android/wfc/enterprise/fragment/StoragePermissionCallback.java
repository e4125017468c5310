/*
 * Last step of the camera flow, reached after CameraPermissionCallback.onPermissionGot asks for
 * storage write access. On grant it launches the camera through the fragment with a file name
 * stamped in whole seconds. On denial it only toasts the storage rationale string.
 */
package windinfo.android.wfc.enterprise.fragment;

import com.selmetix.util.permission.PermissionHelper;

import app.ids.StringRes2;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;

public class StoragePermissionCallback implements PermissionHelper.PermissionCallback {
    private final CameraPermissionCallback cameraCallback;

    public StoragePermissionCallback(CameraPermissionCallback cameraCallback) {
        this.cameraCallback = cameraCallback;
    }

    @Override
    public void onPermissionGot() {
        // Integer division drops the milliseconds, so a clock of 12345678 ms gives
        // "JSSnap12345.jpg".
        cameraCallback.delegate.fragment.takePhoto(cameraCallback.callbackId, "JSSnap" + System.currentTimeMillis() / 1000 + ".jpg");
        // The id is stored on the fragment because onActivityResult builds the page callback from
        // the fragment's callbackId field, not from the argument given to takePhoto.
        cameraCallback.delegate.fragment.callbackId = cameraCallback.callbackId;
    }

    @Override
    public void onPermissionDenied(String permission) {
        ToastUtils2.show(ResourceUtils2.getString(StringRes2.need_storage_perssion));
    }

    @Override
    public void onPermissionDeniedAndNeverAskAgain() {
        ToastUtils2.show(ResourceUtils2.getString(StringRes2.need_storage_perssion));
    }
}
