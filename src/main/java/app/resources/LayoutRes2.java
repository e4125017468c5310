package app.resources;

/**
 * Layout ids, from R.
 */
public final class LayoutRes2 {
    private LayoutRes2() {
    }

    public static final int item_drag_tab = windinfo.android.brimelin.R.layout.item_drag_tab;
}
