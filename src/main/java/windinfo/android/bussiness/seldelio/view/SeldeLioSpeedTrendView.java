/*
 * Draws a line chart of call-auction prices for one code from bidData, which setBidTrendData
 * replaces and dealBidData grows one pushed item at a time. dealBidData, usually run through
 * dealBidDataAsync, merges each push into the last point or appends it according to its hour and
 * half-hour, then requests a redraw. onDraw computes the drawing box, and drawTrend filters
 * bidData in place to the auction window. drawTrend then prints the latest auction price, scales
 * prices symmetrically around preClose onto a 20-slot axis and draws a preClose reference line.
 * The paint, size and startY fields are inherited and shared across these steps.
 */
package windinfo.android.bussiness.seldelio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Message;
import android.util.AttributeSet;

import com.selmetix.log.log1.Logger;
import com.selmetix.speed.data.BidTrendData;
import com.selmetix.speed.data.BidTrendDataItem;

import app.ids.StringRes2;

import app.time.TimeFormatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import app.theme.ThemeUtils;

import app.format.NumberFormatter;

import app.async.AsyncRunner;

import wind.android.f5.model.SpeedHelp;
import wind.android.f5.view.element.SpeedTrendView;

/**
 * 动态走势图（速度版），折线图
 */
public class SeldeLioSpeedTrendView extends SpeedTrendView {
    /**
     * Resolved once at class load and shown when no points survive filtering.
     */
    public static final String NO_DATA_TEXT = ResourceUtils2.getString(StringRes2.no_data);

    /**
     * Read only by getWindcode; drawing does not use it.
     */
    public String windCode;

    /**
     * Shared by dealBidData, setBidTrendData and drawTrend; because drawing filters it in place,
     * later pushes merge into the filtered list.
     */
    public Vector<BidTrendDataItem> bidData;

    /**
     * Baseline for the headline colour, the vertical scale and the reference line; it stays 0
     * until setPreClose is called.
     */
    public float preClose;

    public final DashPathEffect dashEffect = new DashPathEffect(new float[]{6, 6, 6, 6}, 1);

    // 画折线图用的路径
    public Path trendPath = new Path();

    // 周围的一点间隔
    public int padding = NumberUtils2.dp2px(6);

    /**
     * Subtracted in getBidTradeTime, so a converted time equal to this value maps to slot 0.
     */
    public final int openSlot = 555;
    public final int closeSlot = openSlot + 10;

    /**
     * Extra space kept free below the chart in onDraw; 0 unless a caller changes it.
     */
    public float bottomOffset = 0;

    public SeldeLioSpeedTrendView(Context context) {
        super(context);
        init();
    }

    public SeldeLioSpeedTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    /**
     * 异步处理bidtrend数据
     */
    public void dealBidDataAsync(final BidTrendDataItem pushedItem) {
        try {
            // The message only triggers the work. The pushed item is captured by the lambda, and
            // dealBidData ends with postInvalidate, which Android allows off the UI thread.
            AsyncRunner.create(msg -> SeldeLioSpeedTrendView.this.handleBidMessage(pushedItem, msg)).send(0);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.view.SeldeLioSpeedTrendView", e);
        }
    }

    public final void handleBidMessage(BidTrendDataItem pushedItem, Message msg) {
        try {
            dealBidData(pushedItem);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.view.SeldeLioSpeedTrendView", e);
        }
    }

