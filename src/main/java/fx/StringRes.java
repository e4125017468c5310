package fx;

import windinfo.android.brimelin.R;

/**
 * String ids, under the package some chat and settings files import them from.
 */
public final class StringRes {
    public static final int im_chat_temp171 = R.string.im_chat_temp171;
    public static final int WM_00000191 = R.string.WM_00000191;
    public static final int WM_00000143 = R.string.WM_00000143;
    public static final int WM_00000151 = R.string.WM_00000151;

    private StringRes() {
    }
}
