package wind.android.f5.view.element;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The base of the speed (quote) trend charts: the chart's size as last laid out, the top of its
 * drawing area, and the paint it draws with.
 */
public class SpeedTrendView extends View {
    public int width;
    public int height;
    /** The top of the drawing area. */
    public float startY;
    public final Paint paint = new Paint();

    public SpeedTrendView(Context context) {
        super(context);
    }

    public SpeedTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The height of a line of text in the paint's current text size. */
    public float getChatHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }
}
