/*
 * Draws a horizontal chip-distribution chart from a ChipStatisticsModel, either as one
 * trend-colored row per price index (chipType 0) or as four stacked colored segments per row
 * (chipType 1), with up to three dashed price-marker labels and a text line below.
 * setStatisticsModel stores the model and runs updateChipRange, which turns the stored
 * highPrice/lowPrice into an inclusive index window over wlist, a vertical scale and the widest
 * row width. onMeasure splits the height into eight units, seven for the chart. onDraw picks a
 * path by chipType; each path collects label rows while drawing, hands them to setLabels, then
 * drawLabels spreads crowded labels apart.
 */
package com.selmetix.f5.bottom.view.capital;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.selmetix.f5.bottom.model.chip.ChipModel;
import com.selmetix.f5.bottom.model.chip.ChipPriceModel;
import com.selmetix.f5.bottom.model.chip.ChipStatisticsModel;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import app.config.ThreadUtil;

import org.greenrobot.eventbus.ThreadMode;

import format.NumberFormatter;

import color.ColorUtils2;

import res.ColorResources;
import res.StringRes2;

import eventbus.EventCenter;
import eventbus.EventSubscribe;

import windinfo.android.f5.kline.ChipConfigModel;
import windinfo.android.f5.kline.KLineConfig;

/**
 * Public fields hold state shared between range computation, measurement and drawing; a draw
 * before setStatisticsModel has run finds a null model and shows noDataText.
 */
public class F5ChipChartView extends View {
    /**
     * Inclusive bounds of the drawn window into statisticsModel.wlist, a higher index meaning a
     * higher price; updateChipRange clamps each to [0, size - 1], but only when the matching
     * prices are positive, otherwise the previous values remain.
     */
    public int chipStartIndex;
    public int chipEndIndex;
    /**
     * Largest chipWidth inside the window, recomputed from 0 by updateChipRange; a value of 0
     * makes onDraw show noDataText instead of the chart, and it is the divisor of widthScale.
     */
    public float chipWidthMax;// chip最大宽度
    /**
     * Pixels per unit of chipWidth, recomputed in each draw so the widest row spans the padded
     * width minus bottomMargin.
     */
    public float widthScale;// 宽度比例
    /**
     * Pixel height of one index row, recomputed in each draw from the scaled chart height divided
     * by the row count.
     */
    public float rowHeight;// 单行高度
    public int viewWidth;
    public int viewHeight;
    /**
     * Vertical pixel shift of the first row; the draw methods reset it to 0 and push it down only
     * when highPrice exceeds maxprice, leaving empty space for prices the model does not cover.
     */
    public float chartTop;

    public int colorOne = 0xffdb5222;// 长期筹码
    public int colorTwo = 0xfffc8039;// 中期筹码
    public int colorThree = 0xfffdc139;// 短期筹码
    public int colorFour = 0xffe9f25f;// 超短期筹码
    public Paint fillPaint;// 填充画笔
    public Paint linePaint;// 直线画笔
    /**
     * The chart itself uses seven units (getChartHeight); the eighth stays below it for
     * bottomMargin and the statistics or average-age text.
     */
    public float chartUnitHeight;// chart区域单位高度（1/8视图高度）
    public String mountainLabel = ResourceUtils2.getString(StringRes2.chip_mountain_label_name);
    public String upLabel = ResourceUtils2.getString(StringRes2.chip_mountain_up_label_name);
    public String downLabel = ResourceUtils2.getString(StringRes2.chip_mountain_down_label_name);
    public Paint dashPaint;// 虚线画笔
    public Paint labelPaint;// 文字标签画笔
    public float labelPadding = NumberUtils2.dp2px(5);// 文字内边距
    public ChipConfigModel chipConfig;// 筹码KLineConfig参数
    public float bottomMargin = NumberUtils2.dp2px(10);// 筹码底部预留高度
    public String noDataText = ResourceUtils2.getString(StringRes2.chip_no_data);
    /**
     * Only onDraw synchronizes on this object.
     */
    public final Object lock = new Object();
    public ChipStatisticsModel statisticsModel;// 筹码模型
    /**
     * Price range last delivered through applyPriceModel; it is read by updateChipRange and by the
     * draw methods, so the index window follows new prices only after the next setStatisticsModel.
     */
    public float highPrice;
    public float lowPrice;
    public int chipType = 0; // 0=筹码；1=筹码分布
    /**
     * Replaced with a new Path on every drawLabel call, so it only carries the last label's dashed
     * line.
     */
    public Path path = new Path();// 线段路径
    
