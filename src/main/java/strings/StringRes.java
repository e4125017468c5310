package strings;

import windinfo.android.brimelin.R;

/**
 * String ids of the chat screens, under the package some of them import them from.
 */
public final class StringRes {
    public static final int group_forbidden_talking = R.string.group_forbidden_talking;
    public static final int WM_00000169 = R.string.WM_00000169;

    private StringRes() {
    }
}
