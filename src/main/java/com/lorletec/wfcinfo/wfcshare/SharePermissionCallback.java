/*
 * Handles the system storage permission result for the save option of the share dialog. On grant
 * it loads the share image through the shared image loader and passes the bitmap to
 * SharePicLoadCallback. Both denial paths show the storage-permission message.
 */
package com.lorletec.wfcinfo.wfcshare;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmetix.util.permission.PermissionRequester;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import windinfo.android.brimelin.R;

public class SharePermissionCallback implements PermissionRequester.PermissionCallback {
    public final ShareDialogListener dialogListener;

    public SharePermissionCallback(ShareDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onPermissionGot() {
        // The path is read from the delegate when the permission is granted, not when the dialog
        // opened.
        ImageLoader.getInstance().loadImage(WfcShareDelegate.getShareInfo(dialogListener.shareDelegate).getImagePath(), new SharePicLoadCallback(this));
    }

    @Override
    public void onPermissionDenied(String permission) {
        ToastUtils2.showMessage(ResourceUtils2.getString(R.string.need_storage_perssion));
    }

    @Override
    public void onPermissionDeniedAndNeverAskAgain() {
        ToastUtils2.showMessage(ResourceUtils2.getString(R.string.need_storage_perssion));
    }
}
