package weibo;

import android.app.Activity;

import com.selmetix.log.log1.Logger;

/**
 * Shares a text to Weibo. Stand-in: the Weibo SDK is not in this build, so nothing is shared and
 * the attempt is only logged.
 */
public final class WeiboShareHelper {
    private WeiboShareHelper() {
    }

    public static void share(Activity activity, String content) {
        Logger.getInstance().writeLog("WeiboShareHelper", "Weibo SDK unavailable, not shared: " + content);
    }
}
