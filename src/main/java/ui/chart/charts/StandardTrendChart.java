package ui.chart.charts;

import highlight.HighlightRenderer;
import j40.LabelRenderer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ui.chart.config.AxisConfig;
import ui.chart.config.HighlightConfig;
import ui.chart.config.LabelConfig;
import ui.chart.config.TitleConfig;
import ui.chart.data.origin.CoordinateChartData;
import ui.chart.data.ui.AxisInfoEntity;
import ui.chart.data.ui.HighlightData;
import ui.chart.enums.Flex;
import ui.chart.renderer.AxisRenderer;
import ui.chart.renderer.TitleRenderer;
import ui.chart.rule.highlight.HighlightContentPackager;
import ui.chart.utils.CalculateUtil;

/**
 * A trend chart of whole series (setData): each series is drawn by its renderer over one x axis
 * (the first series' positions) and one left value axis, both worked out by the axis config's
 * rules. The value labels sit at the left inside the plot, the x labels under it, the unit above
 * it. Touching the chart shows a vertical line at the nearest point and a box of the values there,
 * written by the highlight config's packager.
 */
public class StandardTrendChart extends View {
    private static final int TEXT_COLOR = 0xFF8A8A8A;
    private static final int GRID_COLOR = 0x338A8A8A;
    private static final int HIGHLIGHT_COLOR = 0xFF8A8A8A;
    private static final int BOX_COLOR = 0xCC333333;

    private final AxisConfig axisConfig = new AxisConfig();
    private final HighlightConfig highlightConfig = new HighlightConfig();
    private final LabelConfig labelConfig = new LabelConfig();
    private final TitleConfig titleConfig = new TitleConfig();
    private AxisRenderer axisRenderer = new AxisRenderer(axisConfig);
    private TitleRenderer titleRenderer = new TitleRenderer();
    private final List<CoordinateChartData> series = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF area = new RectF();
    private final float density;
    /** The touched point's index on the x axis; -1 while nothing is touched. */
    private int highlightIndex = -1;
    private double xMin;
    private double xMax;
    private double yMin;
    private double yMax;
    /** The text shown in place of the chart while it has no series; none when empty. */
    private String noDataMessage = "";
    /** Told where the highlight box is drawn and what it says; none when null. */
    private HighlightRenderer highlightRenderer;
    /** Writes the series' legend above the plot; none when null. */
    private LabelRenderer labelRenderer;

    public StandardTrendChart(Context context) {
        this(context, null);
    }

