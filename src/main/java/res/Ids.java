package res;

import windinfo.android.brimelin.R;

/**
 * View and menu item ids, from R.
 */
public final class Ids {
    public static final int layout = R.id.layout;
    public static final int toolbar = R.id.toolbar;
    public static final int home_body = R.id.home_body;
    public static final int line = R.id.line;
    public static final int main_body = R.id.main_body;
    public static final int exit = R.id.exit;

    private Ids() {
    }
}
