/*
 * Holds one share's data and context, and drives sharing it to WeChat chat or Moments, saving its
 * image to the album and reporting the chosen target to a server. Share data comes from a ready
 * ShareImageData or from one of three JSON parsers, and each parser replaces shareInfo when it
 * runs. buildShareParams turns that data into parameters by share type. Static accessors let the
 * listener and callback classes in this package reach the delegate's fields. shareInfo must be set
 * before sharing, reporting or saving, because those paths read it directly.
 */
package com.lorletec.wfcinfo.wfcshare;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.text.TextUtils;

import callback.ShareCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.ServerConfig;
import com.selmetix.util.permission.PermissionRequester;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import builder.ShareTypeOneBuilder;
import builder.ShareTypeTwoBuilder;
import builder.ShareTypeZeroBuilder;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import share.model.ShareTypeEnum;

import params.ShareParams;

import sender.ShareSender;

import ui.wui.dialog.PermissionDialogHelper;

import windinfo.android.brimelin.R;

import http.HttpClient;

import data.ShareImageData;

public class WfcShareDelegate {
    /**
     * Context used by dialogs, permission requests, ShareSender and the logo fallback in the
     * parsers.
     */
    public Context context;
    /**
     * Current share data; it stays null after the one-argument constructor until a parser fills it
     * in.
     */
    public ShareImageData shareInfo;

    public WfcShareDelegate(Context context) {
        this.context = context;
    }

    public WfcShareDelegate(Context context, ShareImageData shareInfo) {
        this.context = context;
        this.shareInfo = shareInfo;
    }

    public WfcShareDelegate(Context context, String shareData) {
        this.context = context;
        parseSceneShareInfo(shareData);
    }

    /**
     * Only the failure path is overridden, and it shows a fixed toast whatever the platform or
     * error code.
     */
    public final ShareCallback shareCallback = new ShareCallback() {
        @Override
        public void onShareFailed(String platform, String errCode, ShareTypeEnum sourceType) {
            ToastUtils2.showToast("分享失败", 0);
        }
    };

    /**
     * Static accessors used by the listener classes to reach the delegate's share info, context,
     * callback and helpers.
     */
    public static ShareImageData getShareInfo(WfcShareDelegate delegate) {
        return delegate.shareInfo;
    }

    public static void triggerSendShareType(WfcShareDelegate delegate, String wechat) {
        delegate.startSendShareType(wechat);
    }

    public static ShareParams buildParamsOf(WfcShareDelegate delegate, ShareImageData shareInfo) {
        return delegate.buildShareParams(shareInfo);
    }

    public static Context getContext(WfcShareDelegate delegate) {
        return delegate.context;
    }

    public static ShareCallback getShareCallback(WfcShareDelegate delegate) {
        return delegate.shareCallback;
    }

    /**
     * Reports type 1 on a background thread first, then sends; the report neither waits for nor
     * affects the share.
     */
    public void shareToWechatSession() {
        startSendShareType("1");
        ShareParams shareParams = buildShareParams(shareInfo);
        ShareSender.shareWechatSession(context, shareParams, shareCallback);
    }

    public void shareToWechatMoments() {
        startSendShareType("2");

        ShareParams shareParams = buildShareParams(shareInfo);
        ShareSender.shareWechatMoments(context, shareParams,  shareCallback);
    }

    /**
     * Maps share type to a builder: 1 sends only the image paths, 2 only the URL, and 0 every
     * field. For example, data from parseShareInfoWithImage without imgdata is type 0 and gets
     * title, content, both image paths and URL.
     */
    public final ShareParams buildShareParams(ShareImageData shareInfo) {
        switch (shareInfo.getShareType()) {
            case 1:
                return new ShareTypeOneBuilder()
                        .setImagePath(shareInfo.getImagePath())
                        .setLocalImagePath(shareInfo.getLocalImagePath())
                        .build();
            case 2:
                return new ShareTypeTwoBuilder()
                        .setUrl(shareInfo.getUrl())
                        .build();
            case 0:
                return new ShareTypeZeroBuilder()
                        .setTitle(shareInfo.getTitle())
                        .setContent(shareInfo.getContent())
                        .setLocalImagePath(shareInfo.getLocalImagePath())
                        .setImagePath(shareInfo.getImagePath())
                        .setUrl(shareInfo.getUrl())
                        .build();
        }
        // Any other share type yields null, which callers pass on to ShareSender as is.
        return null;
    }

