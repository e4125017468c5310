package ui.filterview.data;

/**
 * How many options of a filter may be selected at once: one (SINGLE_CHOICE) or any number
 * (MULTI_CHOICE), or one from a roller picker (ROLLER_FILTER). value is the mode as FilterItem.setModel takes it.
 */
public enum WFilterMode {
    SINGLE_CHOICE(0),
    MULTI_CHOICE(1),
    ROLLER_FILTER(2);

    public final int value;

    WFilterMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
