package windinfo.android.bussiness.setting.setting;

import app.config.ConfigStore;

/** The screen display setting (settings function 30): on or off, kept in ConfigStore; on unless set. */
public final class ConfigIds {
    public static final ConfigIds INSTANCE = new ConfigIds();
    private static final String KEY = "SCREEN_DISPLAY_ENABLED";

    private ConfigIds() {
    }

    public boolean isEnabled() {
        return ConfigStore.getInstance().getBoolean(KEY, true);
    }

    public void setEnabled(boolean enabled) {
        ConfigStore.getInstance().putBoolean(KEY, enabled);
    }
}