    /**
     * Opens the share dialog with a listener bound to this delegate; the argument is unused and
     * the field context is passed.
     */
    public void checkSharePermission(Context context) {
        ShareUtils.showShareDialog(this.context, new ShareDialogListener(this));
    }

    /**
     * Returns the path of a 100 by 100 PNG copy of the app's share logo under external storage. It
     * creates the file on first use and reuses it later, and returns null when opening or encoding
     * the file fails.
     */
    public String getShareLogoPath(Context context) {
        String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wind/share";
        String shareLogoPath = saveDir + "/share_logo.png";
        File shareLogoFile = new File(shareLogoPath);
        if (shareLogoFile.exists()) {
            return shareLogoPath;
        }

        // Parent directories are created first, since FileOutputStream cannot create them; a
        // failed mkdirs shows up as FileNotFoundException below.
        if (!shareLogoFile.getParentFile().exists()) {
            shareLogoFile.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(shareLogoFile);
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.wfc_share_logo);
            Bitmap thumbBmp = ThumbnailUtils.extractThumbnail(bmp, 100, 100);
            bmp = thumbBmp;
            // If compression fails, the partial file is deleted so the existence check at the top
            // will not reuse it.
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                shareLogoPath = null;
                shareLogoFile.delete();
            }
            System.gc();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            shareLogoPath = null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return shareLogoPath;
    }


    /**
     * Parses JSON holding a ShareInfo object. The substring test skips input without that text
     * before parsing, which leaves shareInfo as it was. This parser sets no share type.
     */
    public void parseShareInfo(String shareData) {
        if (shareData == null || !shareData.contains("ShareInfo")) {
            return;
        }
        // From here shareInfo is replaced, even if the ShareInfo key turns out to be absent and
        // the object stays empty.
        shareInfo = new ShareImageData();

        JSONObject jsonData = JSON.parseObject(shareData);
        if (jsonData.containsKey("ShareInfo")) {
            JSONObject jsonObject = jsonData.getJSONObject("ShareInfo");
            if (jsonObject.containsKey("Title")) {
                shareInfo.setTitle(jsonObject.getString("Title"));
            }

            if (jsonObject.containsKey("Content")) {
                shareInfo.setContent(jsonObject.getString("Content"));
            }

            if (jsonObject.containsKey("Url")) {
                shareInfo.setUrl(jsonObject.getString("Url"));
            }

            // Without an ImagePath the bundled logo file is used as the local image, with image
            // type 0; getShareLogoPath may return null here.
            if (jsonObject.containsKey("ImagePath")) {
                shareInfo.setImagePath(jsonObject.getString("ImagePath"));
            } else {
                shareInfo.setImageType(0);
                shareInfo.setLocalImagePath(getShareLogoPath(context));
            }
            shareInfo.setShareFlag(1);
        }
    }

    /**
     * Parses the scene format with lowercase keys. Fields are read only when a scene key exists;
     * otherwise shareInfo is a new empty object.
     */
    public void parseSceneShareInfo(String shareData) {
        if (TextUtils.isEmpty(shareData)) return;
        shareInfo = new ShareImageData();
        JSONObject jsonObject = JSON.parseObject(shareData);
        if (jsonObject.containsKey("scene")) {
            if (jsonObject.containsKey("title")) {
                shareInfo.setTitle(jsonObject.getString("title"));
            }

            if (jsonObject.containsKey("content")) {
                shareInfo.setContent(jsonObject.getString("content"));
            } else {
                // Missing content switches to share type 1, so only the image is shared and the
                // save option appears.
                shareInfo.setShareType(1);
            }

            if (jsonObject.containsKey("url1")) {
                shareInfo.setUrl(jsonObject.getString("url1"));
            }
            if (jsonObject.containsKey("imgUrl")) {
                shareInfo.setImagePath(jsonObject.getString("imgUrl"));
            }
        }
    }

    /**
     * Parses a ShareInfo object in one of two forms. With imgdata it is an image share; otherwise
     * it is a full share of type 0 with text fields and either an image or the logo.
     */
    public void parseShareInfoWithImage(String shareData) {
        if (shareData == null || !shareData.contains("ShareInfo")) {
            return;
        }
        shareInfo = new ShareImageData();

        JSONObject jsonData = JSON.parseObject(shareData);

        if (jsonData.containsKey("ShareInfo")) {
            JSONObject jsonObject = jsonData.getJSONObject("ShareInfo");

            if (jsonObject.containsKey("imgdata")) {

                // Type 1 is set only when isDisSaveImage is absent; its presence, whatever its
                // value, keeps the default type and so hides the save option.
                if (!jsonObject.containsKey("isDisSaveImage")) {
                    shareInfo.setShareType(1);
                }
                shareInfo.setImagePath(jsonObject.getString("imgdata"));
            } else {
                shareInfo.setShareType(0);//全量数据
                if (jsonObject.containsKey("Title")) {
                    shareInfo.setTitle(jsonObject.getString("Title"));
                }

                if (jsonObject.containsKey("Content")) {
                    shareInfo.setContent(jsonObject.getString("Content"));
                }

                if (jsonObject.containsKey("Url")) {
                    shareInfo.setUrl(jsonObject.getString("Url"));
                }

                if (jsonObject.containsKey("Value")) {
                    shareInfo.setValue(jsonObject.getString("Value"));
                }

                if (jsonObject.containsKey("ImagePath")) {
                    shareInfo.setImagePath(jsonObject.getString("ImagePath"));
                } else {
                    shareInfo.setImageType(0);
                    shareInfo.setLocalImagePath(getShareLogoPath(context));
                }
                shareInfo.setShareFlag(1);
            }
        }
    }


    /**
     * Skips reporting for an empty type or when shareInfo has no report parameters. Otherwise it
     * sends on a new thread so the network call stays off the caller's thread.
     */
    public final void startSendShareType(final String wechat) {
        if (TextUtils.isEmpty(wechat) || TextUtils.isEmpty(shareInfo.getReportParams())) {
            return;
        }
        new Thread(() -> sendWechatShareType(wechat)).start();
    }

    public final void sendWechatShareType(String shareType) {
        try {
            String shareParams = shareInfo.getReportParams();
            // Report parameters are appended raw as a query string; for type 1 and params id=5 the
            // tail is addShareType?&wechat=1&clientType=2&id=5.
            String serverUrl = ServerConfig.getInstance().getServerUrl(ServerConfig.PAC_SERVER) + "/pac-web/api/morningpaper/addShareType?&wechat=" + shareType + "&clientType=2&" + shareParams;
            Request.Builder builder = new Request.Builder().url(serverUrl).get();
            builder.addHeader("wind.sessionid", SkyProcessor.getInstance().getSessionId());
            Request request = builder.build();
            Response response = HttpClient.getInstance().execute(request);
            if (response != null) {
                ResponseBody body = response.body();
                if (body != null) {
                    String result = body.string();
                    Logger.getInstance().writeLog("onlySendWechatShareType", "result:" + result);
                }
            }
        } catch (Exception e) {
            // Any error, from the network or elsewhere, is printed and dropped, so the user never
            // sees a failed report.
            e.printStackTrace();
        }
    }

    /**
     * Shows an explanation dialog first; the system permission request follows only if the dialog
     * reports all permissions granted.
     */
    public void showSavePicPermissionDialog() {
        PermissionDialogHelper.showSaveSharePicPermissionDialog(context, (allGranted, permissions) -> onSavePicPermissionResult(allGranted,permissions));
    }

    public final void onSavePicPermissionResult(boolean allGranted, String[] permissions) {
        if (allGranted) {
            // SavePicPermissionListener loads and saves the image once the storage permission is
            // granted.
            PermissionRequester.requestPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, new SavePicPermissionListener(this), ResourceUtils2.getString(R.string.need_storage_perssion));
        }
    }

}
