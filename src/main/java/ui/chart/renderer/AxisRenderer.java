package ui.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import ui.chart.config.AxisConfig;

/**
 * Draws the axes of a coordinate chart: the value axis' grid lines with their texts (at the left
 * inside the plot) and the x axis' texts under the plot. Subclasses change how either is drawn.
 */
public class AxisRenderer {
    protected final AxisConfig axisConfig;

    public AxisRenderer(AxisConfig axisConfig) {
        this.axisConfig = axisConfig;
    }

    public AxisConfig getAxisConfig() {
        return axisConfig;
    }

    /** One grid line of the value axis at y, with its text (null for none) just above it. */
    public void drawYAxis(Canvas canvas, RectF area, float y, String text, Paint linePaint, Paint textPaint, float density) {
        canvas.drawLine(area.left, y, area.right, y, linePaint);
        if (text != null) {
            canvas.drawText(text, area.left, y - 2 * density, textPaint);
        }
    }

    /** One x axis text with its left edge at left, on baseline. */
    public void drawXAxis(Canvas canvas, RectF area, float left, float baseline, String text, Paint textPaint) {
        canvas.drawText(text, left, baseline, textPaint);
    }
}
