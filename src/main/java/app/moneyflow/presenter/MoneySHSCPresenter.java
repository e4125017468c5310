/*
 * Builds two views of cross-border money flow for one code: an intraday trend assembled from a
 * trend reply and a quote reply, and a list of recent daily ratios from a report query.
 * subscribeStock resets cached state, registers for trade dates, subscribes indicators 4 and 2,
 * and requests trend data, all with this object as the callback. Either trend or quote data may
 * arrive first; onMaskDataReceived caches each one and calls notifyQuote, which only proceeds once
 * both are present. requestMonthData sends a report query whose reply, matched by requestId,
 * reaches parseMonthData through OnSkyCallback. Results go to the single SHSCListener.
 */
package app.moneyflow.presenter;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.speed.TcpRequestEvent;
import com.selmetix.speed.data.NewTrendData;
import com.selmetix.speed.data.NewTrendDataItem;
import com.selmetix.speed.data.RealQuoteItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import app.config.DateFormatProvider;
import app.config.ListUtils;

import moneyflow.model.MoneySHSCModel;
import moneyflow.model.MoneyFlowTrendData;

import quotelistener.DataListener;
import quotelistener.ErrorInfo;

import tradedate.TradeDateListener;
import tradedate.TradeDateUtils;

import tradetime.TradeDateRange;

import timeformat.TimeFormatUtil;

import chart.ChartPoint;

import skydata.SkyResult;

import subscription.QuoteSubscriber;

import windinfo.android.f5.tradetime.model.TradeDateInfo;

/**
 * 资金流向 沪港通
 *
 */
public class MoneySHSCPresenter implements DataListener, ISkyDataListenerEx, TradeDateListener {
    /**
     * Indicator ids subscribed for the code; notifyQuote recognizes 4 and 2 from this set.
     */
    public static final int[] subscribeIndicators = new int[]{
            4,//昨收
            2
    };

    public String windCode;
    /**
     * Holds the same code as windCode so that unsubscribeStock removes exactly what subscribeStock
     * added.
     */
    public String[] windCodes;

    /**
     * Id returned by the latest report request; OnSkyCallback ignores replies with any other id.
     */
    public int requestId;

    /**
     * The latest quote and trend are cached so that whichever arrives second can complete the
     * model.
     */
    public RealQuoteItem latestQuote;
    public NewTrendData latestTrend;

    /**
     * Running extremes of the scaled trend values; clearData resets both to 0, so the range always
     * includes 0.
     */
    public double maxFlow;
    public double minFlow;

    /**
     * Provided through setTradeDate after TradeDateUtils.register; while it is null, notifyQuote
     * uses fixed minute values.
     */
    public TradeDateInfo tradeDateInfo;

    public SHSCListener listener;

    public interface SHSCListener {
        void onMonthDataLoaded(List<MoneySHSCModel> monthDataList, float maxPeak, float minPeak);

        void onQuoteUpdated(MoneyFlowTrendData model, double maxFlow, double minFlow);
    }

    public void setListener(SHSCListener listener) {
        try {
            this.listener = listener;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneySHSCPresenter", throwable);
        }
    }

    // 实时行情数据
    @Override
    public void onSubDataRecived(Object data) throws Exception {

    }

    // 错误返回
    @Override
    public void onErrorReceived(ErrorInfo error, int subID) throws Exception {
        Logger.getInstance().writeLog("MoneySHSCPresenter", "请求资金流向，MoneySHSCPresenter  onErrorReceived:" + error.detail);
    }

    // 扩展数据
    @Override
    public boolean onMaskDataReceived(int type, Object data, int reqId) throws Exception {
        if (data != null) {
            if (data instanceof NewTrendData) {
                // The trend is cached even when its code differs from windCode, though only a
                // matching code triggers a notification.
                latestTrend = (NewTrendData) data;
                String currentCode = latestTrend.windCode;
                if (!TextUtils.isEmpty(this.windCode) && this.windCode.equals(currentCode)) {
                    notifyQuote(latestTrend, latestQuote);
                }
                return true;
            } else if (data instanceof Vector) {
                Vector response = (Vector) data;
                RealQuoteItem realQuoteItem;
                int size = ListUtils.size(response);
                for (int i = 0; i < size; i++) {
                    realQuoteItem = (RealQuoteItem) (response.elementAt(i));
                    if (realQuoteItem == null) {
                        continue;
                    }

                    // Every non-null item overwrites latestQuote, so the last item in the vector
                    // is the one kept.
                    latestQuote = realQuoteItem;
                    String currentCode = realQuoteItem.WindCode;
                    if (!TextUtils.isEmpty(this.windCode) && this.windCode.equals(currentCode)) {
                        notifyQuote(latestTrend, latestQuote);
                    }
                }
                // Unsubscribing after the first quote vector makes this a one-time quote fetch;
                // false is returned even though the data was handled.
                unsubscribeStock();
                return false;
            }
        } else {
            Logger.getInstance().writeLog("MoneySHSCPresenter", "请求资金流向，MoneySHSCPresenter  onMaskDataReceived: size = 0");
        }
        return false;
    }

