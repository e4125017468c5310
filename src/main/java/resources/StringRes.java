package resources;

import windinfo.android.brimelin.R;

/**
 * String ids, from R.
 */
public final class StringRes {
    public static final int im_chat_temp167 = R.string.im_chat_temp167;
    public static final int tips = R.string.tips;

    private StringRes() {
    }
}
