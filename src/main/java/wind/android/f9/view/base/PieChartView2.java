package wind.android.f9.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart: one slice per entry, its share of the circle the entry's percent (a fraction of 1),
 * in the entry's colour, clockwise from the top.
 */
public class PieChartView2 extends View {

    /** One slice: its label, its share (0..1) and its colour. */
    public static class PieChartEntry {
        public String label;
        public float percent;
        public int color;
        /** The entry's share as a fraction of 1 and its amount's text, as the fund cards give them. */
        public double value;
        public String text;
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<PieChartEntry> entries = new ArrayList<>();

    public PieChartView2(Context context) {
        super(context);
    }

    public PieChartView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEntries(List<PieChartEntry> entries) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        invalidate();
    }

    public List<PieChartEntry> getEntries() {
        return entries;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left, top, left + size, top + size);
        float start = -90;
        for (PieChartEntry entry : entries) {
            float sweep = entry.percent * 360;
            paint.setColor(entry.color);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