    @Override
    public void setTradeDate(TradeDateInfo tradeDateInfo) {
        try {
            this.tradeDateInfo = tradeDateInfo;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneySHSCPresenter", throwable);
        }
    }

    public void subscribeStock(String windCode) {
        try {
            Logger.getInstance().writeLog("MoneySHSCPresenter", "请求资金流向，MoneySHSCPresenter: do sub()");
            clearData();
            windCodes = new String[]{windCode};
            this.windCode = windCode;
            // Registration happens before the data requests, so the trade date may be known by the
            // time both replies arrive.
            TradeDateUtils.register(this);
            QuoteSubscriber.updateSubscription(windCodes, null, subscribeIndicators, this);
            TcpRequestEvent.requestTrendData(this.windCode, 0, 0, 0, this);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneySHSCPresenter", throwable);
        }
    }

    public void unsubscribeStock() {
        try {
            QuoteSubscriber.updateSubscription(null, windCodes, subscribeIndicators, this);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneySHSCPresenter", throwable);
        }
    }

    /**
     * Synchronized because trend and quote callbacks may both call it; a missing half returns
     * silently until the other arrives.
     */
    public final synchronized void notifyQuote(NewTrendData newTrendData, RealQuoteItem realQuoteItem) {
        if (newTrendData == null || realQuoteItem == null) {
            return;
        }

        try {
            MoneyFlowTrendData model = new MoneyFlowTrendData();
            for (int i = 0; i < realQuoteItem.indicators.length; i++) {
                int indicatorId = realQuoteItem.indicators[i];
                switch (indicatorId) {
                    case 2:
                        model.setPeak(realQuoteItem.value[i]);
                        break;
                    case 4://昨收
                        // Yesterday's close is written into the cached trend object itself rather
                        // than into the new model.
                        newTrendData.preClose = realQuoteItem.value[i];
                        break;
                    case 138:
                        model.setOutflow(realQuoteItem.value[i]);
                        break;
                    case 139:
                        model.setInflow(realQuoteItem.value[i]);
                        break;
                    case 140:
                        model.setNetAmount(realQuoteItem.value[i]);
                        break;
                    case 141:
                        model.setTotal(realQuoteItem.value[i]);
                        break;
                }
            }

            // The four setters here carry minute values that overwrite those set in the loop
            // above; convertTrendItems reads getOutflow as the opening minute. In the fallback, 9
            // * 60 + 30 gives 570.
            if (tradeDateInfo != null) {
                TradeDateRange dateRange = TradeDateUtils.getRange(tradeDateInfo);
                model.setOutflow(dateRange.getStart());
                model.setTotal(dateRange.getLast());
                model.setInflow(dateRange.getEnd());
                model.setNetAmount(dateRange.getHigh());
            } else {
                model.setOutflow(9 * 60 + 30);
                model.setTotal(15 * 60);
                model.setInflow(11 * 60 + 30);
                model.setNetAmount(13 * 60);
            }

            model.setTrend(newTrendData);
            // Must run after setTrend and the minute values, because it reads both from the model.
            convertTrendItems(model);
            model.setCode(realQuoteItem.WindCode);
            model.setDate("");
            //显示走势图逻辑
            if ("LGTMF.WI".equals(newTrendData.windCode)) {
                // 北向
                model.setStatus(MoneyFlowTrendData.COLOR_YELLOW);
                model.setName("北向资金");
            } else {
                // 南向
                model.setStatus(MoneyFlowTrendData.COLOR_RED);
                model.setName("南向资金");
            }
            // The extremes passed on include values from earlier calls since the last clearData,
            // not only this trend.
            if (listener != null) {
                listener.onQuoteUpdated(model, maxFlow, minFlow);
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneySHSCPresenter", throwable);
        }
    }

    @Override
    public String getWindCode() {
        try {
            return windCode;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneySHSCPresenter", throwable);
            return null;
        }
    }

    //清空一些上次的数据
    private void clearData() {
        try {
            latestQuote = null;
            latestTrend = null;
            maxFlow = 0;
            minFlow = 0;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneySHSCPresenter", throwable);
        }
    }

    public final void convertTrendItems(MoneyFlowTrendData model) {
        try {
            NewTrendData trendData = model.getTrend();
            // The opening minute set by notifyQuote; points whose time converts to fewer minutes
            // are dropped.
            double openTime = model.getOutflow();
            if (trendData != null && trendData.trendLineList != null && ListUtils.size(trendData.trendLineList) != 0) {
                int size = ListUtils.size(trendData.trendLineList);
                Vector<ChartPoint> items = new Vector<>();
                for (int i = 0; i < size; i++) {
                    NewTrendDataItem newTrendDataItem = trendData.trendLineList.elementAt(i);
                    if (newTrendDataItem == null) {
                        continue;
                    }
                    double time = TimeFormatUtil.toMinutes(newTrendDataItem.tradeTime);
                    if (time - openTime < 0) continue;
                    // The raw value is multiplied by 10,000 and stored back into the trend item.
                    // For example, 0.5 becomes 5000, and -0.2 becomes -2000 and lowers minFlow to
                    // -2000.
                    double newValue = newTrendDataItem.newValue * 10_000;
                    newTrendDataItem.newValue = newValue;

                    if (newValue > maxFlow) {
                        maxFlow = newValue;
                    }
                    if (newValue < minFlow) {
                        minFlow = newValue;
                    }
                    ChartPoint item = new ChartPoint();
                    item.setTime(newTrendDataItem.tradeTime);
                    item.setValue((float) newTrendDataItem.newValue);
                    ListUtils.add(items, item);
                }
                // Items are set only when the trend has at least one point; otherwise the model
                // keeps no item vector.
                model.setItems(items);
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneySHSCPresenter", throwable);
        }
    }

    public void requestMonthData(int direction, String windCode) {
        try {
            Logger.getInstance().writeLog("MoneySHSCPresenter", "请求资金流向，MoneySHSCPresenter: requestMonthData");
            SkyLogInfo skyLogInfo = new SkyLogInfo();

            String endDate = DateFormatProvider.getInstance().getCurrentDate();
            // The start date comes from getShiftedDate with an offset of -3, and the end date is
            // the current date; both are inserted into the report query text.
            String startDate = DateFormatProvider.getInstance().getShiftedDate("yyyyMMdd", -3);
            String skyRequest1 = "report name=Stock.Market.SHHKTradingStatisticsByDirection20 startDate=[" + startDate + "] endDate=[" + endDate + "] frequency=[0] currency=[0] direction=[" + direction + "]";
            int queryID1 = 1301;
            if (!TextUtils.isEmpty(skyRequest1)) {
                skyLogInfo.windCode = windCode;
                // Keeping the returned id lets OnSkyCallback discard replies from earlier
                // requests.
                requestId = SkyFund.sendRequest(skyRequest1, "", queryID1, false, skyLogInfo, this);
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneySHSCPresenter", throwable);
        }
    }

    @Override
    public void OnSkyCallback(SkyResult skyResult) {
        try {
            // Empty or missing rows are logged and dropped before the id check.
            if (skyResult == null || skyResult.rows == null || ListUtils.size(skyResult.rows) <= 0) {
                Logger.getInstance().writeLog("MoneySHSCPresenter", "请求资金流向，MoneySHSCPresenter: OnSkyCallback size = 0");
                return;
            }
            if (requestId != skyResult.requestId) {
                return;
            }

            // A parse failure such as a bad ratio number is caught below, so the listener is not
            // called for that reply.
            parseMonthData(skyResult.rows);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneySHSCPresenter", throwable);
        }
    }

    @Override
    public void OnSkyError(int errorCode, int ajaxCode) {
        try {
            Logger.getInstance().writeLog("MoneySHSCPresenter", "请求资金流向，MoneySHSCPresenter: OnSkyError" + errorCode + " " + ajaxCode);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneySHSCPresenter", throwable);
        }
    }

    private void parseMonthData(List<List<String>> result) {
        List<MoneySHSCModel> monthDataList = new ArrayList<>();
        if (result == null || ListUtils.isEmpty(result)) {
            return;
        }

        float maxPeak = 0;
        float minPeak = 0;
        int size = ListUtils.size(result);
        int index = 0;
        // Walks from the last row backwards and reverses at the end, so the output keeps the
        // original order. For example, with 40 rows, rows 39 down to 10 are visited and reported
        // as 10 to 39.
        for (int i = size - 1; i >= 0; i--) {
            // at most the latest 30 rows
            if (index >= 30) {
                break;
            }
            // The counter grows before the column check, so short rows still use up one of the 30
            // slots and fewer than 30 items can result.
            index++;

            List<String> columns = ListUtils.get(result, i);
            // Rows need at least 19 columns because the code is read from index 18; the name comes
            // from index 0 and the ratio from index 6.
            if (columns == null || ListUtils.size(columns) < 19) {
                continue;
            }
            MoneySHSCModel item = new MoneySHSCModel();
            item.setStockName(ListUtils.get(columns, 0));
            String ratio = ListUtils.get(columns, 6);
            if (!TextUtils.isEmpty(ratio)) {
                item.setRatio(Float.valueOf(ratio));
            }
            item.setCode(ListUtils.get(columns, 18));
            ListUtils.add(monthDataList, item);
            // Both peaks start at 0, so the reported range always includes 0; an empty ratio
            // leaves the model's default value in the peak calculation.
            maxPeak = Math.max(maxPeak, item.getRatio());
            minPeak = Math.min(minPeak, item.getRatio());
        }
        Collections.reverse(monthDataList);
        if (listener != null) {
            listener.onMonthDataLoaded(monthDataList, maxPeak, minPeak);
        }
    }
}
