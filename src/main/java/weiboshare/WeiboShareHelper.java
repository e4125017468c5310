package weiboshare;

import android.app.Activity;

/**
 * Weibo text sharing under the name AliceChatDetailActivity imports: weibo.WeiboShareHelper.
 */
public final class WeiboShareHelper {
    private WeiboShareHelper() {
    }

    public static void share(Activity activity, String content) {
        weibo.WeiboShareHelper.share(activity, content);
    }
}
