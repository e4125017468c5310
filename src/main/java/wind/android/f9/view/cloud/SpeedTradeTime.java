/*
 * Resolves and caches the current trade date for the Shanghai and Shenzhen markets and hands it to
 * callers through TradeDateCallback. When a date is cached, a request answers at once. If the
 * cached date is today and the clock is still before a cut-off time (shCloseTime for Shanghai,
 * szOpenTime for Shenzhen), it defers to the matching previous-trade-date lookup instead. With no
 * cached date, the callback is queued and a SkyFund query is sent; the reply caches the date and
 * replays each queued callback through the same request method, so the cut-off rule applies to
 * those callbacks too. On a query error, callbacks get the device's current date formatted with
 * dateFormat. A pushed quote for 000001.SH can also fill the Shanghai date through
 * onMaskDataReceived and release its queue.
 */
package wind.android.f9.view.cloud;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.speed.data.RealQuoteItem;

import du.DataListener;
import du.ErrorInfo;

import skydata.SkyResult;

import app.config.DateUtils3;

import tt.NumberFormatter;

import zt.QuoteSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SpeedTradeTime implements DataListener {
    /**
     * Cached trade dates in dateFormat; an empty string means the request methods must query the
     * server before answering.
     */
    public String shTradeDate = "";
    public String szTradeDate = "";
    /**
     * Previous trade dates, each fetched once and then returned directly by requestPrevShTradeDate
     * or requestPrevSzTradeDate without a new query.
     */
    public String prevShTradeDate = "";
    public String prevSzTradeDate = "";
    /**
     * Both the cached-date equality check and the error fallback format "now" with this pattern,
     * so server replies must use the same pattern or the same-day test never matches.
     */
    public String dateFormat = "yyyy-MM-dd";
    public String timeFormat = "HH:mm";
    /**
     * Cut-off times in timeFormat, compared against the current HH:mm to decide whether today's
     * date or the previous trade date is reported.
     */
    public String shCloseTime = "17:30";
    public String szOpenTime = "09:30";
    /**
     * requestShTradeDate adds to this list, and whichever Shanghai reply arrives first drains the
     * whole list and clears it.
     */
    public List<TradeDateCallback> pendingCallbacks = new ArrayList<>();
    /**
     * Shenzhen counterpart of pendingCallbacks, drained by the first Shenzhen reply or error.
     */
    private List<TradeDateCallback> pendingSzCallbacks = new ArrayList<>();

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    public static volatile SpeedTradeTime instance;

    public SpeedTradeTime() {
    }

    /**
     * Creates the shared instance lazily under a class lock; any Throwable is logged and null is
     * returned, so callers receive either the singleton or null.
     */
    public static SpeedTradeTime getInstance() {
        try {
            if (instance == null) {
                synchronized (SpeedTradeTime.class) {
                    if (instance == null) {
                        instance = new SpeedTradeTime();
                    }
                }
            }
            return instance;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.SpeedTradeTime", e);
            return null;
        }
    }

    /**
     * 外部获取上海交易日
     *
     * @param callback 交易日回调
     */
    public void requestShTradeDate(final TradeDateCallback callback) {
        if (callback == null)
            return;
        try {
            // Cached path: answers synchronously on the calling thread without touching
            // pendingCallbacks.
            if (!TextUtils.isEmpty(shTradeDate)) {
                String svrTradeDate = DateUtils3.getInstance().formatNow(dateFormat);
                String svrTime = DateUtils3.getInstance().formatNow(timeFormat);
                //下午时间当前时间大于shCloseTime返回本日日期，否则返回上一交易日的
                if (shTradeDate.equals(svrTradeDate) && NumberFormatter.compareTime(svrTime, shCloseTime, timeFormat) < 0) {
                    requestPrevShTradeDate(callback);
                } else {
                    if (callback != null) {
                        callback.onTradeDateReceived(shTradeDate);
                    }
                }
            } else {
                // Every call made while shTradeDate is still empty queues its callback and sends
                // its own query, so several queries can be in flight for one shared list.
                final String reqPara = "WSS('000001.SH','s_trade_date','tradeDate=now()','offset=0')";
                pendingCallbacks.add(callback);
                SkyFund.query(reqPara, new SkyLogInfo("获取最新交易日期"), new ISkyDataListenerEx() {

                    @Override
                    public void OnSkyError(int errorCode, int serialNum) {
                        try {
                            String svrTradeDate = DateUtils3.getInstance().formatNow(dateFormat);
                            // If the device date cannot be formatted, nothing is delivered and the
                            // callbacks stay queued for a later reply.
                            if (!TextUtils.isEmpty(svrTradeDate)) {
                                for (int x = 0; x < pendingCallbacks.size(); x++) {
                                    if (null != pendingCallbacks.get(x)) {
                                        // Only these four codes deliver the literal string
                                        // "Error", so callbacks must be ready for a non-date
                                        // value; any other code delivers the device date.
                                        if (errorCode == 403100 || errorCode == 40220 || errorCode == 403200 || errorCode == 403300) {
                                            pendingCallbacks.get(x).onTradeDateReceived("Error");
                                        } else
                                            pendingCallbacks.get(x).onTradeDateReceived(svrTradeDate);
                                    }
                                }
                                pendingCallbacks.clear();
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.SpeedTradeTime$1", e);
                        }
                    }

                    @Override
                    public void OnSkyCallback(SkyResult skyResult) {
                        try {
                            if (skyResult != null) {
                                // The reply is used only when its first row is a two-element list
                                // holding the date at index 1; any other shape leaves the
                                // callbacks queued.
                                if (skyResult.data != null && !skyResult.data.isEmpty()) {
                                    List<String> resk = (List<String>) skyResult.data.get(0);
                                    if (resk != null && resk.size() == 2) {
                                        shTradeDate = resk.get(1);
                                        if (!TextUtils.isEmpty(shTradeDate)) {
                                            for (int x = 0; x < pendingCallbacks.size(); x++) {
                                                // Replaying through requestShTradeDate applies the
                                                // close-time rule. Because shTradeDate is now
                                                // non-empty, each replay takes the cached branch and
                                                // adds nothing to the list this loop walks.
                                                requestShTradeDate(pendingCallbacks.get(x));
                                            }
                                            pendingCallbacks.clear();
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.SpeedTradeTime$1", e);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.SpeedTradeTime", e);
        }


    }

    /**
     * Mirrors requestShTradeDate for Shenzhen, with szOpenTime as the cut-off: at 09:00 on the
     * cached date the previous Shenzhen trade date is returned, while from 09:30 on the cached
     * date is returned.
     */
    public void requestSzTradeDate(final TradeDateCallback callback) {
        if (callback == null)
            return;
        try {
            if (!TextUtils.isEmpty(szTradeDate)) {
                String shopenTime = DateUtils3.getInstance().formatNow(dateFormat);
                String svrTime = DateUtils3.getInstance().formatNow(timeFormat);
                //当天且当前时间早于szOpenTime时返回上一交易日，否则返回本日日期
                if (szTradeDate.equals(shopenTime) && NumberFormatter.compareTime(svrTime, szOpenTime, timeFormat) < 0) {
                    requestPrevSzTradeDate(callback);
                } else {
                    if (callback != null) {
                        callback.onTradeDateReceived(szTradeDate);
                    }
                }
            } else {
                // Queues the callback and sends a fresh query; the first reply or error drains
                // pendingSzCallbacks.
                final String reqPara = "WSS('000001.SZ','s_nq_tradeday','tradeDate=now()','days=0')";
                pendingSzCallbacks.add(callback);
                SkyFund.query(reqPara, new SkyLogInfo("获取最新交易日期"), new ISkyDataListenerEx() {
                    @Override
                    public void OnSkyError(int errorCode, int serialNum) {
                        try {
                            String svrTradeDate = DateUtils3.getInstance().formatNow(dateFormat);
                            if (!TextUtils.isEmpty(svrTradeDate)) {
                                // Unlike the Shanghai path, every error code delivers the device's
                                // current date.
                                for (int x = 0; x < pendingSzCallbacks.size(); x++) {
                                    if (null != pendingSzCallbacks.get(x)) {
                                        pendingSzCallbacks.get(x).onTradeDateReceived(svrTradeDate);
                                    }
                                }
                                pendingSzCallbacks.clear();
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.SpeedTradeTime$2", e);
                        }
                    }

                    @Override
                    public void OnSkyCallback(SkyResult skyResult) {
                        try {
                            if (skyResult != null) {
                                if (skyResult.data != null && !skyResult.data.isEmpty()) {
                                    List<String> resk = (List<String>) skyResult.data.get(0);
                                    if (resk != null && resk.size() == 2) {
                                        szTradeDate = resk.get(1);
                                        if (!TextUtils.isEmpty(szTradeDate)) {
                                            for (int x = 0; x < pendingSzCallbacks.size(); x++) {
                                                // Replays each callback through the cached branch so
                                                // the 09:30 cut-off applies; no callback is
                                                // re-queued, because szTradeDate is no longer empty.
                                                requestSzTradeDate(pendingSzCallbacks.get(x));
                                            }
                                            pendingSzCallbacks.clear();
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.SpeedTradeTime$2", e);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.SpeedTradeTime", e);
        }

    }

    /**
     * Only a successful, well-formed reply is cached; a malformed reply invokes the callback
     * never, and an error delivers the device date without caching it, so the next call queries
     * again.
     */
    public void requestPrevSzTradeDate(final TradeDateCallback callback) {
        if (callback == null)
            return;
        try {
            if (!TextUtils.isEmpty(prevSzTradeDate)) {
                callback.onTradeDateReceived(prevSzTradeDate);
            } else {
                // Asks for the Shenzhen trade day one step back (days=-1) from the current one.
                final String reqPara = "WSS('000001.SZ','s_nq_tradeday','tradeDate=now()','days=-1')";
                SkyFund.query(reqPara, new SkyLogInfo("获取最新交易日期的前一天"), new ISkyDataListenerEx() {
                    @Override
                    public void OnSkyCallback(SkyResult skyResult) {
                        try {
                            if (skyResult != null) {
                                if (skyResult.data != null && !skyResult.data.isEmpty()) {
                                    List<String> resk = (List<String>) skyResult.data.get(0);
                                    if (resk != null && resk.size() == 2) {
                                        prevSzTradeDate = resk.get(1);
                                        if (!TextUtils.isEmpty(prevSzTradeDate)) {
                                            // Only this request's callback is answered, since
                                            // previous-date lookups keep no queue.
                                            callback.onTradeDateReceived(prevSzTradeDate);
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.SpeedTradeTime$4", e);
                        }
                    }

                    @Override
                    public void OnSkyError(int errorCode, int serialNum) {
                        try {
                            String svrTradeDate = DateUtils3.getInstance().formatNow(dateFormat);
                            if (!TextUtils.isEmpty(svrTradeDate)) {
                                if (callback != null)
                                    callback.onTradeDateReceived(svrTradeDate);
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.SpeedTradeTime$4", e);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.SpeedTradeTime", e);
        }
    }

    /**
     * Shanghai counterpart of requestPrevSzTradeDate, with the same caching, single-callback
     * delivery and device-date fallback on error.
     */
    public void requestPrevShTradeDate(final TradeDateCallback callback) {
        if (callback == null)
            return;
        try {
            if (!TextUtils.isEmpty(prevShTradeDate)) {
                callback.onTradeDateReceived(prevShTradeDate);
            } else {
                // Asks for the Shanghai trade date at offset -1 from the current one.
                final String reqPara = "WSS('000001.SH','s_trade_date','tradeDate=now()','offset=-1')";
                SkyFund.query(reqPara, new SkyLogInfo("获取最新交易日期"), new ISkyDataListenerEx() {

                    @Override
                    public void OnSkyCallback(SkyResult skyResult) {
                        try {
                            if (skyResult != null) {
                                if (skyResult.data != null && !skyResult.data.isEmpty()) {
                                    List<String> resk = (List<String>) skyResult.data.get(0);
                                    if (resk != null && resk.size() == 2) {
                                        prevShTradeDate = resk.get(1);
                                        if (!TextUtils.isEmpty(prevShTradeDate)) {
                                            callback.onTradeDateReceived(prevShTradeDate);
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.SpeedTradeTime$3", e);
                        }
                    }

                    @Override
                    public void OnSkyError(int errorCode, int serialNum) {
                        try {
                            String svrTradeDate = DateUtils3.getInstance().formatNow(dateFormat);
                            if (!TextUtils.isEmpty(svrTradeDate)) {
                                if (callback != null)
                                    callback.onTradeDateReceived(svrTradeDate);
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.SpeedTradeTime$3", e);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.SpeedTradeTime", e);
        }
    }

    /**
     * Errors and plain subscription data are ignored; only mask callbacks can update the Shanghai
     * date.
     */
    @Override
    public void onErrorReceived(ErrorInfo errorInfo, int i) throws Exception {

    }

    @Override
    public void onSubDataRecived(Object o) throws Exception {
    }


    @Override
    public boolean onMaskDataReceived(int reqId, Object obj, int maskBits) throws Exception {
        // Accepts only a push carrying exactly one item for 000001.SH whose indicator list is the
        // single indicator 1; anything else returns false and changes nothing.
        if (maskBits == 24) {//以此为标识接收到订阅请求
            Vector items = (Vector) obj;
            if (items != null && items.size() != 0 && items.size() == 1) {
                RealQuoteItem quoteItem = (RealQuoteItem) items.get(0);
                if (quoteItem.WindCode.equals("000001.SH") && quoteItem.indicators.length == 1 && quoteItem.indicators[0] == 1) {//判断实体quoteItem是否为订阅时所包含的内容
                    // A TodayDate of 0 counts as no data, so the subscription stays active and the
                    // callbacks stay queued.
                    if (quoteItem.TodayDate != 0) {
                        //若是以此为判断标识，返回结果中以此判断是否有数据后取消订阅
                        shTradeDate = NumberFormatter.convertDate(String.valueOf(quoteItem.TodayDate), "yyyyMMdd", dateFormat);
                        for (int x = 0; x < pendingCallbacks.size(); x++) {
                            TradeDateCallback cb = pendingCallbacks.get(x);
                            if (cb != null)
                                cb.onTradeDateReceived(shTradeDate);
                        }
                        pendingCallbacks.clear();
                        // Drops the subscription once a usable date is stored, so later pushes for
                        // this code stop reaching this listener.
                        QuoteSubscriber.unsubscribe(null, new String[]{"000001.SH"}, new int[]{1}, this);
                        // True reports that this push was consumed.
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Receives a date in dateFormat, the device's current date after a failed query, or the string
     * "Error" from the Shanghai error codes.
     */
    public interface TradeDateCallback {
        void onTradeDateReceived(String TradeDate);
    }
}
