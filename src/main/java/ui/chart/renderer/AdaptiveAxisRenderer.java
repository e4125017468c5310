package ui.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import ui.chart.config.AdaptiveAxisConfig;

/**
 * Axes whose texts fit inside the plot: a value text that would rise above the plot's top (where
 * the unit is written) goes just under its grid line instead, and an x text that would run past
 * the plot's left or right edge is moved back inside.
 */
public class AdaptiveAxisRenderer extends AxisRenderer {

    public AdaptiveAxisRenderer(AdaptiveAxisConfig axisConfig) {
        super(axisConfig);
    }

    @Override
    public void drawYAxis(Canvas canvas, RectF area, float y, String text, Paint linePaint, Paint textPaint, float density) {
        if (text == null || y - 2 * density + textPaint.ascent() >= area.top) {
            super.drawYAxis(canvas, area, y, text, linePaint, textPaint, density);
            return;
        }
        canvas.drawLine(area.left, y, area.right, y, linePaint);
        canvas.drawText(text, area.left, y + 2 * density - textPaint.ascent(), textPaint);
    }

    @Override
    public void drawXAxis(Canvas canvas, RectF area, float left, float baseline, String text, Paint textPaint) {
        float width = textPaint.measureText(text);
        float fitted = Math.max(area.left, Math.min(left, area.right - width));
        super.drawXAxis(canvas, area, fitted, baseline, text, textPaint);
    }
}
