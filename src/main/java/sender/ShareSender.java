package sender;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import callback.ShareCallback;
import params.ShareParams;
import share.model.ShareTypeEnum;

/**
 * The WeChat share entry that the WFC share delegate calls, under the name it uses: it hands the
 * built share to sharesender.ShareSender, which holds the app's share logic. Image shares send
 * the local file when there is one; the others send the link with its title and text. A share
 * without an activity to start from, or without params, fails at once.
 */
public final class ShareSender {
    private static final String TAG = "ShareSender";

    private ShareSender() {
    }

    public static void shareWechatSession(Context context, ShareParams params, ShareCallback callback) {
        share(context, params, callback, ShareTypeEnum.WECHAT_FRIEND);
    }

    public static void shareWechatMoments(Context context, ShareParams params, ShareCallback callback) {
        share(context, params, callback, ShareTypeEnum.WECHAT_MOMENTS);
    }

    private static void share(Context context, ShareParams params, final ShareCallback callback, ShareTypeEnum type) {
        if (!(context instanceof Activity) || params == null) {
            if (callback != null) {
                callback.onShareFailed(TAG, "no activity or share params", type);
            }
            return;
        }
        Activity activity = (Activity) context;
        sharekit.ShareCallback inner = new sharekit.ShareCallback() {
            @Override
            public void onSuccess(ShareTypeEnum shareType) {
            }

            @Override
            public void onFailure(String module, String errorMessage, ShareTypeEnum shareType) {
                if (callback != null) {
                    callback.onShareFailed(module, errorMessage, shareType);
                }
            }
        };
        boolean moments = type == ShareTypeEnum.WECHAT_MOMENTS;
        if (params.getShareType() == 1) {
            String image = TextUtils.isEmpty(params.getLocalImagePath()) ? params.getImagePath() : params.getLocalImagePath();
            if (moments) {
                sharesender.ShareSender.shareImageToWeixinCircle(activity, image, inner);
            } else {
                sharesender.ShareSender.shareImageToWeixinFriend(activity, image, inner, true);
            }
        } else if (moments) {
            sharesender.ShareSender.shareLinkToWeixinCircle(activity, params.getTitle(), params.getContent(), params.getUrl(), inner);
        } else {
            sharesender.ShareSender.shareLinkToWeixinFriend(activity, params.getTitle(), params.getContent(), params.getUrl(), inner);
        }
    }
}
