package sharing;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.selmetix.android.rtc.wxapi.WShareInfo;

/**
 * Shares a web page card from the screen on top: type 1 to a WeChat friend, 2 to WeChat Moments
 * (through sharesender.ShareSender, which fails while the WeChat SDK is not in the build).
 * Other types are not shared.
 */
public final class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void share(int shareType, WShareInfo info) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || info == null) {
            return;
        }
        if (shareType == 1) {
            sharesender.ShareSender.shareLinkToWeixinFriend(activity, info.title, info.description, info.url, null);
        } else if (shareType == 2) {
            sharesender.ShareSender.shareLinkToWeixinCircle(activity, info.title, info.description, info.url, null);
        }
    }
}
