package ui.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;

import ui.chart.config.TitleConfig;

/**
 * Writes a chart's title (the title config's text) on the chart's top line, where the config's
 * gravity puts it across the chart; subclasses change how it is drawn.
 */
public class TitleRenderer {

    /** Draws the title; gives the height it takes above the plot (0 when there is none). */
    public float draw(Canvas canvas, TitleConfig config, View chart, Paint textPaint) {
        String title = config.getContent();
        if (title.isEmpty()) {
            return 0;
        }
        float width = textPaint.measureText(title);
        int gravity = config.getTitleGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        float left = chart.getPaddingLeft();
        if (gravity == Gravity.CENTER_HORIZONTAL) {
            left = (chart.getWidth() - width) / 2;
        } else if (gravity == Gravity.RIGHT) {
            left = chart.getWidth() - chart.getPaddingRight() - width;
        }
        canvas.drawText(title, left, chart.getPaddingTop() - textPaint.ascent(), textPaint);
        return textPaint.getFontSpacing() + config.getPaddingBottom();
    }
}
