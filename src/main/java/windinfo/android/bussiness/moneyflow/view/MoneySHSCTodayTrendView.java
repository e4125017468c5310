/*
 * Draws a single-day money-flow trend chart with a grid, value and time axes, a line with a
 * gradient fill beneath it, and a touch cursor with a popup. A presenter created at construction
 * delivers data through dataListener, and updateData stores it on the UI thread and rescales the
 * value range. onDraw builds the curve and fill paths lazily from the stored data, which also sets
 * pixelsPerMinute, and later draws the cursor by mapping pixels back to chart minutes. Touch
 * events move the cursor or schedule delayed show and hide messages, which handleMessage carries
 * out. Call setDirection before requestData, since direction picks both the subscribed code and
 * the popup label.
 */
package windinfo.android.bussiness.moneyflow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.selmetix.log.log1.Logger;

import chart.ChartPoint;

import format.NumberFormatter;

import handler.AsyncRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import moneyflow.model.MoneyFlowTrendData;
import moneyflow.model.MoneySHSCModel;

import app.moneyflow.presenter.MoneySHSCPresenter;

import app.ids.StringRes2;

import time.TimeFormatUtil;

import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import v7.ThemeUtils;

public class MoneySHSCTodayTrendView extends View implements AsyncRunner.MessageCallback {

    /**
     * Set in the static block at class load, as 1dp and 0.5dp converted to pixels.
     */
    public static final float STROKE_WIDTH;
    public static final float HAIRLINE_WIDTH;

    public int textColor = ThemeUtils.getThemeColor(-6974059, -4868683);
    public int gridColor = ThemeUtils.getThemeColor(-13684945, -3026479);
    public float leftMargin;
    public float topMargin;
    public float labelPadding;
    public float rowHeight;
    public float columnWidth;
    public float viewWidth;
    public float viewHeight;
    public Paint labelPaint;
    public Paint gridPaint;
    public double maxValue;
    public double minValue;
    public Paint curvePaint;
    public Paint fillPaint;
    /**
     * -1 means no cursor is shown, and onDraw then skips drawCursor; otherwise it holds the cursor
     * offset in chart minutes from the left edge.
     */
    public int cursorMinute = -1;
    public float cursorX;
    /**
     * True once a drag has passed the touch slop; a pending hide message is ignored while it stays
     * true.
     */
    public boolean moving;
    public int selectedPointIndex;
    /**
     * True while a finger is down and has not dragged, so the delayed show message acts only in
     * that case.
     */
    public boolean pressed;
    public float touchStartX;
    public long lastTapTime;
    public MoneyFlowTrendData trendData;
    public Path curvePath;
    /**
     * Set by buildCurve as the plot width divided by the chart's minute span, and used by
     * moveCursor and drawCursor to turn pixels back into minutes.
     */
    public double pixelsPerMinute;
    /**
     * X of the last plotted point; the fill path ends here and the cursor cannot go past it.
     */
    public float lastCurveX;
    public Path fillPath;
    public Paint cursorPaint;
    public Paint popupPaint;

    public MoneySHSCPresenter dataLoader;

    public Paint noDataPaint;
    /**
     * 2 and 1 select which code requestData subscribes to and which label the popup shows; any
     * other value subscribes nothing.
     */
    public int direction;
    public float popupWidth = 0.0F;
    public float popupHeight = 0.0F;

    public MoneySHSCTodayTrendView(Context context) {
        super(context);
        initPaints();
    }

    public MoneySHSCTodayTrendView(Context context, @Nullable AttributeSet set) {
        super(context, set);
        initPaints();
    }

