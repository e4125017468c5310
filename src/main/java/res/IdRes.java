package res;

import windinfo.android.brimelin.R;

/**
 * View ids of the live room's subtitle search, from R.
 */
public final class IdRes {
    public static final int search_input = R.id.search_input;
    public static final int result_list = R.id.result_list;
    public static final int search_close = R.id.search_close;
    public static final int search_empty = R.id.search_empty;
    public static final int subtitle_hot_tags_container = R.id.subtitle_hot_tags_container;
    public static final int live_tag_name = R.id.live_tag_name;

    private IdRes() {
    }
}
