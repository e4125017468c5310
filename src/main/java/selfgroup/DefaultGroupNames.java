package selfgroup;

import windinfo.android.brimelin.R;

/**
 * The name of the watch list group that every user has from the start, as a string resource.
 */
public final class DefaultGroupNames {
    public static final int defaultGroupName = R.string.my_watchlist;

    private DefaultGroupNames() {
    }
}
