package windinfo.android.f5.kline;

import android.text.TextUtils;

import com.selmetix.init.config.CommonValue;

import app.config.ConfigStore;
import app.config.JsonUtils2;

/**
 * Keeps the user's K-line settings, read once from the config store and written back as JSON on
 * every change.
 */
public class KLineConfig {
    private static final String KEY_CONFIG = "KLINE_CONFIG_MODEL";
    private static final KLineConfig INSTANCE = new KLineConfig();

    private KLineConfigModel configModel;

    public static KLineConfig getInstance() {
        return INSTANCE;
    }

    /**
     * A missing or unreadable stored value gives the default settings.
     */
    public synchronized KLineConfigModel getConfigModel() {
        if (configModel == null) {
            String json = ConfigStore.getInstance().getString(KEY_CONFIG, "");
            KLineConfigModel stored = null;
            if (!TextUtils.isEmpty(json)) {
                try {
                    stored = JsonUtils2.fromJson(json, KLineConfigModel.class);
                } catch (RuntimeException ignored) {
                    // unreadable settings fall back to the defaults
                }
            }
            configModel = stored != null ? stored : new KLineConfigModel();
        }
        return configModel;
    }

    /**
     * Stores the status of the home page's open-account guide.
     */
    public synchronized void updateAppAddedStatusForOpenKey(String status) {
        getConfigModel().setAppAddedStatusForOpenKey(status);
        ConfigStore.getInstance().putString(KEY_CONFIG, JsonUtils2.toJson(configModel));
    }

    /** Stores the speech rate the user chose (1.0 is the normal rate). */
    public synchronized void updateKeyUserSpeechRate(float rate) {
        getConfigModel().setKeyUserSpeechRate(rate);
        ConfigStore.getInstance().putString(KEY_CONFIG, JsonUtils2.toJson(configModel));
    }

    /** Loads the stored settings, if not loaded yet, for a settings panel that reads them next. */
    public synchronized void requestConfig() {
        getConfigModel();
    }

    /** Takes model as the settings in use; update stores them. */
    public synchronized void setConfigModel(KLineConfigModel model) {
        configModel = model;
    }

    /** Stores the settings in use. */
    public synchronized void update() {
        ConfigStore.getInstance().putString(KEY_CONFIG, JsonUtils2.toJson(getConfigModel()));
    }

    /** Stores whether the user has entered the watch-list page ("YES" once they have). */
    public synchronized void updateHasEnteredMySelect(String entered) {
        getConfigModel().setHasEnteredMySelect(entered);
        ConfigStore.getInstance().putString(KEY_CONFIG, JsonUtils2.toJson(configModel));
    }

    /**
     * Takes the web open type that the settings screen chose into the stored settings.
     */
    public synchronized void uploadWebOpenType() {
        getConfigModel().setWebOpenType(CommonValue.webOpenType);
        ConfigStore.getInstance().putString(KEY_CONFIG, JsonUtils2.toJson(configModel));
    }
}
