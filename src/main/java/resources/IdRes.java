package resources;

import windinfo.android.brimelin.R;

/**
 * View ids, from R.
 */
public final class IdRes {
    public static final int progressBar1 = R.id.progressBar1;
    public static final int progress_bar_text = R.id.progress_bar_text;
    public static final int ll_bg = R.id.ll_bg;

    private IdRes() {
    }
}
