package resource;

import windinfo.android.brimelin.R;

/**
 * View ids of the live room's web content sheet, from R.
 */
public final class IdRes2 {
    public static final int sheet_content = R.id.sheet_content;

    private IdRes2() {
    }
}
