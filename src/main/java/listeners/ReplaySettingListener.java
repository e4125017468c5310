package listeners;

/** The replay's display settings: the settings panel shown, an index overlaid, the trade details shown. */
public interface ReplaySettingListener {
    void onVisible(boolean flag);

    /** An index (windcode) shown or hidden over the trend, in its colour and under its name; type 1 for an industry index. */
    void onIndexToggled(String windcode, int type, boolean show, int color, String name);

    void onTradeInfoToggled(boolean flag);
}
