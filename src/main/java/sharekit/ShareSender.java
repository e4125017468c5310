package sharekit;

import android.app.Activity;

import share.model.ShareTypeEnum;

/**
 * The share entry AliceChatDetailActivity calls: sharesender.ShareSender under these names, with
 * the page's sharecallback.ShareCallback told how each share ended.
 */
public final class ShareSender {
    private ShareSender() {
    }

    public static void shareWebPageToWechatFriend(Activity activity, String title, String content, String url, sharecallback.ShareCallback callback) {
        sharesender.ShareSender.shareLinkToWeixinFriend(activity, title, content, url, wrap(callback));
    }

    public static void shareWebPageToMoments(Activity activity, String title, String content, String url, sharecallback.ShareCallback callback) {
        sharesender.ShareSender.shareLinkToWeixinCircle(activity, title, content, url, wrap(callback));
    }

    public static void shareImageToWechatFriend(Activity activity, String imagePath, sharecallback.ShareCallback callback, boolean compress) {
        sharesender.ShareSender.shareImageToWeixinFriend(activity, imagePath, wrap(callback), compress);
    }

    public static void shareImageToMoments(Activity activity, String imagePath, sharecallback.ShareCallback callback) {
        sharesender.ShareSender.shareImageToWeixinCircle(activity, imagePath, wrap(callback));
    }

    public static void shareImageToWeibo(Activity activity, String imagePath) {
        sharesender.ShareSender.shareImageToWeibo(activity, imagePath);
    }

    /** Offers the image file to the other apps through the system's share sheet. */
    public static void shareImageFile(Activity activity, String imagePath) {
        sharesender.ShareSender.shareImage(activity, imagePath);
    }

    public static boolean saveImage(Activity activity, String imagePath) {
        return sharesender.ShareSender.saveImage(activity, imagePath);
    }

    private static ShareCallback wrap(sharecallback.ShareCallback callback) {
        if (callback == null) {
            return null;
        }
        return new ShareCallback() {
            @Override
            public void onSuccess(ShareTypeEnum shareType) {
                callback.onSuccess(shareType);
            }

            @Override
            public void onFailure(String module, String errorMessage, ShareTypeEnum shareType) {
                callback.onFailure(module, errorMessage, shareType);
            }
        };
    }
}