    public MoneySHSCTodayTrendView(Context context, @Nullable AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        setWillNotDraw(false);
        // Field initializers run before this constructor body, so dataListener is already set when
        // it is registered here.
        ensureDataLoader();

        curvePath = new Path();
        fillPath = new Path();
        labelPadding = NumberUtils2.dpToPx(5.0F);
        leftMargin = NumberUtils2.dpToPx(50.0F);
        topMargin = NumberUtils2.dpToPx(20.0F);

        labelPaint = new Paint();
        labelPaint.setTextSize(NumberUtils2.dpToPx(10.0F));
        labelPaint.setColor(textColor);

        gridPaint = new Paint();
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(HAIRLINE_WIDTH);
        gridPaint.setAntiAlias(false);
        gridPaint.setStyle(Paint.Style.STROKE);

        curvePaint = new Paint();

        fillPaint = new Paint(1);
        fillPaint.setStrokeWidth(1.0F);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        cursorPaint = new Paint();
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(1.5F);
        cursorPaint.setAntiAlias(true);

        popupPaint = new Paint();
        popupPaint.setTextSize(NumberUtils2.dpToPx(10.0F));
        popupPaint.setStrokeWidth(1.0F);
        popupPaint.setAntiAlias(true);

        noDataPaint = new Paint();
        noDataPaint.setTextSize(NumberUtils2.dpToPx(12.0F));
        noDataPaint.setColor(textColor);
    }

    private void ensureDataLoader() {
        // Creates the presenter only once, so repeated calls never register a second listener.
        if (dataLoader == null) {
            dataLoader = new MoneySHSCPresenter();
            dataLoader.setListener(dataListener);
        }
    }

    public MoneySHSCPresenter.SHSCListener dataListener = new MoneySHSCPresenter.SHSCListener() {
        @Override
        public void onQuoteUpdated(MoneyFlowTrendData trendData, double maxValue, double minValue) {
            updateData(trendData, maxValue, minValue);
        }

        @Override
        public void onMonthDataLoaded(List<MoneySHSCModel> list, float maxFlow, float minFlow) {
            // 此视图不使用该回调
        }
    };

    /**
     * Posts the work to the UI thread, so listener callbacks may arrive on any thread. Resetting
     * both paths makes the next draw rebuild them with the new scale. If both bounds are positive,
     * min becomes 0; if both are negative, max becomes 0; otherwise the range is made symmetric,
     * e.g. max 5e8 and min -2e8 give 5e8 and -5e8, which puts zero on the middle grid line.
     */
    public final void updateData(final MoneyFlowTrendData trendData, final double maxValue, final double minValue) {
        post(new Runnable() {
            @Override
            public void run() {
                MoneySHSCTodayTrendView.this.trendData = trendData;
                curvePath.reset();
                fillPath.reset();
                if (maxValue > 0 && minValue >= 0) {
                    MoneySHSCTodayTrendView.this.maxValue = maxValue;
                    MoneySHSCTodayTrendView.this.minValue = 0;
                } else if (maxValue <= 0 && minValue < 0) {
                    MoneySHSCTodayTrendView.this.maxValue = 0;
                    MoneySHSCTodayTrendView.this.minValue = minValue;
                } else {
                    MoneySHSCTodayTrendView.this.maxValue = Math.max(Math.abs(maxValue), Math.abs(minValue));
                    MoneySHSCTodayTrendView.this.minValue = 0 - MoneySHSCTodayTrendView.this.maxValue;
                }
                MoneySHSCTodayTrendView.this.invalidate();
            }
        });
    }

