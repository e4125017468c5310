package action;

/** The stock toolbar's user actions; like the other named actions of the app, each id is its own name. */
public final class ActionKeys {
    /** The top movers (dragon-tiger list) page was opened from the toolbar's menu. */
    public static final String TOP_MOVERS = "TOP_MOVERS";

    private ActionKeys() {
    }
}
