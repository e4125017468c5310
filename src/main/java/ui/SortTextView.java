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

    public String getText() {
        return label == null ? "" : label.getText().toString();
    }

    public void setTextColor(int color) {
        if (label != null) {
            label.setTextColor(color);
        }
    }

    /** With center set, the label (and its arrow) sits in the middle of the header, else at its end. */
    public void setCenter(boolean center) {
        if (label == null) {
            return;
        }
        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) label.getLayoutParams();
        if (center) {
            params.addRule(android.widget.RelativeLayout.CENTER_HORIZONTAL);
        } else {
            params.removeRule(android.widget.RelativeLayout.CENTER_HORIZONTAL);
        }
        label.setLayoutParams(params);
    }
}
