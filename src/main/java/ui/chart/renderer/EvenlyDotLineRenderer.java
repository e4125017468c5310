package ui.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import ui.chart.config.DotLineConfig;
import ui.chart.data.origin.CoordinateChartData;

/**
 * Draws a series as a line with a dot on each point, the points spread evenly across the area by
 * their order (not by their x values): the line in the config's main colour, the dots in its
 * point colour. NaN points are gaps.
 */
public class EvenlyDotLineRenderer implements IRenderer {
    private final DotLineConfig config;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EvenlyDotLineRenderer(DotLineConfig config) {
        this.config = config;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    public DotLineConfig getConfig() {
        return config;
    }

    /** Whether a dot marks each point; the line alone when not. */
    protected boolean drawsDots() {
        return true;
    }

    @Override
    public void draw(Canvas canvas, CoordinateChartData data, RectF area, double xMin, double xMax, double yMin, double yMax) {
        double[] ys = data.getYData();
        int count = ys.length;
        double ySpan = yMax - yMin == 0 ? 1 : yMax - yMin;
        int color = config.getColors().getColor();
        linePaint.setColor(color);
        dotPaint.setColor(config.getPointColor());
        Path path = new Path();
        boolean open = false;
        for (int i = 0; i < count; i++) {
            if (Double.isNaN(ys[i])) {
                open = false;
                continue;
            }
            float x = count == 1 ? area.centerX() : area.left + area.width() * i / (count - 1);
            float y = (float) (area.bottom - (ys[i] - yMin) / ySpan * area.height());
            if (open) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
                open = true;
            }
            if (drawsDots()) {
                canvas.drawCircle(x, y, 3f, dotPaint);
            }
        }
        canvas.drawPath(path, linePaint);
    }
}
