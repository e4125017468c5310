package b10;

import android.content.Context;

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
}
