package liveres;

import windinfo.android.brimelin.R;

/**
 * View ids of the live room's posters, from R.
 */
public final class IdRes2 {
    public static final int action_btn = R.id.action_btn;
    public static final int live_count_down = R.id.live_count_down;
    public static final int no_permission_tip = R.id.no_permission_tip;
    public static final int tip = R.id.tip;

    private IdRes2() {
    }
}