    /**
     * Offsets are y distances in pixels from chartTop; setLabels writes -1 for hidden slots, and
     * slots 0, 1 and 2 hold the mountain, up and down labels as passed by the draw methods.
     */
    public float[] labelOffsets = new float[3]; // 标签Y轴偏移量数组
    public String[] labelTexts = new String[3]; // 标签文本数组（mountain/up/down）
    public String[] labelValues = new String[3]; // 标签价格值数组
    public boolean[] labelVisible = new boolean[3]; // 标签可见性数组
    /**
     * Vertical shift per rank for a folded label; drawLabel also divides |dragOffset| by it to
     * recover the rank that sets the elbow x position.
     */
    public float labelSpacing = NumberUtils2.dp2px(30); // 间距单位

    /**
     * Fraction of the chart height the window's rows occupy, set by updateChipRange; it is 1
     * whenever the requested price range lies inside the model's range.
     */
    public float scale = 1;

    public F5ChipChartView(Context context) {
        super(context);

        // Both constructors create the paints and register with EventCenter through initPaints,
        // before the view is attached.
        initPaints();
    }

    public F5ChipChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * 获取表格高度
     */
    private float getChartHeight() {
        try{
            // With viewHeight 800, onMeasure sets chartUnitHeight to 100, so this returns 700; it
            // stays 0 until onMeasure has seen an exact or at-most height.
            return chartUnitHeight * 7;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }

        return 0;
    }

