package ks;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.selmetix.share.config.PlatformName;

import params.ShareParams;

/**
 * Shares to a platform from the screen on top, under the name the F9 share helper imports: a Weibo
 * share goes to sharesender.ShareSender.shareImageToWeibo (image shares send the local file when
 * there is one). No screen on top or no params fails at once.
 */
public final class WeiboShare {
    private WeiboShare() {
    }

    public static void share(PlatformName platform, ShareParams params) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || params == null) {
            throw new IllegalStateException("no activity or share params for " + platform);
        }
        String image = TextUtils.isEmpty(params.getLocalImagePath()) ? params.getImagePath() : params.getLocalImagePath();
        sharesender.ShareSender.shareImageToWeibo(activity, image);
    }
}
