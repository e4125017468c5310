package tracking;

/**
 * The user action ids that the quote detail's header reports (UserActionTracker.track).
 */
public final class EventIds {
    /** The Hong Kong super handicap popup was shown. */
    public static final String HK_HANDICAP_SHOW = "F5_HK_HANDICAP_SHOW";
    /** The Shanghai/Shenzhen super handicap popup was shown. */
    public static final String HS_HANDICAP_SHOW = "F5_HS_HANDICAP_SHOW";

    private EventIds() {
    }
}
