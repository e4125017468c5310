/*
 * Backs the share dialog's options for one WfcShareDelegate: which entries to show and what each
 * does when picked. WeChat chat and Moments always show. Each reports the share type, builds
 * parameters from the delegate's share info and sends them through ShareSender. Saving first shows
 * an explanation dialog, then requests the storage permission and hands the result to
 * SharePermissionCallback.
 */
package com.lorletec.wfcinfo.wfcshare;

import android.Manifest;

import sender.ShareSender;

import com.selmetix.util.permission.PermissionRequester;

import app.config.ResourceUtils2;

import params.ShareParams;

import ui.wui.dialog.PermissionDialogHelper;

import windinfo.android.brimelin.R;

public class ShareDialogListener implements ShareUtils.ShareOptions {

    public final WfcShareDelegate shareDelegate;

    public ShareDialogListener(WfcShareDelegate delegate) {
        this.shareDelegate = delegate;
    }

    @Override
    public boolean hasSave() {
        // Save is offered only for share type 1, the image-only kind built by buildShareParams.
        return WfcShareDelegate.getShareInfo(shareDelegate).getShareType() == 1;
    }

    @Override
    public boolean hasWechatFriend() {
        return true;
    }

    @Override
    public boolean hasMoments() {
        return true;
    }

    @Override
    public void onWechatFriend() {
        // The string becomes the wechat value in the report request: 1 for a chat, 2 for Moments.
        WfcShareDelegate.triggerSendShareType(shareDelegate,"1");
        ShareParams shareParams = WfcShareDelegate.buildParamsOf(shareDelegate, WfcShareDelegate.getShareInfo(shareDelegate));
        ShareSender.shareWechatSession(WfcShareDelegate.getContext(shareDelegate), shareParams, WfcShareDelegate.getShareCallback(shareDelegate));
    }

    @Override
    public void onMoments() {
        WfcShareDelegate.triggerSendShareType(shareDelegate,"2");
        ShareParams shareParams = WfcShareDelegate.buildParamsOf(shareDelegate, WfcShareDelegate.getShareInfo(shareDelegate));
        ShareSender.shareWechatMoments(WfcShareDelegate.getContext(shareDelegate), shareParams, WfcShareDelegate.getShareCallback(shareDelegate));
    }

    @Override
    public void onSave() {
        PermissionDialogHelper.showSaveSharePicPermissionDialog(WfcShareDelegate.getContext(shareDelegate), (allGranted, permissions) -> onPermissionChecked(allGranted, permissions));
    }

    public final void onPermissionChecked(boolean allGranted, String[] permissions) {
        // If the dialog reports any permission not granted, nothing happens and no message is
        // shown.
        if (allGranted) {
            PermissionRequester.requestPermission(WfcShareDelegate.getContext(shareDelegate), Manifest.permission.WRITE_EXTERNAL_STORAGE, new SharePermissionCallback(this), ResourceUtils2.getString(R.string.need_storage_perssion));
        }
    }
}
