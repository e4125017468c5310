/*
 * Requests the historical intraday trend of a stock for one date and turns the result into a Stats
 * object for a single TrendListener. subscribe stores a RequestCallback in pending under the code
 * followed by the date int and issues the request through DataRequest. When data or an error
 * arrives, the callback removes its own entry via unsubscribe, so each request is one-shot and the
 * same pair can be requested again afterwards. cancelAll unregisters and drops every callback
 * still pending. The date string is normalised by toDateInt before it is used in both the key and
 * the request.
 */
package stock.limitup;

import android.text.TextUtils;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.config.ListUtils;
import app.config.NumberUtils2;

import limitup.bean.Stats;

import query.QueryResult2;
import query.QueryResult2.Cell;

import quote.SubscriptionService;

import datacallback.RequestCallback;

import trend.DataRequest;

public class LittleTrendManager {

    /**
     * Gets one Stats per response with a table: MATCH values in xValues, AVERAGEPRICE values in
     * yValues, and the summary high, low and previous close when present.
     */
    public interface TrendListener {
        void onTrendData(Stats stats);
    }

    /**
     * Keys are the code string followed by the date int, so every unparsable date for a code
     * shares the key ending in 0; a ConcurrentHashMap lets cancelAll remove entries while
     * iterating its key set.
     */
    public Map<String, RequestCallback<QueryResult2>> pending = new ConcurrentHashMap<>();

    /**
     * Read on each response; while it is null, Stats objects are still built but not delivered.
     */
    public TrendListener listener;