    /**
     * Folds one push into bidData. An empty list takes the item as is. Time 0 copies any non-zero
     * prices onto the last point and adds its volume without moving the time. Within the same
     * hour, a push before the end of the last point's half-hour merges into it; otherwise, and for
     * any later hour, the push is appended. A push from an earlier hour is dropped, but a redraw
     * is still requested.
     */
    public final void dealBidData(BidTrendDataItem pushedItem) {
        try {
            if (bidData == null) {
                bidData = new Vector<>();
            }

            int len = ListUtils.size(bidData);
            if (len == 0) {// 第一次收到数据
                ListUtils.add(bidData, pushedItem);
            } else {// 后续有数据
                int lastIndex = len - 1;
                BidTrendDataItem item = ListUtils.get(bidData, lastIndex);
                int hhmm = pushedItem.getTradeTime();// 推送过来的数据
                int lastHhmm = item.getTradeTime();// 最后一个数据
                int lastHour = lastHhmm / 100;
                int lastMin = lastHhmm % 100;

                int currentHour = hhmm / 100;
                float latestPrice = (float) pushedItem.getNewValue();// 最新成交价
                float auctionPrice = (float) pushedItem.getPreMarketPrice();// 集合竞价的价格

                // A zero price in a push means no value, so it never overwrites the last point's
                // price.
                if (hhmm == 0) {// 时间为0，合并到最后一个点
                    if (latestPrice != 0) {
                        item.setNewValue(latestPrice);
                    }

                    if (auctionPrice != 0) {
                        item.setPreMarketPrice(auctionPrice);
                    }
                    item.setBidVolume(item.getBidVolume() + pushedItem.getBidVolume());
                } else if (lastHour == currentHour) {// 同一个小时

                    int endTime;
                    if (lastMin >= 30) {// 以30为界划分区间
                        // Each hour is split at minute 30. With the last point at 1015 the bound
                        // is 1030, so 1022 merges and 1035 appends; with the last point at 1045
                        // the bound is 1060, so every later minute of that hour merges.
                        endTime = (lastHour * 100) + 60;
                    } else {
                        endTime = (lastHour * 100) + 30;
                    }

                    if (hhmm < endTime) {// 放在最后一个点上面

                        item.setTradeTime(hhmm);

                        if (latestPrice != 0) {
                            item.setNewValue(latestPrice);
                        }

                        if (auctionPrice != 0) {
                            item.setPreMarketPrice(auctionPrice);
                        }

                        item.setBidVolume(item.getBidVolume() + pushedItem.getBidVolume());
                    } else {

                        // Appended points inherit missing prices from the previous point, so the
                        // line is not pulled down to 0.
                        if (pushedItem.getNewValue() == 0) {

                            pushedItem.setNewValue(item.getNewValue());
                        }

                        if (pushedItem.getPreMarketPrice() == 0) {

                            pushedItem.setPreMarketPrice(item.getPreMarketPrice());
                        }

                        ListUtils.add(bidData, pushedItem);
                    }
                } else if (lastHour < currentHour) {// 不同小时

                    if (pushedItem.getNewValue() == 0) {

                        pushedItem.setNewValue(item.getNewValue());
                    }

                    if (pushedItem.getPreMarketPrice() == 0) {

                        pushedItem.setPreMarketPrice(item.getPreMarketPrice());
                    }

                    ListUtils.add(bidData, pushedItem);
                }

            }

            // 重新绘制
            postInvalidate();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.view.SeldeLioSpeedTrendView", e);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            super.onLayout(changed, left, top, right, bottom);

            width = getMeasuredWidth();
            height = getMeasuredHeight();

            // A 3dp top margin; drawTrend later moves the chart's top below the headline text.
            startY = NumberUtils2.dp2px(3);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.view.SeldeLioSpeedTrendView", e);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            width = getWidth();
            height = getHeight();
            float left = padding;
            float right = width - padding;
            float top = startY;
            // Padding is kept on the left, right and bottom, with bottomOffset added at the
            // bottom. For example, a 400px width with 6px padding gives left 6 and right 394.
            float bottom = height - padding - bottomOffset;

            try {
                drawTrend(canvas, left, right, top, bottom);

            } catch (Exception e) {
                Logger.getInstance().writeLog("SeldeLioSpeedTrendView", e.getMessage());
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.view.SeldeLioSpeedTrendView", e);
        }

    }

    /**
     * startY here is a parameter that shadows the field, so moving it below the headline affects
     * only this call.
     */
    public void drawTrend(Canvas canvas, float left, float right, float startY, float bottom) {
        try {
            paint.setColor(ThemeUtils.getThemeColor(0xFF2F2F2F, 0xFFD1D1D1));
            paint.setStrokeWidth(2f);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);

            // filterSeldeLioData removes entries from bidData itself, not from a copy.
            Vector<BidTrendDataItem> datas = filterSeldeLioData(bidData);

            // With no points left after filtering, a centred no-data message is drawn instead, and
            // neither line is drawn.
            if (datas == null || ListUtils.size(datas) <= 0) {
                paint.setColor(ThemeUtils.getThemeColor(Color.WHITE, 0xFF333333));
                paint.setTextSize(NumberUtils2.dp2px(16));
                paint.setStyle(Paint.Style.FILL);
                float width = paint.measureText(NO_DATA_TEXT);
                canvas.drawText(NO_DATA_TEXT, (right - left - width) / 2f + left, (bottom - startY + getChatHeight()) / 2f, paint);
                return;
            }

            int len = ListUtils.size(datas);
            BidTrendDataItem lastItem = ListUtils.get(datas, len - 1);
            // The headline is the last point's auction price. A value within 0.00001 of zero
            // counts as missing and shows "--" in the neutral colour.
            float lastValue = (float) lastItem.getPreMarketPrice();
            String lastValueStr;
            if (Math.abs(lastValue) < 0.00001) {
                lastValueStr = "--";
                paint.setColor(ThemeUtils.getThemeColor(Color.WHITE, 0xFF333333));
            } else {
                lastValueStr = NumberFormatter.formatPrice(lastValue, 2);
                paint.setColor(SpeedHelp.getUpDownColor(lastValue - preClose));
            }

            // 画顶部数据
            paint.setTextSize(NumberUtils2.dp2px(16));
            paint.setStyle(Paint.Style.FILL);
            float width = paint.measureText(lastValueStr);
            float topTextY = (startY + getChatHeight());
            canvas.drawText(lastValueStr, (right - left - width) / 2f + left, topTextY, paint);

            startY = topTextY + NumberUtils2.dp2px(3);
            paint.setTextSize(NumberUtils2.dp2px(10));
            paint.setStyle(Paint.Style.STROKE);

            float rightSideMax = Float.MIN_VALUE;
            float leftSideMin = Float.MAX_VALUE;
            for (BidTrendDataItem item : datas) {

                if (item != null) {
                    rightSideMax = Math.max(rightSideMax, (float) item.getPreMarketPrice());
                    leftSideMin = Math.min(leftSideMin, (float) item.getPreMarketPrice());
                }
            }
            // The scale is symmetric around preClose and uses the larger distance to either
            // extreme plus 10%. For example, preClose 10 with prices from 9.5 to 10.2 gives gap
            // 0.5, max 10.55 and min 9.45, so preClose sits at mid-height.
            float gap = Math.max(Math.abs(preClose - leftSideMin), Math.abs(preClose - rightSideMax));
            float max = preClose + gap + gap / 10;// 增加10%，不和边上重叠
            float min = preClose - gap - gap / 10;// 增加10%

            trendPath.reset();
            for (int i = 0; i < len; i++) {
                BidTrendDataItem item = ListUtils.get(datas, i);

                if (item != null) {
                    int index = getBidTradeTime(item.getTradeTime());

                    // Slots above 19 have no place on the axis and are skipped. x spreads slots 0
                    // to 19 from left to right, so slot 19 lands exactly on right.
                    if (index > 19) {
                        continue;
                    }

                    // 横轴分19份
                    float x = index * (right - left) / 19 + left;

                    // min maps to bottom and max to top. When every price equals preClose, max
                    // equals min, and points sit at mid-height instead of dividing by zero.
                    float y = max == min ? (bottom + startY) / 2f : bottom - ((float) item.getPreMarketPrice() - min) / (max - min) * (bottom - startY);

                    // The first point starts the path, and the rest are joined in list order
                    // without sorting by time.
                    if (trendPath.isEmpty()) {
                        trendPath.moveTo(x, y);
                    } else {
                        trendPath.lineTo(x, y);
                    }
                }
            }

            if (!trendPath.isEmpty()) {
                canvas.drawPath(trendPath, paint);
            }

            // The reference line sits at preClose's height across the full width, drawn thinner
            // and without antialiasing.
            float y = max == min ? (bottom + startY) / 2f : bottom - (preClose - min) / (max - min) * (bottom - startY);
            paint.setColor(ThemeUtils.getThemeColor(0xFF2F2F2F, 0xFFD1D1D1));
            paint.setStrokeWidth(1.5f);
            paint.setAntiAlias(false);
            paint.setStyle(Paint.Style.STROKE);

            trendPath.reset();
            trendPath.moveTo(left, y);
            trendPath.lineTo(right, y);
            canvas.drawPath(trendPath, paint);

            // Leaves the shared paint without a path effect for any later drawing.
            paint.setPathEffect(null);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.view.SeldeLioSpeedTrendView", e);
        }
    }

