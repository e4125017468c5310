/*
 * Loads the constituents of a sector in two directions and turns them into money-flow rows, then
 * fetches their indicators once and reports the updated rows. requestSubSectorStocks clears all
 * state and sends two sector subscriptions tagged northDirectionId and southDirectionId. Each
 * reply reaches dataListener as RealQuoteData and fills industryQuotes or otherQuotes through
 * handleRealQuote, while every code goes into the shared stockCodes. When both lists hold rows,
 * the codes are subscribed for indicatorIds. The first indicator reply unsubscribes them, merges
 * values through updateIndicators, and calls listener.onQuotesUpdated with the largest absolute
 * amount.
 */
package app.moneyflow.presenter;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.api.data.SerialIdGenerator;
import com.selmetix.speed.api.QuoteManager;
import com.selmetix.speed.data.RealQuoteData;
import com.selmetix.speed.data.RealQuoteItem;

import app.config.ListUtils;

import moneyflow.format.MoneyFlowHelper;
import moneyflow.model.MoneyFlowInfo;

import quotelistener.DataListener;
import quotelistener.ErrorInfo;

import subscription.QuoteSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class MoneyIndustryPresenter {

    /**
     * Rows filled by sector replies tagged northDirectionId; updateIndicators writes values into
     * these same objects.
     */
    public List<MoneyFlowInfo> industryQuotes = new ArrayList<>();//北向数据
    /**
     * Rows filled by every sector reply whose id is not northDirectionId.
     */
    public List<MoneyFlowInfo> otherQuotes = new ArrayList<>();//南向数据
    /**
     * Codes from both directions in arrival order; these are the codes subscribed and later
     * unsubscribed.
     */
    public List<String> stockCodes = new ArrayList<>();
    public IndustryListener listener;

    /**
     * Taken from the shared generator once per class load, so the two ids differ from each other
     * and tell the two sector replies apart.
     */
    public static final int northDirectionId = SerialIdGenerator.getInstance().nextId();//北向接收id
    public static final int southDirectionId = SerialIdGenerator.getInstance().nextId();//南向接收id

    /**
     * 需要订阅相关的指标
     */
    public final int[] indicatorIds = new int[]{
            131,
            390,
    };

    /**
     * Routes callbacks by request id: 24 carries indicator values for the subscribed codes, and 40
     * carries a sector constituent list. It returns true only when the id and the data type match,
     * otherwise false.
     */
    public final DataListener dataListener = new DataListener() {

        // 数据返回
        @Override
        public void onSubDataRecived(Object data) throws Exception {

        }

        // 错误返回
        @Override
        public void onErrorReceived(ErrorInfo error, int subID) throws Exception {
            Logger.getInstance().writeLog("MoneyIndustryPresenter", "请求资金流向，MoneyIndexPresenter: subSectorStock error " + error.detail);
        }

        // 扩展数据
        @Override
        public boolean onMaskDataReceived(int type, Object data, int reqId) throws Exception {
            if (24 == reqId) {
                if (data instanceof Vector) {
                    Vector response = (Vector) data;
                    // The subscription is dropped before the values are applied, so each
                    // subscription yields one snapshot rather than a live feed; this also removes
                    // dataListener from QuoteManager.
                    unsubscribeStocksSafely(ListUtils.toArray(getStockCodes(),
                            new String[ListUtils.size(getStockCodes())]));
                    updateQuotesSafely(response);
                    return true;
                }
            } else if (40 == reqId) {
                if (data instanceof RealQuoteData) {
                    RealQuoteData realData = (RealQuoteData) data;
                    handleRealQuoteSafely(realData, realData.receiveId);
                    return true;
                }
            }
            return false;
        }
    };

    public void setListener(IndustryListener listener) {
        this.listener = listener;
    }

    public List getStockCodes() {
        try {
            return stockCodes;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneyIndustryPresenter", throwable);
            return null;
        }
    }

    public void unsubscribeStocksSafely(String[] codes) {
        try {
            unsubscribeStocks(codes);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneyIndustryPresenter", throwable);
        }
    }

    /**
     * The safe wrappers log any Throwable instead of letting it escape into the quote callback.
     */
    public void updateQuotesSafely(Vector response) {
        try {
            updateIndicators(response);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneyIndustryPresenter", throwable);
        }
    }

    public void handleRealQuoteSafely(RealQuoteData quoteData, int receivedId) {
        try {
            handleRealQuote(quoteData, receivedId);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneyIndustryPresenter", throwable);
        }
    }

    /**
     * 处理实时行情数据
     */
    public final void handleRealQuote(RealQuoteData quoteData, int receivedId) {
        // Builds fresh rows that carry only code and name; the amounts arrive later through
        // updateIndicators.
        List<MoneyFlowInfo> quoteInfos = new ArrayList<>();

        for (RealQuoteItem data : (Vector<RealQuoteItem>) quoteData.RealQuoteList) {
            if (null == data) {
                continue;
            }
            MoneyFlowInfo info = new MoneyFlowInfo();
            info.setCode(data.WindCode);
            info.setName(data.StockName);
            ListUtils.add(quoteInfos, info);
            // Codes are appended and never cleared here, so a repeated reply for the same
            // direction adds its codes again; only requestSubSectorStocks resets the list.
            ListUtils.add(stockCodes, data.WindCode);
        }

        // Only an exact match with northDirectionId selects the north list; any other id,
        // including southDirectionId, replaces the south list.
        if (receivedId == northDirectionId) {
            industryQuotes.clear();
            ListUtils.addAll(industryQuotes, quoteInfos);
        } else {
            otherQuotes.clear();
            ListUtils.addAll(otherQuotes, quoteInfos);
        }

        // Waits until both directions have replied; every later reply while both lists are
        // non-empty subscribes all accumulated codes again.
        if (ListUtils.size(industryQuotes) > 0 && ListUtils.size(otherQuotes) > 0) {
            subscribeStocks(ListUtils.toArray(stockCodes, new String[ListUtils.size(stockCodes)]));
        }
    }

    /**
     * 更新其他数据
     */
    public final void updateIndicators(Vector<RealQuoteItem> quoteItems) {
        // Sizes are read once, so the loops cover the rows present when the reply arrived.
        int northSize = ListUtils.size(industryQuotes);
        int southSize = ListUtils.size(otherQuotes);

        boolean isUpdate = false;
        double newAmount, maxAmount = 0;
        for (RealQuoteItem realQuoteItem : quoteItems) {
            // Items without a code, indicator ids or values are skipped; the inner loops read
            // value[j] for each index of indicators.
            if (realQuoteItem == null || TextUtils.isEmpty(realQuoteItem.WindCode) || realQuoteItem.indicators == null || realQuoteItem.value == null) {
                continue;
            }

            for (int i = 0; i < northSize; i++) {
                MoneyFlowInfo item = ListUtils.get(industryQuotes, i);
                if (item == null) {
                    continue;
                }

                // Only the first row with a matching code in each list is updated because of the
                // break, but the same code can update one row in both lists.
                if (realQuoteItem.WindCode.equals(item.getCode())) {
                    for (int j = 0; j < realQuoteItem.indicators.length; j++) {
                        MoneyFlowHelper.applyMoneyFlowValue(item, realQuoteItem.indicators[j], realQuoteItem.value[j], realQuoteItem);
                    }
                    // maxAmount starts at 0 and keeps the largest absolute amount across both
                    // lists; for example, amounts -5 and 3 give 5.
                    newAmount = Math.abs(item.getAmount());
                    maxAmount = Math.max(maxAmount, newAmount);

                    isUpdate = true;
                    break;
                }
            }

            for (int i = 0; i < southSize; i++) {
                MoneyFlowInfo item = ListUtils.get(otherQuotes, i);
                if (item == null) {
                    continue;
                }

                if (realQuoteItem.WindCode.equals(item.getCode())) {
                    for (int j = 0; j < realQuoteItem.indicators.length; j++) {
                        MoneyFlowHelper.applyMoneyFlowValue(item, realQuoteItem.indicators[j], realQuoteItem.value[j], realQuoteItem);
                    }
                    newAmount = Math.abs(item.getAmount());
                    maxAmount = Math.max(maxAmount, newAmount);

                    isUpdate = true;
                    break;
                }
            }
        }

        // The listener is told only when at least one row matched, and it receives the live lists
        // rather than copies.
        if (isUpdate && listener != null) {
            listener.onQuotesUpdated(industryQuotes, otherQuotes, maxAmount);
        }
    }

    /**
     * 订阅股票指标
     */
    public final void subscribeStocks(String[] codes) {
        try {
            // The listener is added before the subscription so that the first pushed values are
            // not lost.
            QuoteManager.getInstance().addListener(dataListener);// 行情api
            QuoteSubscriber.updateSubscription(codes, null, indicatorIds, dataListener);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneyIndustryPresenter", throwable);
        }
    }

    /**
     * 取消订阅股票指标
     */
    public final void unsubscribeStocks(String[] codes) {
        try {
            // Unsubscribes first and then removes the shared dataListener, which also stops
            // delivery of later sector replies through QuoteManager.
            QuoteSubscriber.updateSubscription(null, codes, indicatorIds, dataListener);
            QuoteManager.getInstance().removeListener(dataListener);// 行情api
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneyIndustryPresenter", throwable);
        }
    }

    /**
     * 请求子板块成分股
     */
    public void requestSubSectorStocks(String reportName, String[] viewers, int sortViewId) {
        try {
            Logger.getInstance().writeLog("MoneyIndustryPresenter", "请求资金流向，MoneyIndexPresenter: subSectorStock do sub function(sectorName) = " + reportName);
            // Resetting all three lists before subscribing keeps codes from an earlier sector out
            // of the new subscription.
            stockCodes.clear();
            industryQuotes.clear();
            otherQuotes.clear();
            // The two calls differ only in the direction argument (1 or 2) and the receive id,
            // which handleRealQuote uses to pick the target list.
            QuoteSubscriber.subscribeSector(reportName, viewers, 5, 0, sortViewId, 1, dataListener, northDirectionId);
            QuoteSubscriber.subscribeSector(reportName, viewers, 5, 0, sortViewId, 2, dataListener, southDirectionId);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.presenter.MoneyIndustryPresenter", throwable);
        }
    }

    /**
     * Receives the north and south rows plus the maximum absolute amount, presumably for scaling a
     * chart.
     */
    public interface IndustryListener {
        void onQuotesUpdated(List<MoneyFlowInfo> northInfoList, List<MoneyFlowInfo> southInfoList, double maxAbsAmount);
    }
}
