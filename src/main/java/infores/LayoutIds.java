package infores;

import windinfo.android.brimelin.R;

/**
 * Layout ids of the info library's pages, from R.
 */
public final class LayoutIds {
    public static final int info_activity_pdfview_layout = R.layout.info_activity_pdfview_layout;
    public static final int info_pdfview_layout = R.layout.info_pdfview_layout;

    private LayoutIds() {
    }
}
