/*
 * Receives the storage permission result for saving the share image. On grant it asks the shared
 * image loader to fetch the delegate's image path, and SavePicLoadCallback writes the resulting
 * bitmap to the album. Either kind of denial shows the same storage-permission message.
 */
package com.lorletec.wfcinfo.wfcshare;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmetix.util.permission.PermissionRequester;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import windinfo.android.brimelin.R;

/**
 * 保存分享图片权限监听
 */
public class SavePicPermissionListener implements PermissionRequester.PermissionCallback {
    public final WfcShareDelegate shareDelegate;

    public SavePicPermissionListener(WfcShareDelegate shareUtils) {
        this.shareDelegate = shareUtils;
    }

    @Override
    public void onPermissionGot() {
        ImageLoader.getInstance().loadImage(WfcShareDelegate.getShareInfo(shareDelegate).getImagePath(), new SavePicLoadCallback(this));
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
