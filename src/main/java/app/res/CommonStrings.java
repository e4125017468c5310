package app.res;

/**
 * Messages of the group-name checks shared by the group screens.
 */
public final class CommonStrings {
    public static final int group_name_exists = windinfo.android.brimelin.R.string.edb_group_name_exists;
    public static final int group_name_illegal = windinfo.android.brimelin.R.string.edb_group_name_invalid;
    /** The name no group may take (the recent-browse list's). */
    public static final int group_name_reserved = windinfo.android.brimelin.R.string.recent_browse;
    /** "to", between the two dates of a range. */
    public static final int util = windinfo.android.brimelin.R.string.to;

    private CommonStrings() {
    }
}
