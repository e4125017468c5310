/*
 * Text view that searches for the largest font size, up to a ceiling, at which the current text
 * fits inside the padded view area. init copies the view's paint into a separate Paint, and
 * fitTextToSize measures trial sizes with that copy before applying the winner. onMeasure,
 * onSizeChanged and onTextChanged each call fitTextToSize, so the size is recomputed during
 * measuring, after width changes and on every text edit.
 */
package windinfo.android.bussiness.wfc.money.product.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.selmetix.log.log1.Logger;

import app.config.NumberUtils2;

public class AutoAjustSizeTextView extends TextView {

    /**
     * Starting upper bound for the search; init copies it into maxTextSize.
     */
    public final static float defaultTextSize = NumberUtils2.toPixels(13);
    public float maxTextSize;

    /**
     * Scratch paint used only for measuring, so trial sizes never touch the paint the view draws
     * with.
     */
    public Paint paint;

    public AutoAjustSizeTextView(Context context) {
        super(context);
        this.init(context, null);
    }

    public AutoAjustSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public AutoAjustSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        try {
            maxTextSize = defaultTextSize;
            paint = new Paint();
            paint.set(AutoAjustSizeTextView.this.getPaint());
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AutoAjustSizeTextView.class.getCanonicalName(), e);
        }
    }

    // Binary search for the largest text size whose bounds still fit inside the padded view area
    public final void fitTextToSize(String text, int viewWidth, int viewHeight) {
        try {
            if (viewWidth <= 0) {
                return;
            }
            // Padding is subtracted so the text is tested against the content area; if the height
            // leaves no room, every trial fails and the size falls to 2.
            int availableWidth = viewWidth - this.getPaddingLeft() - this.getPaddingRight();
            int availableHeight = viewHeight - this.getPaddingTop() - this.getPaddingBottom();

            float maxTextSize = this.maxTextSize;
            // This lower bound is never itself measured, so when no trial fits, 2 px is applied.
            float minTextSize = 2;
            // Refreshed from the view's paint on each call so the current typeface and style are
            // measured.
            paint.set(AutoAjustSizeTextView.this.getPaint());
            Rect bounds = new Rect();

            // Example with a ceiling of 40: trial 21 fits so min becomes 21, trial 30.5 is too
            // large so max becomes 30.5, and halving continues until the gap is at most 1; min is
            // always a size that fit or the starting 2.
            while ((maxTextSize - minTextSize) > 1) {
                float size = (maxTextSize + minTextSize) / 2;
                paint.setTextSize(size);
                paint.getTextBounds(text, 0, text.length(), bounds);
                // Using >= means text that exactly fills the width or height still counts as too
                // big.
                if (bounds.width() >= availableWidth || bounds.height() >= availableHeight)
                    maxTextSize = size;
                else
                    minTextSize = size;
            }

            // Applied in raw pixels so the searched value is used as is, without unit conversion.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AutoAjustSizeTextView.class.getCanonicalName(), e);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Width comes straight from the spec size whatever its mode, while the height is the
            // one TextView just measured.
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            int height = getMeasuredHeight();
            this.fitTextToSize(AutoAjustSizeTextView.this.getText().toString(),
                    parentWidth, height);
            // Replaces TextView's measured width with the full spec width.
            this.setMeasuredDimension(parentWidth, height);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AutoAjustSizeTextView.class.getCanonicalName(), e);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Refits only when the width changes; a change of height alone keeps the current size.
        if (w != oldw) {
            try {
                this.fitTextToSize(AutoAjustSizeTextView.this.getText().toString(), w, h);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(AutoAjustSizeTextView.class.getCanonicalName(), e);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int after) {
        try {
            // Before layout getWidth() is 0, so fitTextToSize returns without changing the size.
            this.fitTextToSize(text.toString(), getWidth(), getHeight());
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(AutoAjustSizeTextView.class.getCanonicalName(), e);
        }
    }

}
