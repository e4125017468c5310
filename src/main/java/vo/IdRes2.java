package vo;

import res.R;

/** View ids of the live home, from R. */
public final class IdRes2 {
    public static final int guide_mask = R.id.guide_mask;
    public static final int dot = R.id.dot;
    public static final int home_tab_name = R.id.home_tab_name;
    public static final int home_tab_icon = R.id.home_tab_icon;

    private IdRes2() {
    }
}
