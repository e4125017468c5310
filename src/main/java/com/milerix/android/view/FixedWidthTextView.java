package com.milerix.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that fits a given width: setTextWithWidth makes the text as wide as the width
 * at most, shrinking its size down to a floor and ending it with "..." when it still does not fit.
 */
public class FixedWidthTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_SP = 10f;
    private float mBaseTextSize;

    public FixedWidthTextView(Context context) {
        super(context);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public FixedWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Shows text within width pixels. */
    public void setTextWithWidth(int width, String text) {
        if (mBaseTextSize == 0f) {
            mBaseTextSize = getTextSize();
        }
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, mBaseTextSize);
        setMaxWidth(Math.max(width, 0));
        setText(text);
        if (width <= 0 || text == null) {
            return;
        }
        float minSize = MIN_TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity;
        float size = getTextSize();
        while (size > minSize && getPaint().measureText(text) > width) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
    }
}
