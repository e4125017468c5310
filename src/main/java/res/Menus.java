package res;

import windinfo.android.brimelin.R;

/**
 * Menu ids, from R.
 */
public final class Menus {
    public static final int menu = R.menu.menu;

    private Menus() {
    }
}
