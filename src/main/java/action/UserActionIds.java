package action;

/**
 * The ids of the watch-list page's user actions, as UserActionTracker reports them. Like the other
 * named actions of the app ("MENU_CLICK_BOTTOM_MENU"), each id is its own name.
 */
public final class UserActionIds {
    public static final String TAB_QUOTATION = "TAB_QUOTATION";
    public static final String TAB_SECOND = "TAB_SECOND";
    public static final String TAB_THIRD = "TAB_THIRD";
    public static final String TAB_REPORT = "TAB_REPORT";
    public static final String TAB_FIFTH = "TAB_FIFTH";
    public static final String BRIEFING_QUOTATION = "BRIEFING_QUOTATION";
    public static final String BRIEFING_SECOND_TAB = "BRIEFING_SECOND_TAB";
    public static final String BRIEFING_THIRD_TAB = "BRIEFING_THIRD_TAB";
    public static final String BRIEFING_REPORT = "BRIEFING_REPORT";
    public static final String REPORT_ENTRANCE = "REPORT_ENTRANCE";
    public static final String RECENT_BROWSE_CLICK = "RECENT_BROWSE_CLICK";
    public static final String SECTOR_SELECTED = "SECTOR_SELECTED";

    private UserActionIds() {
    }
}
