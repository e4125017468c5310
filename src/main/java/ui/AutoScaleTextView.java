package ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line text view whose text size shrinks, down to half the size it was given (or to the
 * size setMinTextSize gives, in sp), until the text fits its width; a shorter text takes the given
 * size again.
 */
public class AutoScaleTextView extends TextView {
    private float maxTextSize;
    private float minTextSize = -1;
    private boolean fitting;
    private final Paint measurePaint = new Paint();

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        maxTextSize = getTextSize();
    }

    /** The smallest size the text shrinks to, in sp. */
    public void setMinTextSize(float sp) {
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        fit(getWidth());
    }

    /** A size set from outside is the size the text starts from. */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!fitting && measurePaint != null) {
            maxTextSize = getTextSize();
            fit(getWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit(getWidth());
    }

    private void fit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || maxTextSize <= 0) {
            return;
        }
        String text = getText().toString();
        float size = maxTextSize;
        float smallest = minTextSize > 0 ? Math.min(minTextSize, maxTextSize) : maxTextSize / 2;
        measurePaint.set(getPaint());
        measurePaint.setTextSize(size);
        while (size > smallest && measurePaint.measureText(text) > available) {
            size -= 1;
            measurePaint.setTextSize(size);
        }
        if (size != getTextSize()) {
            fitting = true;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            fitting = false;
        }
    }
}
