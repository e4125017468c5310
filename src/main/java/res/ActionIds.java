package res;

import windinfo.android.brimelin.R;

/**
 * View ids, from R.
 */
public final class ActionIds {
    public static final int pop_span_item = R.id.pop_span_item;
    public static final int pop_span_more = R.id.pop_span_more;

    private ActionIds() {
    }
}
