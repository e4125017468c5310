package app.resources;

/**
 * String ids, from R.
 */
public final class MiddlewareResourceIds {
    private MiddlewareResourceIds() {
    }

    public static final int tip_leave_least_one_item = windinfo.android.brimelin.R.string.tip_leave_least_one_item;
}
