package ui.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import ui.chart.config.DotLineConfig;
import ui.chart.data.origin.CoordinateChartData;

/** Draws a series as separate dots in the config's colour (radius setDotRadius, in pixels); NaN points are left out. */
public class ScatterRenderer implements IRenderer {
    private final DotLineConfig config;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScatterRenderer(DotLineConfig config) {
        this.config = config;
    }

    @Override
    public void draw(Canvas canvas, CoordinateChartData data, RectF area, double xMin, double xMax, double yMin, double yMax) {
        double[] xs = data.getXData();
        double[] ys = data.getYData();
        double xSpan = xMax - xMin == 0 ? 1 : xMax - xMin;
        double ySpan = yMax - yMin == 0 ? 1 : yMax - yMin;
        paint.setColor(config.getColors().getColor());
        for (int i = 0; i < ys.length && i < xs.length; i++) {
            if (Double.isNaN(ys[i])) {
                continue;
            }
            float x = (float) (area.left + (xs[i] - xMin) / xSpan * area.width());
            float y = (float) (area.bottom - (ys[i] - yMin) / ySpan * area.height());
            canvas.drawCircle(x, y, config.getDotRadius(), paint);
        }
    }
}
