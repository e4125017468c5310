package welmevan.bridge;

/** The user-action ids that the bond market screens track. */
public final class WelmeVanEventIds {
    private WelmeVanEventIds() {
    }

    /** The BBQ market's filter button was tapped. */
    public static final String filterClick = "BBQ_FILTER_CLICK";

    /** The same tap, under the name the older BBQ list tracks it by. */
    public static final String bbqFilterClick = filterClick;
}