    /**
     * 将yyyyMMdd格式的日期字符串转为整数
     */
    public final int toDateInt(String dateStr) {
        try {
            if (TextUtils.isEmpty(dateStr)) {
                return 0;
            }

            // 解析原格式
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
            Date date = inputFormat.parse(dateStr);

            // 转换为yyyyMMdd格式的整数
            if (date != null) {
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMdd");
                return NumberUtils2.parseInt(outputFormat.format(date));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.until.LittleTrendManager", e);
        }
        return 0;
    }

    /**
     * 取消所有订阅
     */
    public void cancelAll() {
        // Each entry is removed and its callback passed to SubscriptionService.unsubscribe; the
        // final clear also drops entries added while the loop ran.
        try {
            for (String key : pending.keySet()) {
                RequestCallback<QueryResult2> remove = pending.remove(key);
                if (remove != null) {
                    SubscriptionService.unsubscribe(remove);
                }
            }
            pending.clear();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.until.LittleTrendManager", e);
        }
    }

    public void setListener(TrendListener listener) {
        try {
            this.listener = listener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.until.LittleTrendManager", e);
        }
    }

    /**
     * 订阅分时走势
     */
    public void subscribe(String code, String dateStr) {
        // Does nothing for an empty code, or when the same code and date are already pending, so
        // repeated calls while a request is in flight send only one request.
        try {
            if (TextUtils.isEmpty(code)) {
                return;
            }
            // An empty or unparsable dateStr becomes 0 and is still requested under that value.
            final int date = toDateInt(dateStr);
            if (!pending.containsKey(code + date)) {
                RequestCallback<QueryResult2> request = new RequestCallback<QueryResult2>() {
                    @Override
                    public void onSuccess(QueryResult2 queryResult) {
                        try {
                            try {
                                // A null result or table is logged and the entry removed without
                                // notifying the listener.
                                if (queryResult != null && queryResult.table != null) {
                                    // MATCH and AVERAGEPRICE are collected independently, so a row
                                    // missing one of them makes that list shorter, and xValues and
                                    // yValues can then differ in length.
                                    List<Double> matchValues = new ArrayList<>(queryResult.table.rowCount);
                                    List<Double> averageValues = new ArrayList<>(queryResult.table.rowCount);

                                    for (int i = 0; i < queryResult.table.rowCount; i++) {
                                        Cell matchPoint = queryResult.table.getPoint(i, "MATCH");
                                        if (matchPoint != null) {
                                            matchValues.add(matchPoint.value);
                                        }

                                        Cell averagePoint = queryResult.table.getPoint(i, "AVERAGEPRICE");
                                        if (averagePoint != null) {
                                            averageValues.add(averagePoint.value);
                                        }
                                    }

                                    // A fresh Stats is built per response; the null checks and
                                    // clear calls leave both lists empty before filling, whatever
                                    // Stats starts them as.
                                    Stats stats = new Stats();
                                    stats.label = code;
                                    if (stats.xValues == null) {
                                        stats.xValues = new ArrayList<>();
                                    }
                                    if (stats.yValues == null) {
                                        stats.yValues = new ArrayList<>();
                                    }
                                    stats.xValues.clear();
                                    stats.xValues.addAll(matchValues);
                                    stats.yValues.clear();
                                    stats.yValues.addAll(averageValues);

                                    // Each summary field is looked up by its upper-case key first
                                    // and then its lower-case key; only the first cell is used,
                                    // and a missing field leaves that Stats value as it was.
                                    if (queryResult.summary != null && queryResult.summary.values != null) {
                                        // 从SummaryData提取最高价
                                        Map<String, List<Cell>> summaryMap = queryResult.summary.values;
                                        List<Cell> list = summaryMap.get("HIGH");
                                        if (!ListUtils.isNotEmpty(list)) {
                                            list = summaryMap.get("high");
                                        }
                                        if (ListUtils.isNotEmpty(list) && list.get(0) != null) {
                                            stats.maxValue = list.get(0).value;
                                        }

                                        // 从SummaryData提取最低价
                                        list = summaryMap.get("LOW");
                                        if (!ListUtils.isNotEmpty(list)) {
                                            list = summaryMap.get("low");
                                        }
                                        if (ListUtils.isNotEmpty(list) && list.get(0) != null) {
                                            stats.minValue = list.get(0).value;
                                        }

                                        // 从SummaryData提取昨收价
                                        list = summaryMap.get("PRECLOSE");
                                        if (!ListUtils.isNotEmpty(list)) {
                                            list = summaryMap.get("preclose");
                                        }
                                        if (ListUtils.isNotEmpty(list) && list.get(0) != null) {
                                            stats.lastValue = list.get(0).value;
                                        }
                                    }
                                    // The listener runs before the entry is removed, so a
                                    // subscribe for the same code and date from inside onTrendData
                                    // is skipped as still pending.
                                    if (listener != null) {
                                        listener.onTrendData(stats);
                                    }


                                    // label was just set to code, which is non-empty here, so this
                                    // path always unsubscribes code plus date after delivery.
                                    String windCodeObj = stats.label;
                                    if (windCodeObj != null) {
                                        // 取消订阅
                                        unsubscribe(windCodeObj, date);
                                    } else {
                                        LogHelper.w("TrendCallback", "无法取消订阅，windCode或dateValue为空");
                                    }
                                } else {
                                    LogHelper.e("TrendCallback", "响应数据为空");
                                    unsubscribe(code, date);
                                }
                            } catch (Exception e) {
                                // A processing exception is only logged and the pending entry
                                // stays, so later subscribe calls for this pair are skipped until
                                // cancelAll removes it.
                                LogHelper.e("TrendCallback", "处理趋势数据出错: " + e.getMessage());
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.until.LittleTrendManager$1", e);
                        }
                    }

                    @Override
                    public void onError(int serialNum, int errCode) {
                        // Errors are logged and the entry is removed from pending, so the pair can
                        // be requested again.
                        try {
                            LogHelper.e("TrendCallback", "趋势数据请求失败: serialNum=" + serialNum + ", errCode=" + errCode);
                            unsubscribe(code, date);
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.until.LittleTrendManager$1", e);
                        }
                    }
                };
                pending.put(code + date, request);
                // The entry is stored before the request goes out, so a callback that fires right
                // away can still find and remove it.
                DataRequest.requestTrend(0, "历史分时走势", code, date, request);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.until.LittleTrendManager", e);
        }

    }

    /**
     * 取消订阅
     */
    public void unsubscribe(String code, int date) {
        try {
            if (TextUtils.isEmpty(code + date)) {
                return;
            }
            // Removes the callback stored for code plus date and unregisters it; an unknown key
            // does nothing.
            if (pending.containsKey(code + date)) {
                RequestCallback<QueryResult2> remove = pending.remove(code + date);
                if (remove != null) {
                    SubscriptionService.unsubscribe(remove);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.until.LittleTrendManager", e);
        }
    }
}
