package ui.chart.renderer.pie;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

import ui.chart.config.PieConfig;
import ui.chart.data.origin.PieChartData;
import ui.chart.data.origin.PieItem;

/**
 * Draws a pie's slices as arcs in the largest circle that fits the area (less the config's left
 * and right room): each slice sweeps its share of the slices' total weight, in order and
 * clockwise from the config's start angle, in the config's colour for its place; a ring when the
 * config says so. Slices of no weight are skipped. The circle and each slice's middle angle are
 * kept for the labels drawn after it.
 */
public class ArcRenderer {
    private final PieConfig config;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float[] middleAngles = new float[0];

    public ArcRenderer(PieConfig config) {
        this.config = config == null ? new PieConfig() : config;
    }

    public PieConfig getConfig() {
        return config;
    }

    public void draw(Canvas canvas, PieChartData data, RectF area) {
        List<PieItem> items = data.getItems();
        middleAngles = new float[items.size()];
        float left = area.left + config.getPaddingLeft();
        float right = area.right - config.getPaddingRight();
        float radius = Math.max(0f, Math.min(right - left, area.height()) / 2f);
        float cx = (left + right) / 2f;
        float cy = area.centerY();
        double total = 0;
        for (PieItem item : items) {
            total += Math.max(0, item.value);
        }
        float stroke = config.isRing() ? radius * 0.3f : 0f;
        // A ring is drawn as a stroke along the circle through the middle of its width.
        oval.set(cx - radius + stroke / 2, cy - radius + stroke / 2, cx + radius - stroke / 2, cy + radius - stroke / 2);
        if (total <= 0 || radius <= 0) {
            return;
        }
        paint.setStyle(config.isRing() ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(stroke);
        float start = config.getStartAngle();
        for (int i = 0; i < items.size(); i++) {
            float sweep = (float) (Math.max(0, items.get(i).value) / total * 360.0);
            middleAngles[i] = start + sweep / 2;
            if (sweep > 0) {
                paint.setColor(config.colorAt(i));
                canvas.drawArc(oval, start, sweep, !config.isRing(), paint);
            }
            start += sweep;
        }
    }

    /** The circle's outer radius, as last drawn. */
    public float getOuterRadius() {
        return oval.width() / 2f + paint.getStrokeWidth() / 2f;
    }

    public float getCenterX() {
        return oval.centerX();
    }

    public float getCenterY() {
        return oval.centerY();
    }

    /** The middle angle of the slice at index, as last drawn (degrees, as the start angle). */
    public float getMiddleAngle(int index) {
        return index < middleAngles.length ? middleAngles[index] : 0f;
    }
}
