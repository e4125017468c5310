package ui.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import ui.chart.config.DotLineConfig;
import ui.chart.data.origin.CoordinateChartData;

/**
 * Draws a series that grows while it is shown (an intraday line): one polyline through its points
 * so far, in the config's main colour. NaN points are gaps; x values past the last y value (the
 * rest of the day) stay empty.
 */
public class DynamicPolyLineRenderer implements IRenderer {
    private final DotLineConfig config;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DynamicPolyLineRenderer(DotLineConfig config) {
        this.config = config;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
    }

    public DotLineConfig getConfig() {
        return config;
    }

    @Override
    public void draw(Canvas canvas, CoordinateChartData data, RectF area, double xMin, double xMax, double yMin, double yMax) {
        double[] xs = data.getXData();
        double[] ys = data.getYData();
        double xSpan = xMax - xMin == 0 ? 1 : xMax - xMin;
        double ySpan = yMax - yMin == 0 ? 1 : yMax - yMin;
        paint.setColor(config.getColors().getColor());
        Path path = new Path();
        boolean open = false;
        for (int i = 0; i < ys.length && i < xs.length; i++) {
            if (Double.isNaN(ys[i])) {
                open = false;
                continue;
            }
            float x = (float) (area.left + (xs[i] - xMin) / xSpan * area.width());
            float y = (float) (area.bottom - (ys[i] - yMin) / ySpan * area.height());
            if (open) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
                open = true;
            }
        }
        canvas.drawPath(path, paint);
    }
}
