package share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.selmetix.share.config.ShareConfig;

import java.util.List;

/**
 * The share platforms' set-up (sharing.MessageParser) under the name the app's config uses.
 */
public final class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();
    private final Channel channel = new Channel();

    private ShareManager() {
    }

    public static ShareManager instance() {
        return INSTANCE;
    }

    /** Where images are shared to. */
    public Channel channel() {
        return channel;
    }

    /**
     * Shares an image (a poster) to a WeChat friend or to Moments, from the screen whose context is
     * given: the image is written to the app's cache and handed to sharesender.ShareSender, which
     * fails while the WeChat SDK is not in the build. No context that is a screen, or no image,
     * shares nothing.
     */
    public static final class Channel {
        public void shareToFriends(Context context, Bitmap bitmap) {
            String path = imaging.ImageUtils.writeToCache(context, bitmap, null);
            if (context instanceof Activity && path != null) {
                sharesender.ShareSender.shareImageToWeixinFriend((Activity) context, path, null, true);
            }
        }

        public void shareToSns(Context context, Bitmap bitmap) {
            String path = imaging.ImageUtils.writeToCache(context, bitmap, null);
            if (context instanceof Activity && path != null) {
                sharesender.ShareSender.shareImageToWeixinCircle((Activity) context, path, null);
            }
        }
    }

    public static void init(Context context, List<ShareConfig> configs) {
        sharing.MessageParser.init(context, configs);
    }
}
