package infoutil;

/**
 * The ids of the info lists' user actions, as UserActionTracker reports them; like the app's
 * other named actions, each id is its own name.
 */
public final class UserActionIds {
    /** A reader's "repeated content" or "not interested" feedback on a recommended item. */
    public static final String NEGATIVE_FEEDBACK = "NEGATIVE_FEEDBACK";

    private UserActionIds() {
    }
}
