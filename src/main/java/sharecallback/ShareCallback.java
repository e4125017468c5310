package sharecallback;

import share.model.ShareTypeEnum;

/**
 * The share-failure callback under the name the settings screens import: the same contract as
 * callback.ShareCallback (the platform that refused the share, why, and where it was going).
 * The Alice chat page's shares (sharekit.ShareSender) also report success; a failure reported
 * through onFailure reaches onShareFailed too. Each listener overrides what it wants to hear.
 */
public interface ShareCallback extends callback.ShareCallback {
    default void onSuccess(ShareTypeEnum shareType) {
    }

    default void onFailure(String module, String errorMessage, ShareTypeEnum shareType) {
        onShareFailed(module, errorMessage, shareType);
    }

    @Override
    default void onShareFailed(String platform, String errCode, ShareTypeEnum sourceType) {
    }
}
