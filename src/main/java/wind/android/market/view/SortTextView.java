package wind.android.market.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sortable column header of the market lists (ui.SortTextView, over com.lorletec.wfcinfo.view.SortTextView), with
 * reset to go back to unsorted.
 */
public class SortTextView extends ui.SortTextView {

    public SortTextView(Context context) {
        super(context);
    }

    public SortTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back to unsorted: no arrow, status 0. */
    public void reset() {
        clearIcon();
    }
}
