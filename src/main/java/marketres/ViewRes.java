package marketres;

import windinfo.android.brimelin.R;

/**
 * View ids of the market cards, from R.
 */
public final class ViewRes {
    public static final int index = R.id.index;
    public static final int name = R.id.name;
    public static final int progressView = R.id.progressView;

    private ViewRes() {
    }
}
