package chartlabel;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.TypedValue;

import java.util.List;

import ui.chart.config.PieLabelConfig;
import ui.chart.data.origin.PieChartData;
import ui.chart.data.origin.PieItem;
import ui.chart.renderer.pie.ArcRenderer;

/**
 * Draws the labels of a pie chart's slices: for each slice of some weight that has a label, a line
 * from the ring's edge at the slice's middle out to the chart's end on that side (BOTH_ENDS), and
 * the label above the line's end, in the slice's colour.
 */
public class PieLabelRenderer {
    private final PieLabelConfig config;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieLabelRenderer(PieLabelConfig config) {
        this.config = config == null ? new PieLabelConfig() : config;
        linePaint.setStrokeWidth(1.5f);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                Resources.getSystem().getDisplayMetrics()));
    }

    public PieLabelConfig getConfig() {
        return config;
    }

    public void draw(Canvas canvas, PieChartData data, ArcRenderer arcs, RectF area) {
        List<PieItem> items = data.getItems();
        float radius = arcs.getOuterRadius();
        for (int i = 0; i < items.size(); i++) {
            PieItem item = items.get(i);
            if (item.value <= 0 || TextUtils.isEmpty(item.label)) {
                continue;
            }
            double angle = Math.toRadians(arcs.getMiddleAngle(i));
            float x0 = arcs.getCenterX() + (float) Math.cos(angle) * radius;
            float y0 = arcs.getCenterY() + (float) Math.sin(angle) * radius;
            float x1 = arcs.getCenterX() + (float) Math.cos(angle) * radius * 1.15f;
            float y1 = arcs.getCenterY() + (float) Math.sin(angle) * radius * 1.15f;
            boolean rightSide = Math.cos(angle) >= 0;
            float end = rightSide ? area.right : area.left;
            int color = arcs.getConfig().colorAt(i);
            linePaint.setColor(color);
            textPaint.setColor(color);
            canvas.drawLine(x0, y0, x1, y1, linePaint);
            canvas.drawLine(x1, y1, end, y1, linePaint);
            textPaint.setTextAlign(rightSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(item.label, end, y1 - 4f, textPaint);
        }
    }
}
