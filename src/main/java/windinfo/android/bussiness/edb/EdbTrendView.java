/*
 * Draws a line chart of a FinancingTrendData series with eight horizontal grid lines, value labels
 * on both sides, up to three date labels along the bottom and a translucent fill under the curve.
 * setData runs computeRange, which pads the value range and builds the label strings. onDraw then
 * lays out the grid, maps each value to a pixel position and records those positions in pointMap
 * and dateLabels, keyed by x pixel. A long press sets showXYLine, and the next onDraw draws a
 * crosshair and value boxes at the recorded point nearest touchX, then reports that point and the
 * one before it to an EdbMoveListener. A mostly vertical drag hides the crosshair and lets the
 * parent views intercept the scroll again.
 */
package windinfo.android.bussiness.edb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.milerix.android.ColorIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.config.ListUtils;
import app.config.NumberUtils2;

import format.NumberFormatter;

import ui.UIFixedScrollListView;

import v7.ThemeUtils;

import wind.android.f9.view.base.FinancingTrendData;

public class EdbTrendView extends View {

    /**
     * textPaint is shared by the grid, labels, curve and forecast marker, so its style, colour,
     * stroke width and alignment are reset before each use; fillPaint fills the area under the
     * curve.
     */
    public Paint textPaint, fillPaint;
    /**
     * Width of the widest value label plus 4dp, used as both the left and right margin of the
     * plot; computeRange only ever raises it, so it never shrinks between data sets.
     */
    public float labelWidth;
    /**
     * Eight lines divide the plot into seven bands, and computeRange produces gridLineCount - 1
     * labels, one per line except the bottom one.
     */
    public static int gridLineCount = 8;
    public List<String> yLabels;
    public FinancingTrendData data;
    public Path linePath, fillPath;
    public int padding;
    /**
     * Font line height plus padding; onDraw reserves this band at the bottom of the view for the
     * date labels.
     */
    public double textHeight;
    public int height;
    public int width;
    /**
     * Padded data range set by computeRange; both stay null until data with at least one value is
     * set.
     */
    public Double maxValue, minValue;

    public int textSize = NumberUtils2.dpToPx(13);
    public boolean existForecastValue = false;
    /**
     * Maps the x pixel of each drawn point to its y pixel and data value; it is rebuilt on every
     * draw, and a point that lands on the same x pixel as an earlier one replaces it.
     */
    public HashMap<Integer, Pair<Integer, Double>> pointMap = new HashMap<>();
    /**
     * Raw row string for each x key in pointMap, used as the crosshair's date.
     */
    public HashMap<Integer, String> dateLabels = new HashMap<>();
    /**
     * Rebuilt on every draw; the crosshair code reads only the first and last entries, which are
     * the left and right plot edges and the top and bottom grid lines.
     */
    public List<Integer> xCoords = new ArrayList<>();
    public List<Integer> yCoords = new ArrayList<>();
    public EdbMoveListener onMoveListener;
    public String compactDatePattern = "yyyyMMdd";
    public String datePattern = "yyyy-MM-dd";
    public String monthPattern = "yy-MM";
    /**
     * Last touch position; findNearestX picks the point closest to touchX.
     */
    public float touchX = 0, touchY = 0;
    /**
     * When true, onDraw ends with the crosshair; the long-press task sets it, and a tap or a
     * vertical drag clears it.
     */
    public boolean showXYLine = false;
    /**
     * Keeps the default stroke width for the guide lines, then is recoloured to the theme colour
     * and used to fill the circle and the tooltip boxes.
     */
    public Paint linePaint = new Paint();
    public boolean touchEnabled = true;
    public static final long LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    /**
     * The most recently posted long-press task, kept so that removeCallbacks can cancel it.
     */
    public Runnable showXYLineRunnable;

    public EdbTrendView(Context context) {
        super(context);
        initPaints();
    }

    public EdbTrendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public EdbTrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * The range and labels are computed here rather than in onDraw, so the next draw already has
     * them; any exception is logged, not thrown.
     */
    public void setData(FinancingTrendData data) {
        try {
            this.data = data;
            computeRange();
            invalidate();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView", e);
        }
    }

    /**
     * Only stores the flag and does not invalidate, so the marker appears or disappears on the
     * next draw.
     */
    public void setExistForecastValue(boolean value) {
        try {
            existForecastValue = value;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView", e);
        }
    }

