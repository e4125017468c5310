package resources;

import windinfo.android.brimelin.R;

/**
 * Layout ids, from R.
 */
public final class LayoutRes2 {
    public static final int lib_live_toast_doc_page_tip = R.layout.lib_live_toast_doc_page_tip;

    private LayoutRes2() {
    }
}
