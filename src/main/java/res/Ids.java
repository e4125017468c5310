package res;

import windinfo.android.brimelin.R;

/**
 * View and menu item ids, from R.
 */
public final class Ids {
    public static final int layout = R.id.layout;
    public static final int sslerror_tip = R.id.sslerror_tip;
    public static final int toolbar = R.id.toolbar;
    public static final int home_body = R.id.home_body;
    public static final int line = R.id.line;
    public static final int main_body = R.id.main_body;
    public static final int exit = R.id.exit;
    public static final int title_bar = R.id.title_bar;
    public static final int content = R.id.content;
    public static final int icon = R.id.icon;
    public static final int msg = R.id.msg;
    public static final int layoutMaskMain = R.id.layoutMaskMain;
    public static final int imgMask = R.id.imgMask;

    private Ids() {
    }
}