    /**
     * Runs from each constructor, before any draw, so the paints, paths, padding and textHeight
     * are always set.
     */
    public final void initPaints() {
        try {
            // 文本画笔
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(textSize);

            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStrokeWidth(1);
            fillPaint.setAntiAlias(true);
            fillPaint.setColor(Color.parseColor("#1A98989F"));
            fillPaint.setStyle(Paint.Style.FILL);

            padding = NumberUtils2.dpToPx(8);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Example: with a font height of 38.4 px and padding of 24 px, textHeight is 39 + 24 =
            // 63.
            textHeight = Math.ceil(fm.descent - fm.ascent) + padding;
            linePath = new Path();
            fillPath = new Path();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView", e);
        }
    }

    /**
     * 计算y轴的取值范围及刻度文字
     */
    public final void computeRange() {
        try {
            // Null or empty data returns early and keeps the previous range and labels.
            if (data == null || data.getDataList() == null) return;
            if (ListUtils.size(data.getDataList()) == 0)
                return;

            yLabels = new ArrayList<>();

            maxValue = -Double.MAX_VALUE;
            minValue = Double.MAX_VALUE;

            int scieneDegree = 0;// 刻度保留的小数位数

            for (int i = 0; i < ListUtils.size(data.getDataList()); i++) {
                double it = ListUtils.get(data.getDataList(), i);
                if (it > maxValue) {
                    maxValue = it;
                }

                if (it < minValue) {
                    minValue = it;
                }

            }

            // When all values are equal, each bound moves by 20% of the value, e.g. 50 gives a
            // range of 40 to 60.
            if (minValue.equals(maxValue)) {
                double value = Math.abs(maxValue * 0.2);
                minValue = maxValue - value;
                maxValue = maxValue + value;
            } else {
                // The max padding uses the already lowered min, so the top gets more room.
                // Example: 10..20 gives min 8, then max 20 + 12*0.2 = 22.4.
                minValue = minValue - (maxValue - minValue) * 0.2;
                maxValue = maxValue + (maxValue - minValue) * 0.2;
            }

            // Decimal places come from a tenth of the range. Example: a range of 0.4 gives 0.04,
            // which needs two multiplications by ten to reach at least 1, so two decimals; a range
            // of 10 or more keeps zero.
            double middleDiff = (maxValue - minValue) / 10;
            // 小于1时计算需要保留的小数位数
            if (middleDiff < 1 && middleDiff != 0) {
                while (middleDiff < 1) {
                    middleDiff = middleDiff * 10;
                    scieneDegree++;
                }
            }

            double diff = maxValue - minValue;
            // Labels are taken at i/7 of the range for i = 1..7, so the lowest label sits one band
            // above min. Example: for 8..22.4 with zero decimals the labels run from 8 + 14.4/7 ≈
            // 10 up to 22; labelWidth is measured on the formatted value before formatLabel.
            for (int i = 1; i < gridLineCount; i++) {
                String value = NumberFormatter.format(minValue + (diff * i) / (gridLineCount - 1), scieneDegree);
                ListUtils.add(yLabels, NumberFormatter.formatLabel(value));
                if (labelWidth < textPaint.measureText(value) + NumberUtils2.dpToPx(4))
                    labelWidth = textPaint.measureText(value) + NumberUtils2.dpToPx(4);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView", e);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            super.onSizeChanged(w, h, oldw, oldh);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView", e);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView", e);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            try {
                // The geometry is read from the current size on every draw, so the size callbacks
                // above only delegate.
                width = getWidth();
                height = getHeight();
                // Despite its name, top starts as the y of the plot's bottom edge, the height
                // minus the date band.
                int left = (int) (padding + labelWidth);
                int right = (int) (width - padding - labelWidth);
                int top = (int) (height - textHeight);
                xCoords.clear();
                yCoords.clear();
                //画横线
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(1);
                textPaint.setColor(0xFF2C3034);

                // The first entries mark the top-left of the plot, where the crosshair lines and
                // the date box start.
                ListUtils.add(yCoords, padding);
                ListUtils.add(xCoords, left);

                int y = padding;//顶部边距
                // Example: padding 24 and top 360 give h = 336/7 = 48, so the lines fall at 24,
                // 72, …, 360.
                int h = (top - padding) / (gridLineCount - 1);//横线间距
                for (int i = 0; i < gridLineCount; i++) {
                    // After the loop top equals padding + 7*h, which integer division can place a
                    // few pixels above the original value; the points and dates below use this
                    // value.
                    top = y + i * h;
                    float li = top;
                    canvas.drawLine(left, li, right, li, textPaint);
                    ListUtils.add(xCoords, right);
                    ListUtils.add(yCoords, (i + 1) * h + padding);
                }

                ListUtils.add(xCoords, right);
                ListUtils.add(yCoords, top);


                // Without data only the empty grid is drawn.
                if (data == null || data.getDataList() == null) return;

                textPaint.setAntiAlias(true);
                textPaint.setColor(0xFF88909B);
                textPaint.setStyle(Paint.Style.FILL);
                //画纵向坐标轴
                if (yLabels != null && ListUtils.size(yLabels) > 0) {
                    for (int i = 0; i < ListUtils.size(yLabels); i++) {
                        String valueStr = "" + ListUtils.get(yLabels, yLabels.size() - 1 - i);
                        textPaint.setTextAlign(Paint.Align.LEFT);
                        // The baseline sits about half a text height below line i; the left copy
                        // starts at padding and the right copy ends at width - padding.
                        canvas.drawText(valueStr, padding, (float) (h * i + textHeight / 2 - 5), textPaint);

                        textPaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(valueStr, right + labelWidth, (float) (h * i + textHeight / 2 - 5), textPaint);
                    }
                }

                //底部时间

                if (ListUtils.size(data.getRowList()) > 1) {
                    // With two or more rows the first date is left-aligned at the plot's left edge
                    // and the last right-aligned at its right edge, three or more rows add the
                    // middle row (index size/2) centred, and a single row is centred on the view.
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    String firstDate = ListUtils.get(data.getRowList(), 0);
                    firstDate = NumberFormatter.convertDate(firstDate, datePattern, monthPattern);
                    // The baseline is padding + 6dp below the bottom grid line, inside the band
                    // reserved by textHeight.
                    canvas.drawText(firstDate, left, y + top + NumberUtils2.dpToPx(6), textPaint);
                } else {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    String firstDate = ListUtils.get(data.getRowList(), 0);
                    firstDate = NumberFormatter.convertDate(firstDate, datePattern, monthPattern);
                    canvas.drawText(firstDate, width / 2, y + top + NumberUtils2.dpToPx(6), textPaint);
                }
                if (ListUtils.size(data.getRowList()) >= 3) {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    String firstDate = ListUtils.get(data.getRowList(), ListUtils.size(data.getRowList()) / 2);
                    firstDate = NumberFormatter.convertDate(firstDate, datePattern, monthPattern);
                    canvas.drawText(firstDate, width / 2, y + top + NumberUtils2.dpToPx(6), textPaint);
                }

                if (ListUtils.size(data.getRowList()) >= 2) {
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    String firstDate = ListUtils.get(data.getRowList(), data.getRowList().size() - 1);
                    firstDate = NumberFormatter.convertDate(firstDate, datePattern, monthPattern);
                    canvas.drawText(firstDate, right, y + top + NumberUtils2.dpToPx(6), textPaint);
                }


                // 初始化路径
                linePath.reset();
                // Both paths are reset on every draw so that segments from earlier frames don't
                // pile up.
                fillPath.reset();


                textPaint.setAntiAlias(true);
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(2);
                // The curve is white in the black style and black otherwise.
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                    textPaint.setColor(getResources().getColor(ColorIds.white));
                } else {
                    textPaint.setColor(getResources().getColor(ColorIds.color_black));
                }

                // 计算数据点坐标
                pointMap.clear();
                // Both maps are cleared here so that the crosshair only sees points from this
                // frame.
                dateLabels.clear();
                if (ListUtils.size(data.getDataList()) > 1) {
                    // The fill starts at the bottom-left corner and ends at the bottom-right, so
                    // its polygon encloses the area under the curve.
                    fillPath.moveTo(left, top);
                    // 初始化最后一个点的坐标
                    int lastX = 0;
                    int lastY = 0;
                    for (int i = 0; i < ListUtils.size(data.getDataList()); i++) {
                        // 按数值在上下限之间的比例计算数据点的y坐标
                        int pointY = (int) ((maxValue - ListUtils.get(data.getDataList(), i)) * (top - padding) / (maxValue - minValue)) + padding;
                        // The points are spread evenly from left to right. Example: left 100,
                        // right 700 and five values give x = 100, 250, 400, 550, 700.
                        int pointX = left + i * (right - left) / (ListUtils.size(data.getDataList()) - 1);
                        if (pointX - left <= right - left) {
                            if (i == 0) {
                                linePath.moveTo(pointX, pointY);
                            } else {
                                linePath.lineTo(pointX, pointY);
                            }
                            fillPath.lineTo(pointX, pointY);
                            // Keyed by x pixel, so when there are more values than pixels, later
                            // points replace earlier ones in both maps.
                            pointMap.put(pointX, new Pair<>(pointY, ListUtils.get(data.getDataList(), i)));
                            dateLabels.put(pointX, ListUtils.get(data.getRowList(), i));
                            if (i == ListUtils.size(data.getDataList()) - 1) {
                                lastX = pointX;
                                lastY = pointY;
                            }

                        }
                    }
                    fillPath.lineTo(right, top);

                    // The line is drawn first, and the translucent fill is painted over it.
                    canvas.drawPath(linePath, textPaint);
                    canvas.drawPath(fillPath, fillPaint);
                    // The forecast marker is a dot on the last point with that value in an
                    // outlined box above and to its left.
                    if (existForecastValue && lastX != 0 && lastY != 0) {

                        textPaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(lastX, lastY, 6, textPaint);

                        textPaint.setTextSize(NumberUtils2.dpToPx(11));
                        int count = ListUtils.size(data.getDataList());
                        double value = ListUtils.get(data.getDataList(), count - 1);
                        String valueStr = NumberFormatter.format(value, 2);
                        float textWidth = textPaint.measureText(valueStr) + NumberUtils2.dpToPx(2);
                        Paint.FontMetrics fm = textPaint.getFontMetrics();
                        float height = (float) Math.ceil(fm.descent - fm.ascent) + 2 - NumberUtils2.dpToPx(2);
                        // The text keeps the alignment left by the date labels, which is RIGHT
                        // when there are two or more rows, so the text ends just left of lastX.
                        canvas.drawText(valueStr, lastX - NumberUtils2.dpToPx(1), lastY - NumberUtils2.dpToPx(6), textPaint);
                        textPaint.setStyle(Paint.Style.STROKE);
                        canvas.drawRect(lastX - textWidth - NumberUtils2.dpToPx(2), lastY - height - NumberUtils2.dpToPx(6), lastX, lastY - NumberUtils2.dpToPx(4), textPaint);
                        // Restores the shared paint's size so that the next draw's labels aren't
                        // drawn at 11dp.
                        textPaint.setTextSize(textSize);

                    }
                } else {

                    // A single value is drawn as one point in the middle of the plot and is still
                    // put in pointMap, so the crosshair can select it.
                    int centerY = padding + (top - padding) / 2;
                    int centerX = width / 2;
                    canvas.drawPoint(centerX, centerY, textPaint);

                    pointMap.put(centerX, new Pair<>(centerY, ListUtils.get(data.getDataList(), 0)));
                    dateLabels.put(centerX, ListUtils.get(data.getRowList(), 0));
                }


                // The crosshair is drawn last, so it sits above the curve and the fill.
                if (showXYLine)
                    drawXYLine(canvas);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);

            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView", e);
        }
    }

    public final void drawXYLine(Canvas canvas) {
        try {
            // With an empty pointMap the lookup yields no point, the exception is caught below,
            // and nothing after it is drawn.
            int nearestX = findNearestX(pointMap);
            Pair<Integer, Double> point = pointMap.get(nearestX);
            String date = dateLabels.get(nearestX);
            linePaint.setColor(0xFF5F5F5F);
            // The horizontal guide spans the plot at the point's y, and the vertical one runs from
            // the top grid line to the bottom one.
            canvas.drawLine(ListUtils.get(xCoords, 0), point.first, xCoords.get(xCoords.size() - 1), point.first, linePaint);
            canvas.drawLine(nearestX, ListUtils.get(yCoords, 0), nearestX, yCoords.get(yCoords.size() - 1), linePaint);
            linePaint.setColor(ThemeUtils.getThemeColor(0xFF959595, 0xFFB5B5B5));
            canvas.drawCircle(nearestX, point.first, 7, linePaint);
            // The previous point is looked up so the listener can receive the earlier value
            // alongside the selected one.
            Pair<Integer, Double> lastPoint = findPreviousPoint(nearestX);
            drawTooltip(canvas, date, nearestX, point, lastPoint);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView", e);
        }
    }

    //绘制浮层信息
    public final void drawTooltip(Canvas canvas, String date, float nearestX, Pair<Integer, Double> point, Pair<Integer, Double> lastPoint) {
        try {
            // A local paint shadows the field, so the tooltip's white 13dp text leaves the shared
            // textPaint untouched.
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(NumberUtils2.dpToPx(13));
            textPaint.setAntiAlias(true);
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.FILL);

            float textWidth = textPaint.measureText(date) + NumberUtils2.dpToPx(4);

            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // The box is one line of text plus 2 px tall; textHeight here is used to position the
            // baseline inside it.
            float boxHeight = (float) (Math.ceil(fm.descent - fm.ascent) + 2);
            float textHeight = boxHeight - NumberUtils2.dpToPx(2);

            //居中绘制文本
            float left = nearestX - textWidth / 2;
            float centeredRight = nearestX + textWidth / 2;
            float right = centeredRight;
            if (left < ListUtils.get(xCoords, 0)) {
                left = ListUtils.get(xCoords, 0);
                right = left + textWidth;
            }
            // The check uses the centred right edge; when a box overflows both sides this check
            // runs last, so the box ends at the right edge.
            if (centeredRight > ListUtils.get(xCoords, xCoords.size() - 1)) {
                right = ListUtils.get(xCoords, xCoords.size() - 1);
                left = right - textWidth;
            }

            // The date box is filled with linePaint's theme colour just below the top grid line,
            // with white text on it.
            canvas.drawRect(left, ListUtils.get(yCoords, 0), right, ListUtils.get(yCoords, 0) + boxHeight, linePaint);
            canvas.drawText(date, left + NumberUtils2.dpToPx(2), ListUtils.get(yCoords, 0) - NumberUtils2.dpToPx(2) + textHeight, textPaint);

            String value = NumberFormatter.format(point.second, 2);
            float valueWidth = textPaint.measureText(value) + NumberUtils2.dpToPx(4);

            // Matching value boxes sit at the left and right plot edges, vertically centred on the
            // selected point.
            canvas.drawRect(ListUtils.get(xCoords, 0), point.first - boxHeight / 2, ListUtils.get(xCoords, 0) + valueWidth, point.first + boxHeight / 2, linePaint);
            canvas.drawText(value, ListUtils.get(xCoords, 0) + NumberUtils2.dpToPx(2), point.first - textHeight / 2 - NumberUtils2.dpToPx(2) + textHeight, textPaint);


            canvas.drawRect(ListUtils.get(xCoords, xCoords.size() - 1) - valueWidth, point.first - boxHeight / 2, ListUtils.get(xCoords, xCoords.size() - 1), point.first + boxHeight / 2, linePaint);
            canvas.drawText(value, ListUtils.get(xCoords, xCoords.size() - 1) - valueWidth + NumberUtils2.dpToPx(2), point.first - textHeight / 2 - NumberUtils2.dpToPx(2) + textHeight, textPaint);

            // The listener fires on every draw that shows the crosshair, including each move;
            // previous is 0.0 when no earlier point exists.
            if (onMoveListener != null) {
                double previous = 0.0f;
                if (lastPoint != null)
                    previous = lastPoint.second;
                onMoveListener.onPointSelected(date, point.second, previous);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView", e);
        }
    }


    /**
     * 坐标点中找到离手指x坐标最近的点
     */
    public final int findNearestX(HashMap<Integer, Pair<Integer, Double>> PointMap) {
        // Scans every entry linearly; with strict comparison a tie keeps the entry met first in
        // HashMap order. Returns -1 for an empty map and 0 after an exception.
        try {
            Iterator<Map.Entry<Integer, Pair<Integer, Double>>> localps = PointMap.entrySet().iterator();
            float temp = Float.MAX_VALUE;
            int nearestX = -1;
            while (localps.hasNext()) {
                Map.Entry<Integer, Pair<Integer, Double>> localMap = localps.next();

                if (temp > Math.abs(touchX - localMap.getKey())) {
                    temp = Math.abs(touchX - localMap.getKey());
                    nearestX = localMap.getKey();
                }
            }
            return nearestX;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView", e);
            return 0;
        }
    }

    /**
     * 根据x坐标获取上一个数据点
     */
    public final Pair<Integer, Double> findPreviousPoint(int pointX) {
        try {
            // Returns null for x 0 or an empty map; an input of -1 skips the loop and also yields
            // null.
            if (pointX == 0 || pointMap.isEmpty()) {
                return null;
            }
            Pair<Integer, Double> tmp = null;
            // Walks left one pixel at a time to the nearest earlier key. Example: keys 100 and 250
            // with input 250 check 249 down to 100; input 100 finds nothing and returns null.
            while (--pointX >= 0) {
                tmp = pointMap.get(pointX);
                if (tmp != null) {
                    break;
                }
            }
            return tmp;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView", e);
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // With touch disabled, the default View handling applies and no crosshair logic runs.
            if (!touchEnabled) {
                return super.onTouchEvent(event);
            }
            int action = event.getAction();
            float offsetX;
            float offsetY;
            switch (action) {
                case MotionEvent.ACTION_DOWN:

                    touchX = event.getX();
                    touchY = event.getY();
                    // A tap while the crosshair is shown hides it; returning false on DOWN stops
                    // the rest of this gesture from reaching the view.
                    if (showXYLine) {
                        showXYLine = false;
                        invalidate();
                        return false;
                    } else {
                        // Starts the long-press timer, and the crosshair appears only if the task
                        // isn't removed before it runs.
                        postDelayed(getShowXYLineRunnable(), LONG_PRESS_TIMEOUT);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Offsets are measured from touchX/touchY, which track the latest move while
                    // the crosshair shows and the DOWN point otherwise.
                    offsetX = Math.abs(event.getX() - touchX);
                    offsetY = Math.abs(event.getY() - touchY);
                    // Vertical movement must exceed horizontal by more than 20 px. Example:
                    // offsetY 30 and offsetX 5 give 25, so the gesture counts as a scroll, the
                    // crosshair is hidden and the pending task is cancelled.
                    if (offsetY - offsetX > 20) {
                        showXYLine = false;
                        invalidate();
                        //滑动事件交给父控件处理
                        disallowParentIntercept(this);
                        removeCallbacks(showXYLineRunnable);
                        return super.onTouchEvent(event);
                    } else if (showXYLine) {
                        touchX = event.getX();
                        touchY = event.getY();
                        enableXYLineAndRedraw();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Lifting the finger lets the parent intercept again and cancels a long press
                    // that hasn't fired yet.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    removeCallbacks(showXYLineRunnable);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    removeCallbacks(showXYLineRunnable);
                    break;

            }

            // Returning true keeps the rest of the gesture coming to this view.
            return true;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView", e);
            return false;
        }
    }

    /**
     * Walks up the ancestors recursively, letting each one intercept touches again;
     * UIFixedScrollListView is told through setNeedIntercept(true), and the walk stops at an
     * ancestor without a parent.
     */
    public final void disallowParentIntercept(final View view) {
        try {
            ViewParent parent = view.getParent();
            if (parent != null) {
                if (parent instanceof UIFixedScrollListView) {
                    ((UIFixedScrollListView) parent).setNeedIntercept(true);
                } else {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                if (parent.getParent() != null && parent instanceof View)
                    disallowParentIntercept((View) parent);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView", e);
        }
    }

    /**
     * postInvalidate schedules the redraw through the view's message queue, so this also works
     * from the posted task.
     */
    public final void enableXYLineAndRedraw() {
        try {
            showXYLine = true;
            postInvalidate();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView", e);
        }
    }

    /**
     * Static wrapper called by the long-press task.
     */
    public static void enableXYLine(final EdbTrendView v) {
        try {
            v.enableXYLineAndRedraw();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView", e);
        }
    }

    /**
     * A new task is built on each DOWN and replaces the field, so removeCallbacks targets the
     * latest one.
     */
    private Runnable getShowXYLineRunnable() {
        try {
            return showXYLineRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Stops the parent from intercepting while the crosshair shows, so
                        // horizontal drags move it instead of scrolling.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        requestFocus();
                        enableXYLine(EdbTrendView.this);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView$1", e);
                    }
                }
            };
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView", e);
            return null;
        }
    }

    /**
     * Receives the selected date, its value and the previous point's value, or 0 when there is no
     * previous point.
     */
    public interface EdbMoveListener {
        void onPointSelected(String date, double value, double lastValue);
    }

    public void setOnEDBMovelistener(EdbMoveListener onMoveListener) {
        try {
            this.onMoveListener = onMoveListener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbTrendView", e);
        }
    }

}
