package ui.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import ui.chart.config.AxisConfig;

/**
 * Axes whose zero grid line (the line labelled 0, as an around-zero rule gives it) is drawn solid
 * and twice as thick, so bars above and below it read as inflows and outflows.
 */
public class ZeroLineAxisRenderer extends AxisRenderer {

    public ZeroLineAxisRenderer(AxisConfig axisConfig) {
        super(axisConfig);
    }

    @Override
    public void drawYAxis(Canvas canvas, RectF area, float y, String text, Paint linePaint, Paint textPaint, float density) {
        if (!isZero(text)) {
            super.drawYAxis(canvas, area, y, text, linePaint, textPaint, density);
            return;
        }
        float width = linePaint.getStrokeWidth();
        linePaint.setStrokeWidth(width * 2);
        super.drawYAxis(canvas, area, y, text, linePaint, textPaint, density);
        linePaint.setStrokeWidth(width);
    }

    private static boolean isZero(String text) {
        if (text == null) {
            return false;
        }
        try {
            return Double.parseDouble(text.replaceAll("[^0-9.+-]", "")) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
