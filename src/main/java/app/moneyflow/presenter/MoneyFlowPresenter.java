/*
 * Collects capital-flow data and a real-time quote for one fixed code, turns the flow items into
 * four colored chart series with a vertical range symmetric around zero, and builds a
 * trading-session model for a listener. subscribe starts a quote subscription and a TCP request
 * with the presenter itself as callback, and onMaskDataReceived stores whichever payload arrives
 * and calls dealSpeedData. dealSpeedData does nothing until both flowData and quoteItem are set,
 * then calls fillIndicators, so the listener gets onIndicatorReady before onSpeedDataReady.
 * toChartX maps between minute-of-day times and chart offsets that skip the midday break, and
 * filterPoints trims points and merges those with equal x. The trade date is pushed in by
 * TradeDateUtils after the constructor registers the presenter.
 */
package app.moneyflow.presenter;

import android.graphics.Color;

import com.selmetix.init.component.BaseApplication;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.speed.TcpRequestEvent;
import com.selmetix.speed.data.MarketCaptialFlowData;
import com.selmetix.speed.data.MarketCaptialFlowDataItem;
import com.selmetix.speed.data.RealQuoteItem;

import chart.ChartPoint;
import chart.ChartSeries;

import indicator.IndicatorTitleModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import moneyflow.model.MoneyFlowTrendModel;

import network.ErrorInfo;
import network.ResponseListener;

import quote.QuoteSubscriber;

import app.ids.StringRes2;

import timeformat.TimeFormatUtil;

import tradedate.TradeDateListener;
import tradedate.TradeDateUtils;

import tradetime.TradeDateRange;

import app.config.DateUtils2;
import app.config.ListUtils;
import app.config.ResourceUtils2;

import windinfo.android.f5.tradetime.model.TradeDateInfo;

/**
 * Implements ResponseListener to receive both the quote push and the TCP reply, and
 * TradeDateListener so TradeDateUtils can hand over the current trade date.
 */
public class MoneyFlowPresenter implements ResponseListener, TradeDateListener {

    /**
     * The max and min passed to onSpeedDataReady are always equal in magnitude and opposite in
     * sign, because dealSpeedData makes the range symmetric before calling it.
     */
    public interface DataListener {
        /**
         * 速报数据就绪
         */
        void onSpeedDataReady(List<ChartSeries> series, double max, double min);

        /**
         * 指标数据准备好了
         */
        void onIndicatorReady(MoneyFlowTrendModel model);
    }

    /**
     * The single code used for the subscription, the TCP request and the filter on incoming
     * quotes; getWindCode returns the same literal, so the two must change together.
     */
    public static final String[] windCodes = new String[]{"881001.WI"};
    /**
     * The same array goes to both subscribe and unsubscribe, so the removal matches what was
     * added.
     */
    public static final int[] subTypes = new int[]{202, 2};

    /**
     * The latest flow payload, replaced whole on each delivery and read only by dealSpeedData.
     */
    public MarketCaptialFlowData flowData;

    /**
     * Only a quote whose WindCode equals windCodes[0] is stored here; fillIndicators reads its
     * parallel indicators and value arrays.
     */
    public RealQuoteItem quoteItem;
    /**
     * These start at the opposite extremes so that any first value replaces them; after
     * dealSpeedData they hold the symmetric bounds, not the raw extremes.
     */
    public long maxValue = Long.MIN_VALUE;
    public long minValue = Long.MAX_VALUE;

    /**
     * When true, filterPoints stops at the first point beyond the width; when false, it keeps
     * points of any x.
     */
    public boolean enabled = true;

    /**
     * Stays null until setTradeDate is called; while null, fillIndicators falls back to fixed
     * session times.
     */
    public TradeDateInfo tradeDate;

    public DataListener listener;

    /**
     * Registers with TradeDateUtils so setTradeDate can be called; this class never unregisters.
     */
    public MoneyFlowPresenter() {
        TradeDateUtils.register(this);
    }

