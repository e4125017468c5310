package wind.android.market.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A sortable column header of the money flow lists: a SortTextView whose sort state the list
 * resets (resetStatus) when another column is picked.
 */
public class SortTextViewExx extends SortTextView {

    public SortTextViewExx(Context context) {
        super(context);
    }

    public SortTextViewExx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back to unsorted (status 0, no arrow). */
    public void resetStatus() {
        reset();
    }
}
