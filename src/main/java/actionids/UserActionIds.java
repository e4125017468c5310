package actionids;

/**
 * The ids of the daily briefing's user actions, as UserActionTracker reports them; each id is its
 * own name.
 */
public final class UserActionIds {
    public static final String BOND_WATCHLIST_OPEN = "BOND_WATCHLIST_OPEN";
    public static final String BOND_SECTOR_WATCHLIST_OPEN = "BOND_SECTOR_WATCHLIST_OPEN";

    private UserActionIds() {
    }
}
