package sharehelper;

import android.app.Activity;

import sharecallback.ShareCallback;
import sharekit.ShareSender;

/**
 * Shares a web page (title, description, link) for a page of the enterprise library: type 4 to a
 * WeChat friend, type 5 to the WeChat moments, through sharekit.ShareSender.
 */
public final class ShareHelper {
    private ShareHelper() {
    }

    public static void shareWithType4(Activity activity, String title, String desc, String url, ShareCallback callback) {
        ShareSender.shareWebPageToWechatFriend(activity, title, desc, url, callback);
    }

    public static void shareWithType5(Activity activity, String title, String desc, String url, ShareCallback callback) {
        ShareSender.shareWebPageToMoments(activity, title, desc, url, callback);
    }
}