    public StandardTrendChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        linePaint.setStrokeWidth(density);
        boxPaint.setColor(BOX_COLOR);
    }

    public AxisConfig getAxisConfig() {
        return axisConfig;
    }

    public HighlightConfig getHighlightConfig() {
        return highlightConfig;
    }

    public LabelConfig getLabelConfig() {
        return labelConfig;
    }

    public TitleConfig getTitleConfig() {
        return titleConfig;
    }

    /** Draws the axes with renderer instead of the plain one. */
    public void setAxisRender(AxisRenderer renderer) {
        axisRenderer = renderer == null ? new AxisRenderer(axisConfig) : renderer;
        invalidate();
    }

    /** Draws the title with renderer instead of the plain one. */
    public void setTitleRender(TitleRenderer renderer) {
        titleRenderer = renderer == null ? new TitleRenderer() : renderer;
        invalidate();
    }

    /** The series shown, in place of the ones before. */
    public void setData(List<? extends CoordinateChartData> data) {
        series.clear();
        if (data != null) {
            for (CoordinateChartData item : data) {
                if (item != null) {
                    series.add(item);
                }
            }
        }
        highlightIndex = -1;
        invalidate();
    }

    /** The text shown in place of the chart while it has no series. */
    public void setNoDataMessage(String message) {
        noDataMessage = message == null ? "" : message;
        invalidate();
    }

    public String getNoDataMessage() {
        return noDataMessage;
    }

    public List<CoordinateChartData> getData() {
        return new ArrayList<>(series);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float titleHeight = drawTitle(canvas);
        if (series.isEmpty()) {
            if (!noDataMessage.isEmpty()) {
                textPaint.setColor(TEXT_COLOR);
                textPaint.setTextAlign(Paint.Align.LEFT);
                float width = textPaint.measureText(noDataMessage);
                canvas.drawText(noDataMessage, (getWidth() - width) / 2,
                        getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }
            return;
        }
        float textHeight = textPaint.getFontSpacing();
        float extra = axisConfig.getExtraPadding();
        area.set(getPaddingLeft() + extra + axisConfig.getPaddingLeft(),
                getPaddingTop() + titleHeight + extra + labelConfig.getPaddingTop() + textHeight,
                getWidth() - getPaddingRight() - extra - axisConfig.getPaddingRight(),
                getHeight() - getPaddingBottom() - extra - axisConfig.getPaddingBottom()
                        - labelConfig.getPaddingBottom() - textHeight - 4 * density);
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        List<double[]> values = new ArrayList<>();
        List<List<String>> raws = new ArrayList<>();
        for (CoordinateChartData item : series) {
            values.add(item.getYData());
            raws.add(item.getXRawData());
        }
        // the value axis
        String[] yTexts;
        if (axisConfig.getLeftAxisRule() != null) {
            AxisInfoEntity y = axisConfig.getLeftAxisRule().calAxis(raws, values, axisConfig.getLeftSplitCount());
            yMin = y.minValue;
            yMax = y.maxValue;
            yTexts = y.axisText == null ? new String[0] : y.axisText;
        } else {
            double[] extreme = CalculateUtil.getExtremeNum(values);
            yMin = extreme[0];
            yMax = extreme[1];
            yTexts = new String[0];
        }
        if (Double.isInfinite(yMin) || Double.isInfinite(yMax) || Double.isNaN(yMin) || Double.isNaN(yMax)) {
            return;
        }
        if (yMin == yMax) {
            yMin -= 1;
            yMax += 1;
        }
        float labelLeft = area.left;
        if (axisConfig.getShouldLeftPadding()) {
            // the plot starts right of the widest value label, the labels stay left of it
            float labelWidth = 0;
            for (String text : yTexts) {
                labelWidth = Math.max(labelWidth, text == null ? 0 : textPaint.measureText(text));
            }
            area.left += labelWidth + 4 * density;
        }
        // the x axis: the first series' positions
        double[] xs = series.get(0).getXData();
        String[] xTexts = new String[0];
        xMin = xs.length > 0 ? Double.POSITIVE_INFINITY : 0;
        xMax = xs.length > 0 ? Double.NEGATIVE_INFINITY : 0;
        for (double x : xs) {
            xMin = Math.min(xMin, x);
            xMax = Math.max(xMax, x);
        }
        if (axisConfig.getXAxisRule() != null) {
            List<double[]> xValues = new ArrayList<>();
            xValues.add(xs);
            AxisInfoEntity x = axisConfig.getXAxisRule().calAxis(raws, xValues, axisConfig.getXSplitCount());
            xMin = x.minValue;
            xMax = x.maxValue;
            xTexts = x.axisText == null ? new String[0] : x.axisText;
        }
        if (xMin == xMax) {
            xMax = xMin + 1;
        }
        // grid lines and value labels, bottom up
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.LEFT);
        linePaint.setColor(GRID_COLOR);
        int rows = Math.max(yTexts.length, 2);
        for (int i = 0; i < rows; i++) {
            float y = area.bottom - area.height() * i / (rows - 1);
            String text = i < yTexts.length ? yTexts[i] : null;
            if (axisConfig.getShouldLeftPadding() && text != null) {
                canvas.drawText(text, labelLeft, y - 2 * density, textPaint);
                text = null;
            }
            axisRenderer.drawYAxis(canvas, area, y, text, linePaint, textPaint, density);
        }
        if (axisConfig.getRightAxisRule() != null) {
            // the right edge's labels, bottom up, by the right rule
            AxisInfoEntity right = axisConfig.getRightAxisRule().calAxis(raws, values, axisConfig.getRightYSplitCount());
            String[] rightTexts = right.axisText == null ? new String[0] : right.axisText;
            textPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < rightTexts.length; i++) {
                float y = rightTexts.length == 1 ? area.bottom : area.bottom - area.height() * i / (rightTexts.length - 1);
                canvas.drawText(rightTexts[i], area.right, y - 2 * density, textPaint);
            }
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
        // x labels
        float baseline = area.bottom + 2 * density + textHeight;
        for (int i = 0; i < xTexts.length; i++) {
            float width = textPaint.measureText(xTexts[i]);
            float left;
            if (axisConfig.getXAxisTextAlign() == Flex.SPACE_AROUND) {
                left = area.left + area.width() * (i + 0.5f) / xTexts.length - width / 2;
            } else if (xTexts.length == 1) {
                left = area.left;
            } else {
                left = area.left + (area.width() - width) * i / (xTexts.length - 1);
            }
            axisRenderer.drawXAxis(canvas, area, left, baseline, xTexts[i], textPaint);
        }
        // unit above the value axis
        if (!axisConfig.getUnitList().isEmpty() && axisConfig.getUnitList().get(0) != null) {
            canvas.drawText(axisConfig.getUnitList().get(0), area.left, area.top - 2 * density, textPaint);
        }
        for (CoordinateChartData item : series) {
            if (item.getRenderer() != null) {
                item.getRenderer().draw(canvas, item, area, xMin, xMax, yMin, yMax);
            }
        }
        if (labelRenderer != null) {
            labelRenderer.draw(canvas, series, area, textPaint);
        }
        drawHighlight(canvas, xs);
    }

    public void setHighlightRender(HighlightRenderer renderer) {
        highlightRenderer = renderer;
    }

    public void setLabelRender(LabelRenderer renderer) {
        labelRenderer = renderer;
        invalidate();
    }

    /** Writes the title with the title renderer; gives the height it takes (0 without one). */
    private float drawTitle(Canvas canvas) {
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.LEFT);
        return titleRenderer.draw(canvas, titleConfig, this, textPaint);
    }

    private void drawHighlight(Canvas canvas, double[] xs) {
        if (highlightIndex < 0 || highlightIndex >= xs.length) {
            if (highlightRenderer != null) {
                highlightRenderer.onHighlight(null, null);
            }
            return;
        }
        float x = (float) (area.left + (xs[highlightIndex] - xMin) / (xMax - xMin) * area.width());
        linePaint.setColor(HIGHLIGHT_COLOR);
        canvas.drawLine(x, area.top, x, area.bottom, linePaint);
        if (!highlightConfig.getShouldDrawComment()) {
            return;
        }
        HighlightContentPackager packager = highlightConfig.getHighlightPackager();
        List<String> lines = packager.packHighlightContent(getHighlightData(highlightIndex));
        if (lines == null || lines.isEmpty()) {
            return;
        }
        float lineHeight = textPaint.getFontSpacing();
        float padding = 4 * density;
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, textPaint.measureText(line));
        }
        float boxWidth = width + 2 * padding;
        float left = x + padding + boxWidth > area.right ? x - padding - boxWidth : x + padding;
        RectF box = new RectF(left, area.top, left + boxWidth, area.top + lines.size() * lineHeight + 2 * padding);
        canvas.drawRoundRect(box, 2 * density, 2 * density, boxPaint);
        if (highlightRenderer != null) {
            highlightRenderer.onHighlight(box, lines);
        }
        textPaint.setColor(Color.WHITE);
        for (int i = 0; i < lines.size(); i++) {
            canvas.drawText(lines.get(i), box.left + padding, box.top + padding + (i + 1) * lineHeight - textPaint.descent(), textPaint);
        }
    }

    /** The values of every series at the x axis' index; a series without one there gives NaN. */
    public List<HighlightData> getHighlightData(int index) {
        List<HighlightData> result = new ArrayList<>();
        String unit = axisConfig.getUnitList().isEmpty() ? "" : axisConfig.getUnitList().get(0);
        for (CoordinateChartData item : series) {
            HighlightData data = new HighlightData();
            data.xIndicator = item.getRowName();
            data.xValue = index < item.getXRawData().size() ? item.getXRawData().get(index) : "";
            data.yIndicator = item.getColumnName();
            double[] ys = item.getYData();
            data.yValue = index < ys.length ? ys[index] : Double.NaN;
            data.unit = unit == null ? "" : unit;
            if (!Double.isNaN(data.yValue) && yMax > yMin) {
                data.yPosition = area.bottom - (data.yValue - yMin) / (yMax - yMin) * area.height();
            }
            result.add(data);
        }
        return result;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (series.isEmpty() || area.width() <= 0 || !highlightConfig.getShouldShowHighlight()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                double[] xs = series.get(0).getXData();
                double target = xMin + (event.getX() - area.left) / area.width() * (xMax - xMin);
                int nearest = -1;
                for (int i = 0; i < xs.length; i++) {
                    if (nearest < 0 || Math.abs(xs[i] - target) < Math.abs(xs[nearest] - target)) {
                        nearest = i;
                    }
                }
                highlightIndex = nearest;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                highlightIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
