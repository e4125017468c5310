package ui.view.settingitem;

/**
 * Told when the user acts on a settings row (SettingsItem).
 */
public interface IListener {

    /**
     * What happened on the row: for a switch row (type 2) value is the switch's new state as a
     * Boolean; for any other row it is the row's SettingModel.
     */
    class Event {
        public Object value;
        public SettingsItem source;

        public Event(SettingsItem source, Object value) {
            this.source = source;
            this.value = value;
        }

        /** The row the user acted on (the source), under the name the K-line settings page reads. */
        public SettingsItem getView() {
            return source;
        }
    }

    void perform(Event event);
}
