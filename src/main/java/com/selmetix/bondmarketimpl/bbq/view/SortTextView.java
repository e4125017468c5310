package com.selmetix.bondmarketimpl.bbq.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A sortable header of the older BBQ list ({@link ui.SortTextView}): its text is the field it sorts
 * by, and resetStatus takes its sort state back to none.
 */
public class SortTextView extends ui.SortTextView {
    public SortTextView(Context context) {
        super(context);
    }

    public SortTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(CharSequence text) {
        if (label != null) {
            label.setText(text);
        }
    }

    public String getFieldName() {
        return getText();
    }

    public void resetStatus() {
        clearIcon();
    }
}
