package liveres;

import windinfo.android.brimelin.R;

/**
 * View ids of the live room's posters and summary, from R.
 */
public final class IdRes2 {
    public static final int action_btn = R.id.action_btn;
    public static final int live_count_down = R.id.live_count_down;
    public static final int no_permission_tip = R.id.no_permission_tip;
    public static final int tip = R.id.tip;
    public static final int bottomBtn = R.id.bottomBtn;
    public static final int bottomBtnArea = R.id.bottomBtnArea;
    public static final int live_detail_info_extra_space = R.id.live_detail_info_extra_space;
    public static final int live_fake_web = R.id.live_fake_web;
    public static final int main_scroller = R.id.main_scroller;
    public static final int tv_copy_right = R.id.tv_copy_right;
    public static final int tv_disclaimer = R.id.tv_disclaimer;

    private IdRes2() {
    }
}
