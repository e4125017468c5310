package j40;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

import ui.chart.data.origin.CoordinateChartData;

/**
 * Writes a trend chart's legend: each series' bottom sign (its name and last value), side by side
 * above the plot area.
 */
public class LabelRenderer {
    public void draw(Canvas canvas, List<CoordinateChartData> series, RectF area, Paint paint) {
        float left = area.left;
        float baseline = area.top - paint.descent();
        for (CoordinateChartData item : series) {
            String text = item.getBottomSign();
            if (text == null || text.isEmpty()) {
                continue;
            }
            canvas.drawText(text, left, baseline, paint);
            left += paint.measureText(text) + paint.getTextSize();
        }
    }
}
