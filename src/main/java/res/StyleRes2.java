package res;

import windinfo.android.brimelin.R;

/**
 * Style ids, from R.
 */
public final class StyleRes2 {
    private StyleRes2() {
    }

    public static final int ChatInputDialog = R.style.ChatInputDialog;
}