    public void requestData() {
        if (dataLoader == null) {
            return;
        }
        if (direction == 2) {
            dataLoader.subscribeStock("LGTMF.WI");
        } else if (direction == 1) {
            dataLoader.subscribeStock("GGTMF.WI");
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = (float) getMeasuredWidth();
        viewHeight = (float) getMeasuredHeight();
        // Four equal rows fill the height left after the top margin, one label line and three
        // paddings; e.g. height 300, topMargin 60, text 30, padding 15 gives (300-60-30-45)/4 =
        // 41.25.
        rowHeight = (viewHeight - topMargin - textHeight(labelPaint) - labelPadding * 3.0F) / 4.0F;
        columnWidth = (viewWidth - leftMargin * 2.0F) / 4.0F;
        // Resetting the paths forces updateBaseline to rebuild them at the new size on the next
        // draw.
        curvePath.reset();
        fillPath.reset();
    }

    /**
     * Ascent is negative in Android font metrics, so descent minus ascent gives the positive line
     * height; 0 is returned for a null paint or on failure.
     */
    public final float textHeight(Paint paint) {
        if (paint == null) {
            return 0;
        }
        try {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float top = metrics.descent;
            float bottom = metrics.ascent;
            float textHeight = top - bottom;
            return textHeight;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.MoneySHSCTodayTrendView", t);
        }

        return 0;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The axes and curve are drawn only when there is at least one item; otherwise only the
        // no-data text is drawn.
        if (trendData != null && trendData.getItems() != null && !ListUtils.isEmpty(trendData.getItems())) {
            drawGrid(canvas);
            drawValueAxis(canvas);
            drawTimeAxis(canvas);
            // drawCurve must run before drawCursor because building the curve sets pixelsPerMinute
            // and lastCurveX, which the cursor uses.
            drawCurve(canvas);
            if (cursorMinute != -1) {
                drawCursor(canvas);
            }
        } else {
            drawNoData(canvas);
        }
    }

    /**
     * Builds curvePath and fillPath and returns the value of the last plotted point, or 0 if there
     * are no items or the value or time span is below about 0.001.
     */
    public final double buildCurve(MoneyFlowTrendData data, double maxValue, double minValue) {
        Vector<ChartPoint> items = data.getItems();
        if (items == null || ListUtils.size(items) == 0) {
            return 0;
        } else {
            double peak = data.getPeak();
            double span = maxValue - minValue;
            if (span < 0.001) {
                return 0;
            } else {
                // Pixels per value unit over the four rows; e.g. rowHeight 50 with range 1e9 gives
                // 200/1e9.
                double yScale = 4.0F * rowHeight / span;
                // The time span is the length of two ranges, getOutflow to getInflow and
                // getNetAmount to getTotal, with the gap between them left out; e.g. 570, 690,
                // 780, 900 give 120 + 120 = 240 minutes.
                span = data.getInflow() - data.getOutflow() + data.getTotal() - data.getNetAmount();
                if (span < 0.0010000000474974513D) {
                    return 0;
                } else {
                    pixelsPerMinute = (viewWidth - leftMargin * 2.0F) / span;
                    // The fill starts at the bottom-left corner of the grid so the filled area
                    // sits between the curve and the bottom line.
                    fillPath.moveTo(leftMargin, topMargin + rowHeight * 4.0F);
                    int rowCount = ListUtils.size(items);
                    int firstPoint = 0;
                    double lastValue = 0.0D;

                    for (int i = 0; i < rowCount; ++i) {
                        ChartPoint point = (ChartPoint) ListUtils.get(items, i);
                        if (point != null) {
                            // Points whose time is past the peak value end the curve.
                            if ((double) point.getTime() > peak) {
                                break;
                            }
                            double xValue = toChartX(point.getTime(), false, data);
                            // toChartX returns -2 for times before the start or inside the gap, so
                            // those points are skipped without ending the loop.
                            if (!(xValue < -1.0D)) {
                                if (xValue > span) {
                                    break;
                                }
                                float x = (float) ((double) leftMargin + xValue * pixelsPerMinute);
                                // Higher values sit higher on screen; with max 5e8, min -5e8 and
                                // rowHeight 50, a value of 0 lands at topMargin + 100, the middle
                                // grid line.
                                float y = (float) ((double) topMargin + (maxValue - point.getValue()) * yScale);
                                if (firstPoint == 0) {
                                    curvePath.moveTo(x, y);
                                    firstPoint = 1;
                                } else {
                                    curvePath.lineTo(x, y);
                                }

                                float clampedX;
                                // Only the fill path is clamped, keeping its edge 2px inside the
                                // view; the line itself keeps the raw x.
                                if (x <= 0.0F) {
                                    clampedX = 2.0F;
                                } else if (x >= viewWidth - leftMargin) {
                                    clampedX = viewWidth - leftMargin - 2.0F;
                                } else {
                                    clampedX = x;
                                }

                                fillPath.lineTo(clampedX, y);
                                lastCurveX = x;
                                lastValue = point.getValue();
                            }
                        }
                    }

                    // Drops the fill to 2px above the bottom line at the last x; a filled Android
                    // path is closed back to the starting corner.
                    fillPath.lineTo(lastCurveX, topMargin + rowHeight * 4.0F - 2.0F);
                    return lastValue;
                }
            }
        }
    }

    /**
     * Five horizontal lines, one per row boundary, and two vertical borders, each inset by
     * leftMargin on both sides.
     */
    private void drawGrid(Canvas canvas) {
        canvas.drawLine(leftMargin, topMargin, (float) getWidth() - leftMargin, topMargin, gridPaint);
        canvas.drawLine(leftMargin, topMargin + rowHeight, (float) getWidth() - leftMargin, topMargin + rowHeight,
                        gridPaint);
        canvas.drawLine(leftMargin, topMargin + rowHeight * 2.0F, (float) getWidth() - leftMargin,
                        topMargin + rowHeight * 2.0F, gridPaint);
        canvas.drawLine(leftMargin, topMargin + rowHeight * 3.0F, (float) getWidth() - leftMargin,
                        topMargin + rowHeight * 3.0F, gridPaint);
        canvas.drawLine(leftMargin, topMargin + rowHeight * 4.0F, (float) getWidth() - leftMargin,
                        topMargin + rowHeight * 4.0F, gridPaint);
        canvas.drawLine(leftMargin, topMargin, leftMargin, topMargin + rowHeight * 4.0F, gridPaint);
        canvas.drawLine((float) getWidth() - leftMargin, topMargin, (float) getWidth() - leftMargin,
                        topMargin + rowHeight * 4.0F, gridPaint);
    }

    /**
     * With ignoreEmpty false, maps a point time to minutes from the left edge of the chart, or -2
     * when it falls before the start or inside the gap. With it true, maps a chart offset back to
     * a minute value by adding the start and re-inserting the gap.
     */
    public double toChartX(int time, boolean ignoreEmpty, MoneyFlowTrendData data) {
        if (data == null) {
            return 0.0D;
        } else {
            double xValue;
            if (!ignoreEmpty) {
                // The start value is subtracted from the minute value given by
                // TimeFormatUtil.toMinutes.
                xValue = (double) TimeFormatUtil.toMinutes(time) - data.getOutflow();
                if (xValue < 0.0D) {
                    // A negative offset is rejected when the last bound is after the start;
                    // otherwise it is taken as past midnight and moved on by 1440 minutes.
                    if (data.getTotal() - data.getOutflow() > 0.0D) {
                        return -2.0D;
                    } else {
                        xValue += 1440.0D;
                    }
                }

                // With bounds 570, 690, 780, 900: minute 720 gives 150, which is past 120 but
                // under 210, so -2; minute 800 gives 230, which is past the gap and shifted back
                // by 90 to 140.
                if (xValue > data.getInflow() - data.getOutflow() && data.getInflow() != 0.0D) {
                    if (xValue < data.getNetAmount() - data.getOutflow() && data.getNetAmount() != 0.0D) {
                        return -2.0D;
                    }

                    xValue -= data.getNetAmount() - data.getInflow();
                }
            } else {
                xValue = (double) time + data.getOutflow();
                if (xValue > data.getInflow() && data.getInflow() != 0.0D) {
                    xValue += data.getNetAmount() - data.getInflow();
                }
            }

            return xValue;
        }
    }

    public final void drawTimeAxis(Canvas canvas) {
        if (trendData == null) {
            return;
        }

        drawTimeLabels(canvas, trendData);
    }

    public final void drawTimeLabels(Canvas canvas, MoneyFlowTrendData data) {
        String startLabel = TimeFormatUtil.formatMinutes(data.getOutflow());
        // Labels sit at the four column boundaries; the second is the midpoint of the first range
        // and the fourth the midpoint of the second, so the middle label marks the end of the
        // first range.
        String quarterLabel = TimeFormatUtil.formatMinutes((data.getInflow() + data.getOutflow()) / 2.0D);
        String midLabel = TimeFormatUtil.formatMinutes(data.getInflow());
        String thirdQuarterLabel = TimeFormatUtil.formatMinutes((data.getNetAmount() + data.getTotal()) / 2.0D);
        String endLabel = TimeFormatUtil.formatMinutes(data.getTotal());
        // Places labels one text line plus padding below the bottom grid line.
        float labelY = topMargin + rowHeight * 4.0F + textHeight(labelPaint) + labelPadding;
        // Each label is centred on its column line by subtracting half its measured width.
        canvas.drawText(startLabel, leftMargin - labelPaint.measureText(startLabel) / 2.0F, labelY, labelPaint);
        canvas.drawText(quarterLabel, leftMargin + columnWidth - labelPaint.measureText(quarterLabel) / 2.0F, labelY,
                        labelPaint);
        canvas.drawText(midLabel, leftMargin + columnWidth * 2.0F - labelPaint.measureText(midLabel) / 2.0F, labelY,
                        labelPaint);
        canvas.drawText(thirdQuarterLabel, leftMargin + columnWidth * 3.0F - labelPaint.measureText(thirdQuarterLabel) / 2.0F, labelY,
                        labelPaint);
        canvas.drawText(endLabel, (float) getWidth() - leftMargin - labelPaint.measureText(endLabel) / 2.0F, labelY,
                        labelPaint);
    }

    private void drawCurve(Canvas canvas) {
        updateBaseline();
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(STROKE_WIDTH);
        curvePaint.setAntiAlias(true);
        if (trendData != null) {
            // The data's status value is used as the line color and as the top color of the
            // gradient.
            curvePaint.setColor(trendData.getStatus());
        }
        canvas.drawPath(curvePath, curvePaint);
        fillPaint.setAlpha(160);
        int gradientEnd = ThemeUtils.getThemeColor(-14606047, -1);
        float gradientHeight = topMargin + rowHeight * 4.0F;
        // The gradient runs vertically from the status color at the top to a theme color at the
        // grid bottom, and 160 alpha lets the grid show through the fill.
        LinearGradient gradient = new LinearGradient(0.0F, 0.0F, 0.0F, gradientHeight, new int[]{trendData.getStatus(),
                                                                      gradientEnd}, (float[]) null, Shader.TileMode.REPEAT);
        fillPaint.setShader(gradient);
        canvas.drawPath(fillPath, fillPaint);
    }

    private void updateBaseline() {
        // The curve is built only when the path is empty, which happens after new data or a layout
        // change; otherwise the cached path is reused.
        if (!curvePath.isEmpty()) {

        } else if (trendData != null) {
            double baseline = buildCurve(trendData, maxValue, minValue);
            // Stores the last plotted value on the data object.
            trendData.setRatio(baseline);

        }
    }

    private void drawCursor(Canvas canvas) {
        if (cursorX > lastCurveX) {
            cursorX = lastCurveX;
        }
        // Recomputed after the clamp so the minute matches where the cursor is drawn.
        cursorMinute = (int) ((cursorX - leftMargin) / pixelsPerMinute);
        // Text size scales with the view height but never drops below 9.
        cursorPaint.setTextSize(viewHeight / 25.0F >= 9.0F ? viewHeight / 25.0F : 9.0F);
        selectedPointIndex = -1;
        if (trendData == null) {
            return;
        }
        Vector<ChartPoint> items = trendData.getItems();
        if (items != null && !ListUtils.isEmpty(items)) {
            int rowCount = ListUtils.size(items);
            // Defaults to the last point so a cursor beyond every point selects the last one.
            selectedPointIndex = rowCount - 1;

            for (int i = 0; i < rowCount; ++i) {
                // Cursor minutes and point offsets are both measured from the chart's left edge,
                // so they compare directly; e.g. points at offsets 0, 1 and 2 with cursorMinute 1
                // select index 1, because index 2 is the first point past it.
                double xValue = toChartX(items.elementAt(i).getTime(), false, trendData);
                if (xValue > cursorMinute) {
                    selectedPointIndex = i - 1;
                    break;
                }
            }
            // The clamps keep the index in range when the cursor sits before the first point or
            // the loop breaks at index 0.
            if (selectedPointIndex < 0) {
                selectedPointIndex = 0;
            }
            if (selectedPointIndex > rowCount - 1) {
                selectedPointIndex = rowCount - 1;
            }
            ChartPoint point = (ChartPoint) ListUtils.get(items, selectedPointIndex);
            // Uses the same value-to-y mapping as buildCurve, so the circle sits on the drawn
            // line.
            float yValue = (float) ((double) topMargin + (maxValue - point.getValue()) * (4.0F * rowHeight / (maxValue - minValue)));
            cursorPaint.setColor(gridColor);
            canvas.drawLine(cursorX, topMargin, cursorX, topMargin + rowHeight * 4.0F, cursorPaint);
            cursorPaint.setColor(trendData.getStatus());
            canvas.drawCircle(cursorX, yValue, 5.0F, cursorPaint);
            if (selectedPointIndex == -1) {

            } else {
                drawCursorPopup(canvas, cursorX, items);
            }
        }
    }

    public final void drawValueAxis(Canvas canvas) {
        // Skips all labels when the range is empty, which also avoids dividing by zero in the
        // middle label.
        if (maxValue - minValue < 0.0010000000474974513D) {
            return;
        }

        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        // Shifts text so its vertical centre sits on the grid line rather than its baseline.
        float baselineOffset = (metrics.bottom - metrics.top) / 2.0F - metrics.bottom;
        String unitLabel = ResourceUtils2.getString(StringRes2.unit_100_M);
        canvas.drawText(unitLabel, leftMargin - labelPaint.measureText(unitLabel) / 2.0F, topMargin - labelPadding,
                        labelPaint);
        String topLabel = formatAmount(maxValue);
        String middleLabel;
        // In the positive-only case min is 0, so this is half of max; in the negative-only case
        // max is 0, so it is half of min; a mixed range is symmetric, so the middle line is 0.
        if (maxValue > 0 && minValue >= 0) {
            middleLabel = formatAmount((maxValue - minValue) / 2);
        } else if (maxValue <= 0 && minValue < 0) {
            middleLabel = formatAmount((minValue - maxValue) / 2);
        } else {
            middleLabel = "0";
        }
        String bottomLabel = formatAmount(minValue);
        canvas.drawText(topLabel, leftMargin - labelPaint.measureText(topLabel) - labelPadding, topMargin + baselineOffset,
                        labelPaint);
        canvas.drawText(middleLabel, leftMargin - labelPaint.measureText(middleLabel) - labelPadding, topMargin + rowHeight * 2.0F + baselineOffset,
                        labelPaint);
        canvas.drawText(bottomLabel, leftMargin - labelPaint.measureText(bottomLabel) - labelPadding, topMargin + rowHeight * 4.0F + baselineOffset,
                        labelPaint);
    }

    /**
     * Divides by 1e8 and keeps two decimals, e.g. 250000000 becomes "2.50"; returns null if
     * formatting throws.
     */
    public final String formatAmount(double value) {
        double displayValue = value / 1.0E8D;
        try {
            return String.format("%.2f", displayValue);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.MoneySHSCTodayTrendView", t);
        }

        return null;
    }

    public final void drawNoData(Canvas canvas) {
        // Centred horizontally by half its measured width, with the baseline at mid-height.
        canvas.drawText(ResourceUtils2.getString(StringRes2.no_data), viewWidth / 2.0F - noDataPaint.measureText(ResourceUtils2.getString(StringRes2.no_data)) / 2.0F,
                        viewHeight / 2.0F, noDataPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Action 0 is ACTION_DOWN; the cursor appears only after the delayed show message, so
            // a quick tap does not show it.
            case 0:
                if (isInChart(event)) {
                    moving = false;
                    touchStartX = event.getX();
                    float touchY = event.getY();
                    pressed = true;
                    scheduleShowCursor(touchStartX, touchY);
                    // Records a tap time only if none is stored or the previous one is over 500 ms
                    // old.
                    if (lastTapTime == 0L || System.currentTimeMillis() - lastTapTime > 500L) {
                        lastTapTime = System.currentTimeMillis();
                    }
                }
                break;
            // ACTION_UP: the cursor stays up for 2 seconds and is then hidden unless a new drag
            // has started.
            case 1:
                moving = false;
                pressed = false;
                scheduleHideCursor();
                break;
            // ACTION_MOVE: small moves within the system touch slop are ignored so a press is not
            // taken as a drag.
            case 2:
                if (!isInChart(event)) {
                    break;
                }
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - touchStartX) > (float) touchSlop) {
                    lastTapTime = 0L;
                    moving = true;
                    // Stops scrolling parents from taking over the drag while the cursor follows
                    // the finger.
                    disallowParentIntercept();
                    moveCursor(event.getX(), event.getY());
                    invalidate();
                    // Clearing pressed makes a still-pending show message do nothing, since the
                    // drag already placed the cursor.
                    pressed = false;
                }
                break;
            case 3:
                moving = false;
                pressed = false;
                scheduleHideCursor();
            default:
                // Always true so the view keeps getting the rest of the gesture after ACTION_DOWN.
                return true;
        }

