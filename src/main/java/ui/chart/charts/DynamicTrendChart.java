package ui.chart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ui.chart.data.origin.ChartDataItem;
import ui.chart.data.origin.CoordinateChartData;
import ui.chart.data.origin.DynamicChartData;

/**
 * A trend chart whose series grow while it is shown: setData gives the series, appendItem pushes a
 * new point into one of them and redraws. All series share the x axis of the first one and one y
 * range that fits every value so far.
 */
public class DynamicTrendChart extends View {
    private final List<DynamicChartData> series = new ArrayList<>();
    private final RectF area = new RectF();

    public DynamicTrendChart(Context context) {
        super(context);
    }

    public DynamicTrendChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<? extends DynamicChartData> data) {
        series.clear();
        if (data != null) {
            for (DynamicChartData item : data) {
                if (item != null) {
                    series.add(item);
                }
            }
        }
        invalidate();
    }

    /** Puts item into the series at index; an index with no series is ignored. */
    public void appendItem(int index, ChartDataItem item) {
        if (index < 0 || index >= series.size()) {
            return;
        }
        series.get(index).appendItem(item);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (series.isEmpty()) {
            return;
        }
        double xMin = Double.POSITIVE_INFINITY, xMax = Double.NEGATIVE_INFINITY;
        double yMin = Double.POSITIVE_INFINITY, yMax = Double.NEGATIVE_INFINITY;
        for (DynamicChartData item : series) {
            CoordinateChartData data = item.getActual();
            if (item == series.get(0)) {
                for (double x : data.getXData()) {
                    xMin = Math.min(xMin, x);
                    xMax = Math.max(xMax, x);
                }
            }
            for (double y : data.getYData()) {
                if (!Double.isNaN(y)) {
                    yMin = Math.min(yMin, y);
                    yMax = Math.max(yMax, y);
                }
            }
        }
        if (xMin > xMax || yMin > yMax) {
            return;
        }
        area.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        for (DynamicChartData item : series) {
            CoordinateChartData data = item.getActual();
            if (data.getRenderer() != null) {
                data.getRenderer().draw(canvas, data, area, xMin, xMax, yMin, yMax);
            }
        }
    }
}
