package vo;

import res.R;

/** Layouts of the live home, from R. */
public final class LayoutRes2 {
    public static final int activity_home = R.layout.activity_home;
    public static final int item_tab_home = R.layout.item_tab_home;

    private LayoutRes2() {
    }
}
