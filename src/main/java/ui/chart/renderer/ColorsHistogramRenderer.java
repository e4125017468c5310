package ui.chart.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.Map;

import ui.chart.config.ColorsHistogramConfig;
import ui.chart.data.ui.TrendUIData;

/**
 * A histogram renderer that colours each bar by its value's sign (ColorsHistogramConfig): the
 * bars are laid out as HistogramRenderer lays them out.
 */
public class ColorsHistogramRenderer extends HistogramRenderer {
    private final ColorsHistogramConfig colorsConfig;

    public ColorsHistogramRenderer(ColorsHistogramConfig config) {
        super(config);
        this.colorsConfig = config == null ? new ColorsHistogramConfig() : config;
    }

    @Override
    public void renderChart(Canvas canvas, RectF area) {
        for (Map.Entry<Float, TrendUIData.PointInfo> entry : histogramData.getBaseData().getPointDataMap().entrySet()) {
            TrendUIData.PointInfo point = entry.getValue();
            colorsConfig.color = point.yValue < 0 ? colorsConfig.getColorNegative() : colorsConfig.getColorPositive();
            drawBar(canvas, entry.getKey(), point.yPosition);
        }
    }
}
