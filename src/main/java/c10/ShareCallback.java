package c10;

import share.model.ShareTypeEnum;

/**
 * callback.ShareCallback (a share that failed) under the name the F9 share helper imports: the
 * failure arrives as onError(platform, reason, share type).
 */
public interface ShareCallback extends callback.ShareCallback {
    void onError(String platformName, String content, ShareTypeEnum shareType);

    @Override
    default void onShareFailed(String platform, String errCode, ShareTypeEnum sourceType) {
        onError(platform, errCode, sourceType);
    }
}
