package res;

import windinfo.android.brimelin.R;

/**
 * View ids, from R.
 */
public final class IdRes2 {
    public static final int content_container = R.id.content_container;
    public static final int daily_briefing_content = R.id.daily_briefing_content;
    public static final int daily_briefing_image = R.id.daily_briefing_image;
    public static final int daily_briefing_indicator = R.id.daily_briefing_indicator;
    public static final int detail_right_bottom = R.id.detail_right_bottom;
    public static final int live_detail_content = R.id.live_detail_content;
    public static final int live_hd_title = R.id.live_hd_title;
    public static final int recyclerView = R.id.recyclerView;

    private IdRes2() {
    }
}