    /**
     * Whichever of flowData or quoteItem arrives second triggers the chart; later deliveries
     * rebuild everything from scratch, because max and min are reset first.
     */
    private void dealSpeedData() {
        try {
            if (flowData == null || quoteItem == null) {
                return;
            }
            maxValue = Long.MIN_VALUE;
            minValue = Long.MAX_VALUE;
            List<ChartSeries> seriesList = new ArrayList<>();
            // tradeAmount, tradeVolume, upStockNum and downStockNum carry Money1Netin through
            // Money4Netin respectively, matching the titles set below.
            ChartSeries tradeAmount = new ChartSeries();
            ChartSeries tradeVolume = new ChartSeries();
            ChartSeries upStockNum = new ChartSeries();
            ChartSeries downStockNum = new ChartSeries();

            tradeAmount.setColor(Color.parseColor("#ff3300"));
            tradeVolume.setColor(Color.parseColor("#FF900C"));
            upStockNum.setColor(Color.parseColor("#6CC4FF"));
            downStockNum.setColor(Color.parseColor("#00A8FF"));

            tradeAmount.setWindCode(quoteItem.WindCode);
            tradeVolume.setWindCode(quoteItem.WindCode);
            upStockNum.setWindCode(quoteItem.WindCode);
            downStockNum.setWindCode(quoteItem.WindCode);
            // With a null or empty list the four series are still sent, with no data set on them.
            if (flowData.getList() != null && ListUtils.size(flowData.getList()) > 0) {
                int len = ListUtils.size(flowData.getList());
                Vector<ChartPoint> datas1 = new Vector<>();
                Vector<ChartPoint> datas2 = new Vector<>();
                Vector<ChartPoint> datas3 = new Vector<>();
                Vector<ChartPoint> datas4 = new Vector<>();
                // Each item yields one point per series, all sharing x = getTradeTime; max and min
                // track all four series together, so they share one vertical scale.
                for (int i = 0; i < len; i++) {
                    MarketCaptialFlowDataItem data = (MarketCaptialFlowDataItem) flowData.getList().elementAt(i);
                    ChartPoint p1 = new ChartPoint();
                    p1.setX(data.getTradeTime());
                    p1.setY(data.getMoney1Netin());
                    if (data.getMoney1Netin() > maxValue) {
                        maxValue = data.getMoney1Netin();
                    }
                    if (data.getMoney1Netin() < minValue) {
                        minValue = data.getMoney1Netin();
                    }
                    ListUtils.add(datas1, p1);

                    ChartPoint p2 = new ChartPoint();
                    p2.setX(data.getTradeTime());
                    p2.setY(data.getMoney2Netin());
                    if (data.getMoney2Netin() > maxValue) {
                        maxValue = data.getMoney2Netin();
                    }
                    if (data.getMoney2Netin() < minValue) {
                        minValue = data.getMoney2Netin();
                    }
                    ListUtils.add(datas2, p2);

                    ChartPoint p3 = new ChartPoint();
                    p3.setX(data.getTradeTime());
                    p3.setY(data.getMoney3Netin());
                    if (data.getMoney3Netin() > maxValue) {
                        maxValue = data.getMoney3Netin();
                    }
                    if (data.getMoney3Netin() < minValue) {
                        minValue = data.getMoney3Netin();
                    }
                    ListUtils.add(datas3, p3);

                    ChartPoint p4 = new ChartPoint();
                    p4.setX(data.getTradeTime());
                    p4.setY(data.getMoney4Netin());
                    if (data.getMoney4Netin() > maxValue) {
                        maxValue = data.getMoney4Netin();
                    }
                    if (data.getMoney4Netin() < minValue) {
                        minValue = data.getMoney4Netin();
                    }
                    ListUtils.add(datas4, p4);
                }
                tradeAmount.setData(datas1);
                tradeVolume.setData(datas2);
                upStockNum.setData(datas3);
                downStockNum.setData(datas4);
            }

            // Titles are set only when a current activity exists; otherwise the series are sent
            // untitled.
            BaseApplication app = BaseApplication.getInstance();
            if (app.getCurrentActivity() != null) {
                tradeAmount.setTitle(ResourceUtils2.getString(StringRes2.tag_institution));
                tradeVolume.setTitle(ResourceUtils2.getString(StringRes2.tag_main_force));
                upStockNum.setTitle(ResourceUtils2.getString(StringRes2.tag_large_households));
                downStockNum.setTitle(ResourceUtils2.getString(StringRes2.tag_retail_investors));
            }

            // The listener receives the series in this order.
            ListUtils.add(seriesList, tradeAmount);
            ListUtils.add(seriesList, tradeVolume);
            ListUtils.add(seriesList, upStockNum);
            ListUtils.add(seriesList, downStockNum);
            // 使纵轴范围上下对称
            long tempMax = Math.max(Math.abs(maxValue), Math.abs(minValue));
            LogHelper.print("MoneyWindAPresenter", "dealSpeedData mMax:" + maxValue + " mMin:" + minValue);
            // Example: max 500 and min -800 give tempMax 800, so the bounds become 800 and -800.
            // With no items the sentinels remain; Math.abs(Long.MIN_VALUE) stays negative, so
            // tempMax is Long.MAX_VALUE and the bounds become plus and minus Long.MAX_VALUE.
            maxValue = tempMax;
            minValue = -tempMax;
            LogHelper.print("MoneyWindAPresenter", "dealSpeedData 111 mMax:" + maxValue + " mMin:" + minValue);
            // Runs before onSpeedDataReady, so the listener has the session model before it
            // receives the series.
            fillIndicators(quoteItem, null);
            if (listener != null) {
                listener.onSpeedDataReady(seriesList, maxValue, minValue);
            }
        } catch (Throwable t) {
            // Any exception is logged and swallowed, and no onSpeedDataReady is sent for that run.
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneyWindAPresenter", t);
        }
    }

