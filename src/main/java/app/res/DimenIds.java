package app.res;

import windinfo.android.brimelin.R;

/**
 * Dimensions of the chat (wm) screens, read with ResourceUtils2.getDimension.
 */
public final class DimenIds {
    public static final int dp_5 = R.dimen.dp_5;
    public static final int dp_6 = R.dimen.dp_6;
    public static final int sp_13 = R.dimen.sp_13;
    public static final int wm_chat_margin_left_right = R.dimen.wm_chat_margin_left_right;

    private DimenIds() {
    }
}
