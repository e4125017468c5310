package ui.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import ui.chart.config.DotLineConfig;
import ui.chart.data.origin.CoordinateChartData;

/**
 * Draws a series as a plain line in the config's main colour, its points spread evenly across the
 * area by their order (not by their x values), each in the middle of its slot as a histogram's
 * bar is, so that a line drawn over bars meets their centres. NaN points are gaps.
 */
public class EvenlyPolyLineRenderer implements IRenderer {
    private final DotLineConfig config;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EvenlyPolyLineRenderer(DotLineConfig config) {
        this.config = config;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f);
    }

    public DotLineConfig getConfig() {
        return config;
    }

    @Override
    public void draw(Canvas canvas, CoordinateChartData data, RectF area, double xMin, double xMax, double yMin, double yMax) {
        double[] ys = data.getYData();
        int count = ys.length;
        if (count == 0) {
            return;
        }
        double ySpan = yMax - yMin == 0 ? 1 : yMax - yMin;
        float slot = area.width() / count;
        linePaint.setColor(config.getColors().getColor());
        Path path = new Path();
        boolean open = false;
        for (int i = 0; i < count; i++) {
            if (Double.isNaN(ys[i])) {
                open = false;
                continue;
            }
            float x = area.left + slot * i + slot / 2;
            float y = (float) (area.bottom - (ys[i] - yMin) / ySpan * area.height());
            if (open) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
                open = true;
            }
        }
        canvas.drawPath(path, linePaint);
    }
}
