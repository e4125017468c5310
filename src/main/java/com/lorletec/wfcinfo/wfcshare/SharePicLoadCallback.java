/*
 * Writes the share image into the device album as a PNG once the image loader delivers it, and
 * reports the result by toast. SharePermissionCallback creates it after the storage permission is
 * granted. The context comes through that callback's dialog listener and its delegate. Load start
 * and cancellation are ignored, and a failed load shows the save-failed message.
 */
package com.lorletec.wfcinfo.wfcshare;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selmetix.util.WindFileUtil;

import java.io.ByteArrayOutputStream;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import windinfo.android.brimelin.R;

public class SharePicLoadCallback implements ImageLoadingListener {

    public final SharePermissionCallback permissionCallback;

    public SharePicLoadCallback(SharePermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ToastUtils2.showMessage(ResourceUtils2.getString(R.string.save2album_failed));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        try {
            // The write permission is checked again here; if it was revoked in the meantime, the
            // method returns quietly without a toast.
            if (ContextCompat.checkSelfPermission(WfcShareDelegate.getContext(this.permissionCallback.dialogListener.shareDelegate), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The file name is the current time in milliseconds plus .png, for example 1234.png; a
            // null URI means the album entry could not be made.
            Uri uri = WindFileUtil.createAlbumImageUri(System.currentTimeMillis() + ".png", "");
            if (uri == null) {
                ToastUtils2.showMessage(ResourceUtils2.getString(R.string.save2album_failed));
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality 100 does not change the bytes.
            loadedImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
            WindFileUtil.writeToUri(uri, baos.toByteArray());
            baos.close();
            ToastUtils2.showToast(ResourceUtils2.getString(R.string.success_save2album), 0);
        } catch (Exception e) {
            // A failure while writing is logged and reported with a failure toast.
            e.printStackTrace();
            ToastUtils2.showMessage(ResourceUtils2.getString(R.string.save2album_failed));
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}
