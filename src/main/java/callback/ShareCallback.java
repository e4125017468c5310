package callback;

import share.model.ShareTypeEnum;

/**
 * Hears that a share did not go through: the platform that refused it, why, and where the share
 * was going.
 */
public interface ShareCallback {
    void onShareFailed(String platform, String errCode, ShareTypeEnum sourceType);
}
