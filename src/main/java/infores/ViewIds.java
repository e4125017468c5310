package infores;

import windinfo.android.brimelin.R;

/**
 * View ids of the info library's pages, from R.
 */
public final class ViewIds {
    public static final int info_pdfView = R.id.info_pdfView;
    public static final int bottomNavigationBar = R.id.bottomNavigationBar;
    public static final int alice_ad_relat = R.id.alice_ad_relat;
    public static final int pdfView = R.id.pdfView;
    public static final int btn_rotate = R.id.btn_rotate;

    private ViewIds() {
    }
}
