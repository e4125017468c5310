package sharekit;

import share.model.ShareTypeEnum;

/**
 * Hears how a share ended; a failure names the module that failed and why.
 */
public interface ShareCallback {
    void onSuccess(ShareTypeEnum shareType);

    void onFailure(String module, String errorMessage, ShareTypeEnum shareType);
}