    /**
     * Keeps only non-null items with a time in [91500, 92500). It collects every other item and
     * removes them from the passed vector itself, then returns that same vector. Null input, or an
     * exception, returns null.
     */
    public final Vector<BidTrendDataItem> filterSeldeLioData(Vector<BidTrendDataItem> datas) {

        if (datas == null) return null;
        try {
            List<BidTrendDataItem> filterList = new ArrayList<>();

            for (BidTrendDataItem item : datas) {

                // 只保留9点15到9点25的集合竞价数据
                if (item != null && item.getTradeTime() < 92500 && item.getTradeTime() >= 91500) {
                    continue;
                }

                ListUtils.add(filterList, item);
            }
            if (ListUtils.size(filterList) > 0) {
                datas.removeAll(filterList);
            }

            return datas;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.view.SeldeLioSpeedTrendView", e);
        }
        return null;
    }

    /**
     * 拿到集合竞价的第几个点
     */
    public final int getBidTradeTime(int hhmm) {
        // The slot is twice the difference between TimeFormatUtil.toMinutes(hhmm) and openSlot,
        // plus one when the last two digits are 30 or more. For example, a result of 560 with
        // minute 45 gives (560 - 555) * 2 + 1 = 11. On an exception the slot is 0.
        try {
            int hour = TimeFormatUtil.toMinutes(hhmm);
            int min = hhmm % 100;

            int i = (hour - openSlot) * 2;

            if (min < 30) {

            } else {
                i += 1;
            }

            return i;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.view.SeldeLioSpeedTrendView", e);
        }
        return 0;
    }

    public String getWindcode() {
        try {
            return windCode;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.view.SeldeLioSpeedTrendView", e);
        }
        return null;
    }

    /**
     * Takes the list held by data as bidData; null data keeps the current list but still requests
     * a redraw.
     */
    public void setBidTrendData(BidTrendData data) {
        try {
            if (data != null) {

                bidData = data.getBidDataList();
            }

            postInvalidate();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.view.SeldeLioSpeedTrendView", e);
        }
    }

    /**
     * Does not redraw; the new value is used at the next draw.
     */
    public void setPreClose(float preClose) {
        try {
            this.preClose = preClose;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.view.SeldeLioSpeedTrendView", e);
        }
    }

    public void setWindcode(String windCode) {
        try {
            this.windCode = windCode;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.seldelio.view.SeldeLioSpeedTrendView", e);
        }
    }
}
