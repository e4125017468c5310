package sharing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.net.URLConnection;

import callback.ShareCallback;
import share.model.ShareTypeEnum;
import sharemodel.ShareModel;

/**
 * Offers a built file share to the other apps through the system's share sheet (the app's share
 * logic is in sharesender.ShareSender). A share without an activity, or whose file is missing,
 * fails at once and the callback hears it.
 */
public final class ShareSender {
    private static final String TAG = "ShareSender";

    private ShareSender() {
    }

    /** Offers the file to the other apps, typed by its name's extension (any type when unknown). */
    public static void shareFile(Context context, String filePath) {
        if (context instanceof Activity && !TextUtils.isEmpty(filePath)) {
            String type = URLConnection.guessContentTypeFromName(filePath);
            sharesender.ShareSender.shareFile((Activity) context, filePath, type == null ? "*/*" : type);
        }
    }

    public static void share(Activity activity, ShareModel model, ShareCallback callback) {
        String path = model == null ? null : model.getFilePath();
        if (activity == null || TextUtils.isEmpty(path) || !new File(path).exists()) {
            if (callback != null) {
                callback.onShareFailed(TAG, "no activity or file to share", ShareTypeEnum.SYSTEM);
            }
            return;
        }
        try {
            sharesender.ShareSender.shareFile(activity, path, path.endsWith(".zip") ? "application/zip" : "*/*");
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onShareFailed(TAG, e.getMessage(), ShareTypeEnum.SYSTEM);
            }
        }
    }
}
