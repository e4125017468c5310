package windinfo.android.bussiness.home.esg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import ui.chart.config.AxisConfig;
import ui.chart.renderer.AxisRenderer;

/**
 * The ESG histogram's axes: the bars carry their values on top (WindEsgHistogramRenderer), so
 * the value axis shows its grid lines without texts; the x texts are drawn as usual.
 */
public class WindEsgAxisRenderer extends AxisRenderer {
    public WindEsgAxisRenderer(AxisConfig axisConfig) {
        super(axisConfig);
    }

    @Override
    public void drawYAxis(Canvas canvas, RectF area, float y, String text, Paint linePaint, Paint textPaint, float density) {
        super.drawYAxis(canvas, area, y, null, linePaint, textPaint, density);
    }
}
