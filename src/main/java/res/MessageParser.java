package res;

import windinfo.android.brimelin.R;

/**
 * Drawable ids of the fundamental cards, from R.
 */
public final class MessageParser {
    public static final int wui_group_more = R.drawable.wui_group_more;
}
