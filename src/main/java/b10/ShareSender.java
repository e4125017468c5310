package b10;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.selmetix.log.log1.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import callback.ShareCallback;
import params.ShareParams;

/**
 * The WeChat shares of the F9 share helper, under the name it imports: sender.ShareSender does the work.
 */
public final class ShareSender {
    private ShareSender() {
    }

    public static void shareToWechat(Context context, ShareParams params, ShareCallback callback) {
        sender.ShareSender.shareWechatSession(context, params, callback);
    }

    public static void shareToWechatMoments(Context context, ShareParams params, ShareCallback callback) {
        sender.ShareSender.shareWechatMoments(context, params, callback);
    }

    /**
     * Offers bitmap to the other apps through the system's share sheet (sharesender.ShareSender),
     * from a PNG file in the app's cache.
     */
    public static void shareImage(Activity activity, Bitmap bitmap) {
        if (activity == null || bitmap == null) {
            return;
        }
        File dir = new File(activity.getCacheDir(), "share");
        dir.mkdirs();
        File file = new File(dir, "quick_share.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Logger.getInstance().tryCatchLog(ShareSender.class.getName(), e);
            return;
        }
        sharesender.ShareSender.shareImage(activity, file.getAbsolutePath());
    }
}
