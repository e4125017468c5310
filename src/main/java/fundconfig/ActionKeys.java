package fundconfig;

/**
 * User actions that the function-id jumps report (UserActionTracker).
 */
public final class ActionKeys {
    /** The market money-flow page was opened. */
    public static final String moneyFlowEvent = "ACTION_MONEY_FLOW";

    private ActionKeys() {
    }
}