    /**
     * 更新筹码范围
     */
    public final void updateChipRange() {
        try{
            // With a null model nothing is recomputed, and the window, scale and chipWidthMax keep
            // their earlier values.
            if (this.statisticsModel != null) {
                chipWidthMax = 0;
                final int chipListLen = ListUtils.size(this.statisticsModel.wlist);

                // 计算总跨度
                final boolean spanGreaterThan3000 = (this.statisticsModel.maxprice - this.statisticsModel.minprice) > 3000;
                // 根据总跨度决定展示的最小粒度
                int distDiff = spanGreaterThan3000 ? 1 : 100;

                // Index = (price - minprice) * distDiff, truncated toward zero: minprice 10.00,
                // highPrice 11.50 and distDiff 100 give chipEndIndex 150, so a span up to 3000
                // gets one index per 0.01 of price and a larger span one per whole unit.
                if (this.statisticsModel.maxprice > 0 && highPrice > 0) {
                    chipEndIndex = (int)((highPrice - this.statisticsModel.minprice) * distDiff);
                    // 防止越界
                    if (chipEndIndex > chipListLen - 1) {
                        chipEndIndex = chipListLen - 1;
                    } else if (chipEndIndex < 0) {
                        chipEndIndex = 0;
                    }
                }
                // Same mapping for the lower bound: lowPrice 10.20 in the example gives
                // chipStartIndex 20; when either price is not positive the index is left
                // unchanged.
                if (this.statisticsModel.minprice > 0 && lowPrice > 0) {
                    chipStartIndex = (int)((lowPrice - this.statisticsModel.minprice) * distDiff);
                    // 防止越界
                    if (chipStartIndex < 0) {
                        chipStartIndex = 0;
                    } else if (chipStartIndex > chipListLen - 1) {
                        chipStartIndex = chipListLen - 1;
                    }
                }

                // Covered part of the requested range over the whole range, using maxprice when
                // highPrice is above it and minprice when lowPrice is below it: high 13, low 10.2,
                // max 12 give (12 - 10.2) / 2.8 ≈ 0.643; high 11.5, low 9, min 10 give 1.5 / 2.5 =
                // 0.6. Equal prices make this float division yield NaN or an infinity rather than
                // throw.
                if (highPrice > this.statisticsModel.maxprice) {
                    scale = (statisticsModel.maxprice - (lowPrice < statisticsModel.minprice ? statisticsModel.minprice : lowPrice)) / (highPrice - lowPrice);
                } else {
                    scale = (highPrice - (lowPrice < statisticsModel.minprice ? statisticsModel.minprice : lowPrice)) / (highPrice - lowPrice);
                }

                // The end index is inclusive here, so the row at chipEndIndex counts toward
                // chipWidthMax.
                for (int i = chipStartIndex;i <= chipEndIndex; i++) {
                    ChipModel model = ListUtils.get(this.statisticsModel.wlist,i);
                    if (model.chipWidth > chipWidthMax) {
                        chipWidthMax = model.chipWidth;
                    }
                }
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }

    }
    
    /**
     * 解决标签重叠问题
     */
    public final void resolveLabelOverlap(boolean[] result, float[] dragOffsets) {
        try{
            // Minimum vertical gap treated as non-overlapping: the full font height (bottom - top)
            // plus 5dp.
            Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
            float labelHeight = fontMetrics.bottom - fontMetrics.top + NumberUtils2.dp2px(5);
            
            // 收集可见标签索引
            List<Integer> visibleIndices = new ArrayList<>();
            // Only slots setLabels made visible take part; with zero or one visible label nothing
            // moves and the caller's arrays stay all false and 0.
            for (int i = 0; i < 3; i++) {
                if (labelVisible[i]) {
                    visibleIndices.add(i);
                }
            }
            
            if (visibleIndices.size() <= 1) {
                return;
            }
            
            // 按偏移量排序
            visibleIndices.sort((a, b) -> compareLabelOffset(a, b));
            
            // 检查重叠
            boolean needAdjust = false;
            // After the ascending sort by offset the closest pair is always adjacent, so checking
            // neighbors is enough to find any overlap.
            for (int i = 0; i < visibleIndices.size() - 1; i++) {
                int idx1 = visibleIndices.get(i);
                int idx2 = visibleIndices.get(i + 1);
                float currentY = labelOffsets[idx2];
                float prevY = labelOffsets[idx1];
                
                if (Math.abs(currentY - prevY) < labelHeight) {
                    needAdjust = true;
                    break;
                }
            }
            
            // 需要调整：前面的在右，后面的伸长到右
            if (needAdjust) {
                // 根据平均位置决定方向：在表格下半部分向上，上半部分向下
                float avgOffset = 0;
                // The mean offset picks one direction for all folded labels: above half the chart
                // height they move up, otherwise down.
                for (int idx : visibleIndices) {
                    avgOffset += labelOffsets[idx];
                }
                avgOffset /= visibleIndices.size();
                boolean isLowerHalf = avgOffset > getChartHeight() * 0.5f;
                
                // Rank in sorted order sets the shift: offsets 300, 310 and 330 in a 700px chart
                // average about 313, the upper half, so they get dragOffsets 0, +labelSpacing and
                // +2 × labelSpacing. Once any pair overlaps, every label after the first is
                // folded, even one far from the rest.
                for (int i = 0; i < visibleIndices.size(); i++) {
                    int idx = visibleIndices.get(i);
                    if (i == 0) {
                        result[idx] = false; // 第一个不需要折线
                        dragOffsets[idx] = 0;
                    } else {
                        result[idx] = true; // 后续的需要折线
                        float delta = labelSpacing * i;
                        if (isLowerHalf) {
                            dragOffsets[idx] = -delta; // 在表格下半部分向上
                        } else {
                            dragOffsets[idx] = delta; // 在表格上半部分向下
                        }
                    }
                }
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }

    }
    
    /**
     * 比较标签偏移量（用于排序）
     */
    public final int compareLabelOffset(Integer a, Integer b) {
        try{
            // Ascending by pixel offset, so the topmost label sorts first.
            return Float.compare(labelOffsets[a], labelOffsets[b]);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }
        return 0;
    }

    /**
     * 绘制山峰
     */
    public final void drawMountainChart(Canvas canvas) {
        try{
            // Reads statisticsModel and wlist directly; onDraw has already checked both for null
            // and emptiness before calling.
            List<ChipModel> chipModelList = this.statisticsModel.wlist;
            final int sepIndex = this.statisticsModel.sepIndex;

            // Inclusive count, so start == end still gives one row; indices 20..150 give 151 rows.
            int chipCount = chipEndIndex - chipStartIndex + 1;
            // With 400px of usable width and chipWidthMax 50, widthScale is 8, so the widest row
            // is drawn 400px long.
            widthScale = (viewWidth - getPaddingRight() - getPaddingLeft() - bottomMargin) / chipWidthMax;
            // Rows fill chartHeight × scale: 700 × 0.643 ≈ 450px over 151 rows gives about 2.98px
            // per row.
            rowHeight = (getChartHeight() * scale) / chipCount;

            chartTop = 0;
            // Places the rows below the empty band for prices above maxprice: with chart height
            // 700, high 13, low 10.2 and max 12, chartTop = 700 - 700 / 2.8 × 1.8 = 250.
            if (statisticsModel.maxprice < highPrice) {
                chartTop += (getChartHeight() - (getChartHeight() / (highPrice - lowPrice) * (statisticsModel.maxprice - lowPrice)));
            }

            // Drawing is shifted by the left padding, so x = 0 below is the padded left edge;
            // restore at the end undoes the shift.
            canvas.save();
            canvas.translate(getPaddingLeft(), 0);

            linePaint.setColor(ColorUtils2.getTrendColor(-1f));
            linePaint.setTextSize(NumberUtils2.dp2px(10));

            // Thins rows when there are more rows than pixels: 1000 rows over 450px give step 2,
            // drawing every second row; fewer rows than pixels truncate to 0, which is forced up
            // to 1.
            int step = (int)(chipCount / (getChartHeight() * scale));
            if (step <= 0) {
                step = 1;
            }
            
            // 标签相关变量
            String chipMountainPrice = null;
            String chipTopPrice = null;
            String chipDownPrice = null;
            float chipMountainOffset = 0;
            float chipTopOffset = 0;
            float chipDownOffset = 0;
            
            // Walks from the highest index down so y grows from 0 at chartTop, putting higher
            // prices at the top.
            for (int i = chipEndIndex; i >= chipStartIndex; i-=step) {
                ChipModel model = ListUtils.get(chipModelList,i);

                // Rows at or below sepIndex take the trend color for 1, rows above it the color
                // for -1.
                if (i <= sepIndex) {
                    linePaint.setColor(ColorUtils2.getTrendColor(1f));
                } else {
                    linePaint.setColor(ColorUtils2.getTrendColor(-1f));

                }

                float y = (chipEndIndex - i) * rowHeight;
                // Line length is the row's chipWidth times widthScale, measured from the padded
                // left edge.
                canvas.drawLine(0, chartTop + y, model.chipWidth * widthScale, chartTop + y, linePaint);
                
                // 计算标签偏移量（在范围内找到最接近的索引）
                if (chipConfig != null && chipConfig.getCmfbdpc()) {
                    // A marker row matches exactly, or, when step skips rows, matches the last
                    // drawn row above it whose next step would pass it: with step 2 and
                    // chipMountain 41, row 42 matches since 42 - 2 = 40 ≤ 41. Without chipConfig
                    // or with getCmfbdpc() false, or with a marker outside the window, the price
                    // stays null and that label is hidden.
                    if (i == statisticsModel.chipMountain
                            || (step > 1 && i > statisticsModel.chipMountain && i - step <= statisticsModel.chipMountain)) {
                        chipMountainPrice = NumberFormatter.format(model.close, 2);
                        chipMountainOffset = y;
                    }
                    if (i == statisticsModel.chipTop
                            || (step > 1 && i > statisticsModel.chipTop && i - step <= statisticsModel.chipTop)) {
                        chipTopPrice = NumberFormatter.format(model.close, 2);
                        chipTopOffset = y;
                    }
                    if (i == statisticsModel.chipDown
                            || (step > 1 && i > statisticsModel.chipDown && i - step <= statisticsModel.chipDown)) {
                        chipDownPrice = NumberFormatter.format(model.close, 2);
                        chipDownOffset = y;
                    }
                }
            }
            
            // 准备标签数据并绘制
            setLabels(chipMountainPrice, chipMountainOffset, mountainLabel,
                    chipTopPrice, chipTopOffset, upLabel,
                    chipDownPrice, chipDownOffset, downLabel);
            // Labels use the y values collected above, relative to chartTop, and are drawn while
            // the padding translation is still active.
            drawLabels(canvas);
            
            canvas.restore();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }
    }

    /**
     * 绘制筹码色块
     */
    public final void drawChipBars(Canvas canvas) {
        try{
            List<ChipModel> list = statisticsModel.wlist;
            // Here the count is end - start, so a single-row window returns before touching the
            // canvas; indices 20..150 give 130.
            int chipCount = chipEndIndex - chipStartIndex;
            if (chipCount <= 0) {
                return;
            }
            // Same width and row-height rules as drawMountainChart, with rowHeight divided by end
            // - start rather than by the inclusive row count.
            this.widthScale = (viewWidth - getPaddingRight() - getPaddingLeft() - bottomMargin) / chipWidthMax;
            this.rowHeight = (getChartHeight() * scale) / chipCount;

            chartTop = 0;
            if (statisticsModel.maxprice < highPrice) {
                chartTop += (getChartHeight() - (getChartHeight() / (highPrice - lowPrice) * (statisticsModel.maxprice - lowPrice)));
            }

            canvas.save();
            canvas.translate(getPaddingLeft(), 0);

            linePaint.setColor(ColorUtils2.getTrendColor(-1f));
            linePaint.setTextSize(NumberUtils2.dp2px(10));

            // Unlike drawMountainChart, the step uses the unscaled chart height: 1500 rows over
            // 700px give step 2.
            int step = (int)(chipCount / getChartHeight());
            if (step <= 0) {
                step = 1;
            }
            
            // 标签相关变量
            String mountainPrice = null;
            String topPrice = null;
            String downPrice = null;
            float mountainOffset = 0;
            float topOffset = 0;
            float downOffset = 0;

            for (int i = chipEndIndex; i >= chipStartIndex; i-=step) {
                ChipModel model = ListUtils.get(list,i);

                final float y = (chipEndIndex - i) * rowHeight;

                // Each row is four contiguous segments laid end to end from x = 0 in the order
                // colorOne to colorFour, so its total length is the sum of the four widths times
                // widthScale.
                final float colorOneWidth = model.chipWidth_Long * widthScale;
                final float colorTwoWidth = model.chipWidth_Median * widthScale;
                final float colorThreeWidth = model.chipWidth_Short * widthScale;
                final float colorFourWidth = model.chipWidth_Super * widthScale;

                linePaint.setColor(colorOne);
                canvas.drawLine(0, chartTop + y, colorOneWidth, chartTop + y, linePaint);

                linePaint.setColor(colorTwo);
                canvas.drawLine(colorOneWidth, chartTop + y, colorOneWidth + colorTwoWidth, chartTop + y, linePaint);

                linePaint.setColor(colorThree);
                canvas.drawLine(colorOneWidth + colorTwoWidth, chartTop + y, colorOneWidth + colorTwoWidth + colorThreeWidth, chartTop + y, linePaint);

                linePaint.setColor(colorFour);
                canvas.drawLine(colorOneWidth + colorTwoWidth + colorThreeWidth, chartTop + y,
                        colorOneWidth + colorTwoWidth + colorThreeWidth + colorFourWidth, chartTop + y, linePaint);
                
                // 计算标签偏移量（在范围内找到最接近的索引）
                if (chipConfig != null && chipConfig.getCmfbdpc()) {
                    // Same marker matching as drawMountainChart, including the skipped-row case.
                    if (i == statisticsModel.chipMountain
                            || (step > 1 && i > statisticsModel.chipMountain && i - step <= statisticsModel.chipMountain)) {
                        mountainPrice = NumberFormatter.format(model.close, 2);
                        mountainOffset = y;
                    }
                    if (i == statisticsModel.chipTop
                            || (step > 1 && i > statisticsModel.chipTop && i - step <= statisticsModel.chipTop)) {
                        topPrice = NumberFormatter.format(model.close, 2);
                        topOffset = y;
                    }
                    if (i == statisticsModel.chipDown
                            || (step > 1 && i > statisticsModel.chipDown && i - step <= statisticsModel.chipDown)) {
                        downPrice = NumberFormatter.format(model.close, 2);
                        downOffset = y;
                    }
                }
            }
            
            // 准备标签数据并绘制
            setLabels(mountainPrice, mountainOffset, mountainLabel,
                    topPrice, topOffset, upLabel,
                    downPrice, downOffset, downLabel);
            drawLabels(canvas);
            canvas.restore();

        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }

    }

    /**
     * 绘制筹码平均年龄
     */
    public final void drawAverageAge(Canvas canvas) {
        try{
            final Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
            // Text height from ascent to descent; the baseline lands one text height below the
            // chart plus bottomMargin, e.g. 700 + bottomMargin + h.
            final float h = (fontMetrics.descent - fontMetrics.ascent);

            final float y = getChartHeight() + bottomMargin + h;
            final float x = labelPadding / 2;
            // Draws only when chipPerData has exactly four entries; the value drawn is chipAge.
            if (this.statisticsModel == null || this.statisticsModel.chipPerData == null ||this.statisticsModel.chipPerData.length != 4) {
                return;
            }

            // Theme-dependent secondary text color, left set on labelPaint after this call.
            labelPaint.setColor(ResourceUtils2.getThemeColor(ColorResources.wind_neutral_second_text_color_black, ColorResources.wind_neutral_second_text_color_white));

            canvas.drawText(ResourceUtils2.getString(StringRes2.chip_avg_age) + ":" + statisticsModel.chipAge,x , y, labelPaint);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }
    }
    
    /**
     * 获取文字高度
     */
    public float getChatHeight() {
        try{
            // Height of fillPaint's text at its current size (10dp after onMeasure, 15dp after the
            // no-data branch), from ascent to descent.
            Paint.FontMetrics fontMetrics = fillPaint.getFontMetrics();
            return fontMetrics.descent - fontMetrics.ascent;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }

        return 0;
    }

    /**
     * 绘制统计label
     */
    public final void drawStatisticsLabel(Canvas canvas) {
        try{
            final Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
            final float h = (fontMetrics.descent - fontMetrics.ascent);

            final float y = getChartHeight() + bottomMargin + h;
            final float x = labelPadding / 2;
            // Requires statisData with exactly seven entries and draws only the first one, at the
            // same position drawAverageAge uses.
            if (this.statisticsModel == null || this.statisticsModel.statisData == null ||this.statisticsModel.statisData.length != 7) {
                return;
            }

            labelPaint.setColor(ResourceUtils2.getThemeColor(ColorResources.wind_neutral_second_text_color_black, ColorResources.wind_neutral_second_text_color_white));

            canvas.drawText(this.statisticsModel.statisData[0],x , y, labelPaint);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }
    }
    
    /**
     * 绘制所有标签
     */
    public final void drawLabels(Canvas canvas) {
        try{
            // Fresh arrays per call, so fold flags and shifts never carry over between frames;
            // they stay false and 0 when no labels overlap.
            boolean[] result = new boolean[3]; // 是否需要折线
            float[] dragOffsets = new float[3]; // dragOffset数组（每个标签独立）
            resolveLabelOverlap(result, dragOffsets);
            
            // Visible labels draw in slot order mountain, up, down, each with its own fold flag
            // and shift.
            for (int i = 0; i < 3; i++) {
                if (labelVisible[i]) {
                    drawLabel(canvas, i, result[i], dragOffsets[i]);
                }
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }
    }
    
    /**
     * 绘制单个标签
     */
    public final void drawLabel(Canvas canvas, int index, boolean fold, float dragOffset) {
        try{
            float offset = labelOffsets[index];
            // Rendered as the label text followed by the formatted price in parentheses.
            String text = labelTexts[index] + "(" + labelValues[index] + ")";
            
            // labelPaint also draws the text below the chart, so its previous color is restored at
            // the end.
            int lastColor = labelPaint.getColor();
            labelPaint.setColor(ResourceUtils2.getThemeColor(ColorResources.wind_neutral_normal_text_color_black, ColorResources.wind_neutral_normal_text_color_white));
            
            float labelWidth = labelPaint.measureText(text);
            Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
            float labelHeight = (fontMetrics.bottom - fontMetrics.top);
            
            // 计算居中Y（根据当前标签位置居上或者居下）
            float mCenterY = 0;
            // Straight-label text sits below the line in the upper half (baseline 0.8 × text
            // height lower) and above it in the lower half (baseline a third of the height
            // higher).
            if (offset < getChartHeight() / 2) { // 图形上半部分
                mCenterY = labelHeight * 0.8f; // 居中线在下方
            } else { // 图形下半部分
                mCenterY = 0 - labelHeight / 3; // 居中线在上方
            }
            
            // New path per call; its stroke is drawn with dashPaint after the branch.
            path = new Path();
            if (!fold) {
                // 不折叠：直接绘制
                path.moveTo(0, chartTop + offset);
                // The straight line runs across the full measured width from the padded left edge.
                path.lineTo(viewWidth, chartTop + offset);
                canvas.drawText(text, viewWidth - labelWidth, chartTop + offset + mCenterY, labelPaint);
            } else {
                // 折叠：折线+dragOffset
                // 竖线 x 位置：从图宽的 60% 起，偏移层级每增加一级向右移动图宽的 5%
                float mRightX = viewWidth * (0.6f + (Math.abs(dragOffset) / labelSpacing) * 0.05f);
                float centerYOffset = labelHeight * 1.5f;
                // 根据 yOffset 重新指向文字所在的位置
                float mY = Math.max(centerYOffset, Math.min(getChartHeight() - centerYOffset, offset + dragOffset));
                
                // 点A：左侧起点
                path.moveTo(0, chartTop + offset);
                // 点B：水平线延伸到竖线位置
                path.lineTo(mRightX, chartTop + offset);
                // 点C：竖线向上或向下
                path.lineTo(mRightX, chartTop + mY);
                // 点D：水平线延伸到右侧文字（稍微往外多绘制一点点）
                float labelExtendWidth = NumberUtils2.dp2px(10);
                path.lineTo(viewWidth + labelExtendWidth, chartTop + mY);
                
                // 绘制文字（需要向上或向下偏移一些，使得折角点在文字中心）
                float textOffset = dragOffset < 0 ? -labelHeight / 3 : labelHeight * 0.8f;
                // Text is right-aligned to viewWidth; upward-shifted labels put their baseline a
                // third of the text height above the elbow line, downward ones 0.8 × text height
                // below it.
                canvas.drawText(text, viewWidth - labelWidth, chartTop + mY + textOffset, labelPaint);
            }
            
            // Straight or folded, the path is stroked with dashPaint.
            canvas.drawPath(path, dashPaint);
            labelPaint.setColor(lastColor);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        try{
            // Registration happens here at construction and again in onAttachedToWindow if
            // missing, while onDetachedFromWindow unregisters; the isRegistered checks prevent
            // registering twice.
            if (!EventCenter.getDefault().isRegistered(this)) {
                EventCenter.getDefault().register(this);
            }

            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);

            linePaint = new Paint();
            linePaint.setAntiAlias(true);
            // 3px stroke width sets the thickness of each chip row drawn with drawLine.
            linePaint.setStrokeWidth(3f);
            linePaint.setStyle(Paint.Style.FILL);

            dashPaint = new Paint();
            dashPaint.setAntiAlias(true);
            dashPaint.setStrokeWidth(3f);
            dashPaint.setStyle(Paint.Style.STROKE);
            // Dashes and gaps of 6px each, starting 2px into the pattern.
            dashPaint.setPathEffect(new DashPathEffect(new float[]{6, 6, 6, 6}, 2));
            dashPaint.setColor(colorFour);

            labelPaint = new Paint();
            labelPaint.setAntiAlias(true);
            // 13dp size used for marker labels and the bottom text line; resolveLabelOverlap and
            // drawLabel derive their text heights from it.
            labelPaint.setTextSize(NumberUtils2.dp2px(13));
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }

    }

    /**
     * 设置统计数据
     */
    public final void applyStatisticsModel(ChipStatisticsModel m) {
        try{
            // Same effect as setStatisticsModel; setChipStatisticsModel posts this method.
            setStatisticsModel(m);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }

    }

    /**
     * 设置标签数据（支持可变数量标签）
     * @param price1 第一个标签价格（如mountain标签），可为null表示不显示
     * @param offset1 第一个标签Y轴偏移量
     * @param label1 第一个标签文本
     * @param price2 第二个标签价格（如up标签），可为null表示不显示
     * @param offset2 第二个标签Y轴偏移量
     * @param label2 第二个标签文本
     * @param price3 第三个标签价格（如down标签），可为null表示不显示
     * @param offset3 第三个标签Y轴偏移量
     * @param label3 第三个标签文本
     */
    public final void setLabels(String price1, float offset1, String label1,
                          String price2, float offset2, String label2,
                          String price3, float offset3, String label3) {
        try{
            // 重置所有标签为不可见
            for (int i = 0; i < 3; i++) {
                // Every call starts from all hidden with offset -1, so a null price now hides a
                // label shown in the previous frame.
                labelOffsets[i] = -1;
                labelTexts[i] = null;
                labelValues[i] = null;
                labelVisible[i] = false;
            }
            
            // 设置第一个标签
            if (price1 != null) {
                // A label is shown only for a non-null price; offset and text are taken as given.
                labelOffsets[0] = offset1;
                labelTexts[0] = label1;
                labelValues[0] = price1;
                labelVisible[0] = true;
            }
            
            // 设置第二个标签
            if (price2 != null) {
                labelOffsets[1] = offset2;
                labelTexts[1] = label2;
                labelValues[1] = price2;
                labelVisible[1] = true;
            }
            
            // 设置第三个标签
            if (price3 != null) {
                labelOffsets[2] = offset3;
                labelTexts[2] = label3;
                labelValues[2] = price3;
                labelVisible[2] = true;
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }

    }

    /**
     * 设置价格范围
     */
    public final void applyPriceModel(ChipPriceModel m) {
        try{
            // Stores the range only; updateChipRange runs from setStatisticsModel, so the index
            // window follows these prices after the next model is applied, while chartTop uses
            // them at the next draw.
            this.highPrice = m.highPrice;
            this.lowPrice = m.lowPrice;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }
    }

    @Override
    public void onAttachedToWindow() {
        try{
            super.onAttachedToWindow();

            // On hardware-accelerated windows the view is drawn into its own hardware layer.
            if (isHardwareAccelerated()) {
                setLayerType(LAYER_TYPE_HARDWARE, null);
            }

            // Re-registers after a detach and attach cycle, since onDetachedFromWindow
            // unregisters.
            if (!EventCenter.getDefault().isRegistered(this)) {
                EventCenter.getDefault().register(this);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        try{
            super.onDetachedFromWindow();

            // After this the view no longer receives price events until it is attached again.
            if (EventCenter.getDefault().isRegistered(this)) {
                EventCenter.getDefault().unregister(this);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try{
            super.onDraw(canvas);

            // The whole no-data check and chart drawing below run while holding lock.
            synchronized (lock) {
                try{
                    // No model, an empty list or a zero chipWidthMax shows noDataText centered in
                    // the measured size: text 200px wide in a 1000px view starts at x = 400.
                    if (this.statisticsModel == null || this.statisticsModel.wlist == null||ListUtils.size(this.statisticsModel.wlist)==0 || chipWidthMax == 0) {
                        fillPaint.setColor(ColorUtils2.getTrendColor(0f));
                        fillPaint.setTextSize(NumberUtils2.dp2px(15));
                        final String msg = noDataText;
                        final float scenceX = (viewWidth - fillPaint.measureText(msg))*(0.5f);
                        final float scenceY = viewHeight*(0.5f);
                        canvas.drawText(msg,
                                scenceX,
                                scenceY,
                                fillPaint);
                        return;
                    }

                    // Label config is re-read from KLineConfig on every draw, so a change to it
                    // shows at the next invalidate.
                    chipConfig = KLineConfig.getInstance().getConfigModel().getCmfbsetting();
                    // Any chipType other than 0 or 1 leaves the view blank.
                    if (chipType == 0) {
                        drawMountainChart(canvas);// 绘制山峰筹码数据
                        drawStatisticsLabel(canvas);// 绘制下部统计数据
                    } else if (chipType == 1) {
                        drawChipBars(canvas);// 绘制筹码数据
                        drawAverageAge(canvas);// 绘制筹码平均年龄
                    }

                }catch (Exception e){
                    // Exceptions from the drawing steps are logged here, still inside the lock;
                    // the outer catch only receives throwables that are not Exceptions.
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(),e);
                }
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            // An UNSPECIFIED width leaves viewWidth at its earlier value, 0 before any exact or
            // at-most pass.
            if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
                viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            }

            if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
                viewHeight = MeasureSpec.getSize(heightMeasureSpec);
                // A zero height falls back to UIScreen.screenHeight before the units are derived.
                if (viewHeight == 0) {
                    viewHeight = UIScreen.screenHeight;
                }
                fillPaint.setTextSize(NumberUtils2.dp2px(10));
                // 800px gives 100px units; both chart draw methods reset chartTop before using it,
                // so the value set here does not reach the chart rows.
                chartUnitHeight = viewHeight / 8f;
                chartTop = chartUnitHeight;
            }
            // Reports the stored fields rather than the parent's result, so an UNSPECIFIED pass
            // reports the previous size.
            setMeasuredDimension(viewWidth,viewHeight);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }
    }

    /**
     * 设置统计数据
     */
    public final void setStatisticsModel(ChipStatisticsModel model) {
        try{
            // Replaces the model, recomputes the window from the current highPrice/lowPrice and
            // requests a redraw; invalidate() means this belongs on the UI thread.
            this.statisticsModel = model;
            try{
                updateChipRange();
                invalidate();
            }catch (Exception e){
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(),e);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }

    }

    /**
     * 设置价格范围
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void setChipPriceModel(ChipPriceModel m) {
        try{
            // A null event is ignored and the stored range stays.
            if (m == null) {
                return;
            }
            applyPriceModel(m);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }
    }

    /**
     * 设置筹码统计数据
     */
    public void setChipStatisticsModel(ChipStatisticsModel model) {
        try{
            // Defers applyStatisticsModel to the task posted through ThreadUtil.post; until that
            // task runs the view keeps the old model.
            ThreadUtil.post(() -> applyStatisticsModel(model));
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }
    }

    /**
     * 设置chip类型
     * @param chipType 0=筹码；1=筹码分布
     */
    public void setChipType(int chipType) {
        try{
            // The index window does not depend on chipType, so switching only needs a redraw.
            this.chipType = chipType;
            // 切换类型时重新绘制
            invalidate();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5ChipChartView",e);
        }

    }

}
