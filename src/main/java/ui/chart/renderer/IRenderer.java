package ui.chart.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import ui.chart.data.origin.CoordinateChartData;

/**
 * Draws one series of a coordinate chart into area, where x runs from xMin (left) to xMax (right)
 * and y from yMin (bottom) to yMax (top).
 */
public interface IRenderer {
    void draw(Canvas canvas, CoordinateChartData data, RectF area, double xMin, double xMax, double yMin, double yMax);
}
