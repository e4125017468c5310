package resources;

import windinfo.android.brimelin.R;

/**
 * View ids of the live room's document lists, from R.
 */
public final class IdRes2 {
    public static final int doc_img = R.id.doc_img;
    public static final int tv_status = R.id.tv_status;
    public static final int live_item = R.id.live_item;

    private IdRes2() {
    }
}
