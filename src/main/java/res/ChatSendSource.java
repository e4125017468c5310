package res;

import windinfo.android.brimelin.R;

/**
 * View ids of the fundamental cards' title row, from R.
 */
public final class ChatSendSource {
    public static final int tv_more = R.id.tv_more;
    public static final int iv_more = R.id.iv_more;
}
