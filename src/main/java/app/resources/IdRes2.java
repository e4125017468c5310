package app.resources;

/**
 * View ids, from R.
 */
public final class IdRes2 {
    private IdRes2() {
    }

    public static final int restore_default = windinfo.android.brimelin.R.id.restore_default;
    public static final int drag_item_text = windinfo.android.brimelin.R.id.drag_item_text;
    public static final int del_iv = windinfo.android.brimelin.R.id.del_iv;
    public static final int no_data = windinfo.android.brimelin.R.id.no_data;
}
