package disk;

import app.config.ConfigStore;

/**
 * The cloud disk's settings that pages share: whether the user already agreed to upload large
 * files over a mobile network, so the warning is not shown again.
 */
public class DiskPresenter {
    private static final String KEY_TIPS_CONFIRMED = "disk_upload_tips_confirmed";

    public boolean isTipsConfirmed() {
        return ConfigStore.getInstance().getBoolean(KEY_TIPS_CONFIRMED, false);
    }

    public void setTipsConfirmed(boolean confirmed) {
        ConfigStore.getInstance().putBoolean(KEY_TIPS_CONFIRMED, confirmed);
    }
}
