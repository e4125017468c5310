package sharesender;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.selmetix.log.log1.Logger;
import com.selmetix.util.WindFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import share.model.ShareTypeEnum;
import sharekit.ShareCallback;
import weibo.WeiboShareHelper;

/**
 * Shares links and images: to WeChat (a friend or Moments), to Weibo, through the system's share
 * sheet, or by saving an image to the device's pictures. The WeChat and Weibo SDKs are not in
 * this build, so those shares fail (the callback hears it); the share sheet and saving work.
 */
public final class ShareSender {
    private static final String TAG = "ShareSender";
    private static final String NO_WECHAT = "WeChat SDK unavailable";

    private ShareSender() {
    }

    public static void shareLinkToWeixinFriend(Activity activity, String title, String content, String url, ShareCallback callback) {
        fail(callback, ShareTypeEnum.WECHAT_FRIEND);
    }

    public static void shareLinkToWeixinCircle(Activity activity, String title, String content, String url, ShareCallback callback) {
        fail(callback, ShareTypeEnum.WECHAT_MOMENTS);
    }

    public static void shareImageToWeixinFriend(Activity activity, String imagePath, ShareCallback callback, boolean compress) {
        fail(callback, ShareTypeEnum.WECHAT_FRIEND);
    }

    public static void shareImageToWeixinCircle(Activity activity, String imagePath, ShareCallback callback) {
        fail(callback, ShareTypeEnum.WECHAT_MOMENTS);
    }

    public static void shareImageToWeibo(Activity activity, String imagePath) {
        WeiboShareHelper.share(activity, imagePath);
    }

    /** Offers the image to the other apps through the system's share sheet. */
    public static void shareImage(Activity activity, String imagePath) {
        if (activity == null || imagePath == null) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, WindFileUtil.getAuthority(), new File(imagePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** Offers a local file of the given MIME type to the other apps through the share sheet. */
    public static void shareFile(Activity activity, String filePath, String mimeType) {
        Uri uri = FileProvider.getUriForFile(activity, WindFileUtil.getAuthority(), new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** Copies the image into the device's pictures, where the gallery shows it. */
    public static boolean saveImage(Activity activity, String imagePath) {
        if (activity == null || imagePath == null) {
            return false;
        }
        File source = new File(imagePath);
        try (InputStream in = new FileInputStream(source)) {
            OutputStream out;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, source.getName());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver resolver = activity.getContentResolver();
                Uri target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                out = target == null ? null : resolver.openOutputStream(target);
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                out = new FileOutputStream(new File(dir, source.getName()));
            }
            if (out == null) {
                return false;
            }
            try (OutputStream target = out) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    target.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            Logger.getInstance().tryCatchLog(TAG, e);
            return false;
        }
    }

    private static void fail(ShareCallback callback, ShareTypeEnum type) {
        Logger.getInstance().writeLog(TAG, NO_WECHAT);
        if (callback != null) {
            callback.onFailure(TAG, NO_WECHAT, type);
        }
    }
}