    @Override
    public void setTradeDate(TradeDateInfo tradeDate) {
        try {
            this.tradeDate = tradeDate;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneyWindAPresenter", t);
        }
    }

    public void setListener(DataListener listener) {
        try {
            this.listener = listener;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneyWindAPresenter", t);
        }
    }

    /**
     * Walks origin in order, stopping at the first point whose x exceeds width while enabled. A
     * point with the same x as the last kept point replaces it. Example: x values 1, 1, 2, 7 with
     * width 5 keep the second 1 and the 2. Returns an empty list for null or empty input, and null
     * if an exception is caught.
     */
    public List<ChartPoint> filterPoints(Vector<ChartPoint> origin, float width) {
        try {
            List<ChartPoint> result = new ArrayList<>();
            if (origin == null || ListUtils.size(origin) <= 0) {
                return result;
            }
            for (int i = 0, len = ListUtils.size(origin); i < len; i++) {
                ChartPoint temp = origin.elementAt(i);
                // Returns at once, so later points are dropped even if their x would fit.
                if (temp.getX() > width && enabled) {
                    return result;
                }
                if (ListUtils.size(result) > 0) {
                    ChartPoint p = (ChartPoint) ListUtils.get(result, ListUtils.size(result) - 1);
                    // 与上一点位置相同时替换上一点
                    if (DateUtils2.isEqual(temp.getX(), p.getX())) {
                        ListUtils.set(result, temp, ListUtils.size(result) - 1);
                    } else {
                        ListUtils.add(result, temp);
                    }
                } else {
                    ListUtils.add(result, temp);
                }
            }
            return result;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneyWindAPresenter", t);
            return null;
        }
    }

