package resources;

import windinfo.android.brimelin.R;

/**
 * Strings of the live lists' rows, from R.
 */
public final class StringRes2 {
    public static final int lib_live_anchor_only_hot = R.string.lib_live_anchor_only_hot;
    public static final int lib_live_anchor_speaker_count_live_count = R.string.lib_live_anchor_speaker_count_live_count;
    public static final int lib_live_anchor_only_speaker_count = R.string.lib_live_anchor_only_speaker_count;
    public static final int lib_live_anchor_only_live_count = R.string.lib_live_anchor_only_live_count;
    public static final int lib_live_column_item_prefix_upcoming = R.string.lib_live_column_item_prefix_upcoming;
    public static final int lib_live_column_item_prefix_live = R.string.lib_live_column_item_prefix_live;
    public static final int lib_live_column_item_prefix_hot = R.string.lib_live_column_item_prefix_hot;
    public static final int lib_live_column_list_update = R.string.lib_live_column_list_update;
    public static final int lib_live_column_list_hot = R.string.lib_live_column_list_hot;

    private StringRes2() {
    }
}
