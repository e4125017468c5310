package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView for a dialog's message: it grows with its text up to a maximum height and
 * scrolls beyond it.
 */
public class ScrollView4Dialog extends ScrollView {

    /** The largest height in pixels; 0 or less for no limit. */
    private int maxHeight;

    public ScrollView4Dialog(Context context) {
        super(context);
    }

    public ScrollView4Dialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollView4Dialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
