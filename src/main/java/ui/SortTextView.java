package ui;

import android.content.Context;
import android.util.AttributeSet;

import ui.listener.TouchEventListener;

/**
 * A sortable column header (com.lorletec.wfcinfo.view.SortTextView): a tap cycles its status
 * (1 descending, 2 ascending) and tells the listener set here.
 */
public class SortTextView extends com.lorletec.wfcinfo.view.SortTextView {

    public SortTextView(Context context) {
        super(context);
    }

    public SortTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEventListener(TouchEventListener listener) {
        this.touchListener = listener;
    }
}
