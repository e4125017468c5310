package operate;

/**
 * The user actions that the new stock detail screen reports (UserActionTracker / UserAction).
 */
public final class ActionKeys {
    /** The new stock detail screen was opened. */
    public static final String DETAIL_PAGE = "ACTION_NEW_STOCK_DETAIL";
    /** Its "add to watch list" button was tapped. */
    public static final String ATTENTION_CLICK = "ACTION_NEW_STOCK_ATTENTION";
    /** Its share button was tapped. */
    public static final String SHARE_CLICK = "ACTION_NEW_STOCK_SHARE";

    private ActionKeys() {
    }
}