        return true;
    }

    public void disallowParentIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Clamps x to the grid's horizontal range and converts it to chart minutes; e.g. leftMargin
     * 150, pixelsPerMinute 3 and x 450 give 100. y is not used.
     */
    private void moveCursor(float x, float y) {
        float clampedX = x;
        if (x <= leftMargin) {
            clampedX = leftMargin;
        }
        if (clampedX >= viewWidth - leftMargin) {
            clampedX = viewWidth - leftMargin;
        }
        cursorX = clampedX;
        cursorMinute = (int) ((clampedX - leftMargin) / pixelsPerMinute);
    }

    private void scheduleShowCursor(float x, float y) {
        // Cancels a pending hide so an earlier release cannot clear the cursor this press is about
        // to show.
        AsyncRunner.of(this).cancel(2);
        Message message = Message.obtain();
        message.what = 1;
        // Coordinates are cut to ints to fit the message arguments.
        message.arg1 = (int) x;
        message.arg2 = (int) y;
        AsyncRunner.of(this).sendMessage(message, 500L);
    }

    private void scheduleHideCursor() {
        AsyncRunner.of(this).sendEmpty(2, 2000L);
    }

    @Override
    public void handleMessage(Message message) {
        // A hide is ignored while dragging, so a drag that starts within 2 seconds of a release
        // keeps its cursor.
        if (message.what == 2 && !moving) {
            cursorMinute = -1;
            postInvalidate();
        } else {
            if (message.what == 1) {
                if (pressed) {
                    // Removes any duplicate show messages still queued.
                    AsyncRunner.of(this).cancel(1);
                    moveCursor(message.arg1, message.arg2);
                    postInvalidate();
                }
            }
        }
    }

    public final void drawCursorPopup(Canvas canvas, float cursorX, Vector<ChartPoint> points) {
        if (points != null && ListUtils.size(points) > selectedPointIndex) {
            ChartPoint point = (ChartPoint) points.elementAt(selectedPointIndex);
            // Reads the point time as an integer with hours above the ten-thousands digit and
            // minutes in the next two digits, e.g. 93500 gives 9 and 35, shown as 9:35.
            String timeLabel = ResourceUtils2.getString(StringRes2.time_label) + point.getTime() / 10000 + ":" + String.format("%02d", point.getTime() % 10000 / 100);
            // The popup width is the wider of the time line and the value line, plus 10dp of
            // padding.
            popupWidth = popupPaint.measureText(timeLabel) + NumberUtils2.dpToPx(10.0F);
            ArrayList infoList = new ArrayList();
            String value = NumberFormatter.format(point.getValue(), 2);
            String directionLabel;
            // Direction 2 selects the first label text; every other value gets the second.
            if (direction == 2) {
                directionLabel = "北向（合计）:" + value;
            } else {
                directionLabel = "南向（合计）:" + value;
            }
            if (popupPaint.measureText(directionLabel) + NumberUtils2.dpToPx(10.0F) > popupWidth) {
                popupWidth = popupPaint.measureText(directionLabel) + NumberUtils2.dpToPx(10.0F);
            }
            ListUtils.add(infoList, directionLabel);
            drawPopupBox(canvas, cursorX, infoList, timeLabel);
        }
    }

    private void drawPopupBox(Canvas canvas, float cursorX, List<String> infoList, String timeLabel) {
        try {
            if (infoList == null || ListUtils.size(infoList) == 0) {
                return;
            }
            Paint.FontMetrics metrics = popupPaint.getFontMetrics();
            // Each row is the rounded-up text height plus 2px and 4dp of spacing; the height adds
            // one row for the time line.
            float itemHeight = (float) (Math.ceil(metrics.descent - metrics.ascent) + 2.0D) + NumberUtils2.dpToPx(4.0F);
            popupHeight = itemHeight * (float) (ListUtils.size(infoList) + 1);
            popupPaint.setStyle(Paint.Style.FILL);
            popupPaint.setColor(-668192717);
            float rectLeft ;
            float rectRight;
            float rectTop;
            float rectBottom;
            // The box goes left of the cursor in the right half of the view and right of it
            // otherwise, 10dp away, so it stays on screen; its top is always 20dp.
            if (cursorX > viewWidth / 2.0F) {
                 rectRight = cursorX - NumberUtils2.dpToPx(10.0F);
                 rectLeft = rectRight - popupWidth;
                 rectTop = NumberUtils2.dpToPx(20.0F);
                 rectBottom = rectTop + popupHeight;
            } else {
                rectLeft = cursorX + NumberUtils2.dpToPx(10.0F);
                rectRight = rectLeft + popupWidth;
                rectTop = NumberUtils2.dpToPx(20.0F);
                rectBottom = rectTop + popupHeight;
            }

            // Drawn as a fill, then a border stroke, then the text, with the paint style and color
            // switched between steps.
            canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, popupPaint);
            popupPaint.setStyle(Paint.Style.STROKE);
            popupPaint.setColor(-12170415);
            canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, popupPaint);
            popupPaint.setStyle(Paint.Style.FILL);
            popupPaint.setColor(-1);
            float textX = rectLeft + NumberUtils2.dpToPx(4.0F);
            // The first baseline is half a row plus 2dp below the top; each following line is one
            // full row lower.
            float textY = rectTop + itemHeight / 2.0F + NumberUtils2.dpToPx(2.0F);
            canvas.drawText(timeLabel, textX, textY, popupPaint);

            for (int i = 0; i < ListUtils.size(infoList); ++i) {
                textY += itemHeight;
                canvas.drawText((String) ListUtils.get(infoList, i), textX, textY, popupPaint);
            }

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.MoneySHSCTodayTrendView", t);
        }

    }

    /**
     * Accepts x up to labelPadding outside the grid on either side so touches at the edges still
     * count; y must lie within the grid rows.
     */
    public final boolean isInChart(MotionEvent event) {
        boolean inYRange = event.getY() >= topMargin && event.getY() <= topMargin + rowHeight * 4.0F;
        return event.getX() >= leftMargin - labelPadding && event.getX() <= viewWidth - leftMargin + labelPadding && inYRange;
    }

    static {
        STROKE_WIDTH = NumberUtils2.dpToPx(1.0F);
        HAIRLINE_WIDTH = NumberUtils2.dpToPx(0.5F);
    }
}
