package res;

import windinfo.android.brimelin.R;

/**
 * View ids of the anchor certificate screens, from R.
 */
public final class IdIds {
    public static final int etInAWord = R.id.etInAWord;
    public static final int titleBar = R.id.titleBar;
    public static final int tvNote = R.id.tvNote;

    private IdIds() {
    }
}
