package res;

import windinfo.android.brimelin.R;

/**
 * Layout ids, from R.
 */
public final class Layouts {
    public static final int main_ui = R.layout.main_ui;

    private Layouts() {
    }
}
