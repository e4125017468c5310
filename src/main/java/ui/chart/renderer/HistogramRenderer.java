package ui.chart.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

import ui.chart.config.HistogramConfig;
import ui.chart.data.origin.CoordinateChartData;
import ui.chart.data.ui.TrendUIData;

/**
 * Draws a series as bars: each point gets an equal slot of the x axis' width and a bar in the
 * config's colour from the zero line (or the axis' bottom when zero is out of range) to its value.
 * The points' screen positions are kept in histogramData for subclasses that draw on top
 * (renderChart runs after they are worked out).
 */
public class HistogramRenderer implements IRenderer {
    private final HistogramConfig config;
    protected final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected TrendUIData histogramData = new TrendUIData();
    private float barWidth;
    private float zeroY;

    public HistogramRenderer(HistogramConfig config) {
        this.config = config;
        textPaint.setColor(0xFF8A8A8A);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                Resources.getSystem().getDisplayMetrics()));
    }

    public HistogramConfig getConfig() {
        return config;
    }

    public TrendUIData getHistogramData() {
        return histogramData;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    @Override
    public void draw(Canvas canvas, CoordinateChartData data, RectF area, double xMin, double xMax, double yMin, double yMax) {
        histogramData = new TrendUIData();
        double[] ys = data.getYData();
        if (ys.length == 0 || yMax <= yMin) {
            return;
        }
        float slot = area.width() / ys.length;
        HistogramConfig current = getConfig();
        float paddingLeft = current == null ? 0 : current.paddingLeft;
        float paddingRight = current == null ? 0 : current.paddingRight;
        barWidth = Math.max(slot - paddingLeft - paddingRight, 1f) * 0.6f;
        double base = Math.max(yMin, Math.min(0, yMax));
        zeroY = (float) (area.bottom - (base - yMin) / (yMax - yMin) * area.height());
        for (int i = 0; i < ys.length; i++) {
            if (Double.isNaN(ys[i])) {
                continue;
            }
            float center = area.left + slot * i + paddingLeft + (slot - paddingLeft - paddingRight) / 2;
            float y = (float) (area.bottom - (ys[i] - yMin) / (yMax - yMin) * area.height());
            histogramData.getBaseData().getPointDataMap().put(center, new TrendUIData.PointInfo(ys[i], y));
        }
        renderChart(canvas, area);
    }

    /** Draws the bars of histogramData. */
    public void renderChart(Canvas canvas, RectF area) {
        for (java.util.Map.Entry<Float, TrendUIData.PointInfo> entry : histogramData.getBaseData().getPointDataMap().entrySet()) {
            drawBar(canvas, entry.getKey(), entry.getValue().yPosition);
        }
    }

    /** Draws one bar, centred on center, from the zero line to y, in the config's colour. */
    protected void drawBar(Canvas canvas, float center, float y) {
        HistogramConfig current = getConfig();
        barPaint.setColor(current == null ? 0xFFE04B2D : current.color);
        canvas.drawRect(center - barWidth / 2, Math.min(y, zeroY), center + barWidth / 2, Math.max(y, zeroY), barPaint);
    }
}