    /**
     * Acts only when the indicators and value arrays are non-empty and of equal length; otherwise
     * nothing is built and the listener is not called.
     */
    public final void fillIndicators(RealQuoteItem quoteItem, IndicatorTitleModel[] oldModel) {
        try {
            if (quoteItem != null && quoteItem.indicators.length > 0 && quoteItem.indicators.length == quoteItem.value.length) {
                int len = quoteItem.indicators.length;
                MoneyFlowTrendModel model = new MoneyFlowTrendModel();
                for (int i = 0; i < len; i++) {
                    switch (quoteItem.indicators[i]) {
                        case 141:
                            // Values above 24 * 60 = 1440 minutes become 0; 1440 itself is kept.
                            if (quoteItem.value[i] > 24 * 60) {
                                model.setLast(0.0);
                            } else {
                                model.setLast(quoteItem.value[i]);
                            }
                            break;
                        case 138:
                            double v = quoteItem.value[i];
                            if (v > 24 * 60) {
                                model.setStart(0.0);
                            } else {
                                model.setStart(v);
                            }
                            break;
                        case 139:
                            double v2 = quoteItem.value[i];
                            if (v2 > 24 * 60) {
                                model.setEnd(0.0);
                            } else {
                                model.setEnd(v2);
                            }
                            break;
                        case 140:
                            double v3 = quoteItem.value[i];
                            if (v3 > 24 * 60) {
                                model.setHigh(0.0);
                            } else {
                                model.setHigh(v3);
                            }
                            break;
                        // Unlike the cases above, this one sets last with no range check.
                        case 4:
                            model.setLast(quoteItem.value[i]);
                            break;
                        case 2:
                            model.setCount((int) quoteItem.value[i]);
                            break;
                    }
                }

                // These session bounds overwrite the start, last, end and high read from the quote
                // above; only count keeps its quote value.
                if (tradeDate != null) {
                    TradeDateRange range = TradeDateUtils.getRange(tradeDate);
                    model.setStart(range.getStart());
                    model.setLast(range.getLast());
                    model.setEnd(range.getEnd());
                    model.setHigh(range.getHigh());
                } else {
                    // Minutes of the day: start 570 (9:30), last 900 (15:00), end 690 (11:30) and
                    // high 780 (13:00); toChartX treats end to high as the break.
                    model.setStart(9 * 60 + 30);
                    model.setLast(15 * 60);
                    model.setEnd(11 * 60 + 30);
                    model.setHigh(13 * 60);
                }
                if (listener != null) {
                    listener.onIndicatorReady(model);
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneyWindAPresenter", t);
        }
    }

    /**
     * With isValueX, num is a chart offset turned into a minute of the day, with the break added
     * back after end. Otherwise num goes through TimeFormatUtil.toMinutes and becomes an offset
     * from start, with -2 meaning the time cannot be placed. A null model gives 0.
     */
    public double toChartX(int num, boolean isValueX, MoneyFlowTrendModel model) {
        if (model == null) {
            return 0;
        }
        try {
            double chartX = 0;
            if (isValueX) {
                chartX = (num + model.getStart());
                // With the default session, num 150 gives 720, which exceeds 690, so 90 is added
                // for 810 (13:30); num 120 gives 690 and stays.
                if (chartX > model.getEnd() && model.getEnd() != 0) {
                    chartX += (model.getHigh() - model.getEnd());
                }
            } else {
                // With the defaults, a time of 810 minutes gives 240, which is past 120 and not
                // below 210, so 90 is subtracted for 150; a time of 720 gives 150, which falls
                // inside the break and returns -2.
                chartX = TimeFormatUtil.toMinutes(num) - model.getStart();
                // A negative offset is a time before start. For a same-day session (last after
                // start) it returns -2; otherwise the session crosses midnight and the offset
                // wraps, e.g. start 1260 and time 60 give -1200 + 1440 = 240.
                if (chartX < 0) {
                    if (model.getLast() - model.getStart() > 0) {
                        return -2;
                    }
                    chartX += (24 * 60);
                }
                // 扣除午间休市时段，落在休市时段内的返回 -2
                if (chartX > (model.getEnd() - model.getStart()) && model.getEnd() != 0) {
                    // An end of 0 switches off the break handling entirely.
                    if (chartX < (model.getHigh() - model.getStart()) && model.getHigh() != 0) {
                        return -2;
                    }
                    chartX -= (model.getHigh() - model.getEnd());
                }
            }
            return chartX;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneyWindAPresenter", t);
            return 0;
        }
    }

    public void setEnabled(boolean enabled) {
        try {
            this.enabled = enabled;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneyWindAPresenter", t);
        }
    }

    @Override
    public String getWindCode() {
        // Must match windCodes[0].
        return "881001.WI";
    }

    /**
     * Adds the quote subscription and sends a TCP request with request code 77; both replies come
     * back to onMaskDataReceived.
     */
    public void subscribe() {
        try {
            Logger.getInstance().writeLog("MoneyWindAPresenter", "请求资金流向，示例全A，MoneyWindAPresenter: do sub()");
            QuoteSubscriber.update(windCodes, null, subTypes, this);
            TcpRequestEvent.request(windCodes[0], (byte) 77, this);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneyWindAPresenter", t);
        }
    }

    /**
     * Passes the same code and types in the removal position. It is also called automatically
     * after the first matching quote, so quoteItem stays a single snapshot unless subscribe is
     * called again.
     */
    public void unsubscribe() {
        try {
            QuoteSubscriber.update(null, windCodes, subTypes, this);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneyWindAPresenter", t);
        }
    }

    @Override
    public boolean onMaskDataReceived(int requestID, Object data, int retCode) throws Exception {
        if (data != null && data instanceof MarketCaptialFlowData) {
            flowData = (MarketCaptialFlowData) data;
            dealSpeedData();
        } else if (data != null && retCode == 24 && data instanceof Vector) {
            Vector vector = (Vector) data;
            if (ListUtils.size(vector) != 0 && vector.elementAt(0) instanceof RealQuoteItem) {
                RealQuoteItem it = (RealQuoteItem) vector.elementAt(0);
                // A quote for another code is ignored but still reported as handled.
                if (windCodes[0].equals(it.WindCode)) {
                    quoteItem = it;
                    dealSpeedData();
                    unsubscribe();
                }
                return true;
            } else {
                Logger.getInstance().writeLog("MoneyWindAPresenter", "请求资金流向，示例全A，MoneyWindAPresenter: size() == 0");
            }
        }
        return false;
    }

    @Override
    public void onSubDataRecived(Object o) throws Exception {

    }

    @Override
    public void onErrorReceived(ErrorInfo errorInfo, int i) throws Exception {
        Logger.getInstance().writeLog("MoneyWindAPresenter", "请求资金流向，示例全A，MoneyWindAPresenter: error:" + errorInfo.message);
    }
}
