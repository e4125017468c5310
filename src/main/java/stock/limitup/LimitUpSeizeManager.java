/*
 * Fetches a paged list of limit-up topic stocks over HTTP and manages quote subscriptions per
 * stock code. fetchTopicStocks builds a POST request from its arguments plus the session id, sends
 * it through the shared HttpClient, and later reports a parsed LimitUpInfoModel, a null result or
 * an error to the given ResultCallback. subscribe and unsubscribeAll share the subscribers map:
 * subscribe registers one SubscribeCallback per new code with SubscriptionService, and
 * unsubscribeAll unregisters every stored callback and empties the map.
 */
package stock.limitup;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.ServerConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.JsonUtils2;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import quote.SubscriptionService;

import windinfo.android.bussiness.limitupseizeup.bean.LimitUpInfoModel;

import app.config.ListUtils;

import errors.ErrorMessages;

import netcallback.HttpCallback;

import http.HttpClient;

public class LimitUpSeizeManager {

    /**
     * Keyed by stock code; a code already present is not subscribed again until unsubscribeAll
     * clears the map.
     */
    public final Map<String, SubscribeCallback> subscribers = new HashMap<>();

    /**
     * Returns at once and delivers the outcome later through resultCallback; an exception while
     * building the request is only logged, and in that case no callback method is called.
     */
    public void fetchTopicStocks(
            String dateTime,
            List<String> stockFilterIds,
            int functionId,
            List<Integer> topicIds,
            int sortFieldId,
            int sortType,
            ResultCallback<LimitUpInfoModel> resultCallback,
            int currentPage,
            int pageSize) {

        try {
            // 构建 URL
            String url = ServerConfig.getInstance().getAddress(ServerConfig.STOCK_SERVER) + "/strategyservice/limitupbogy/topicstockinfo";
            HttpUrl parse;
            // When the configured address is null, string concatenation yields a URL that starts
            // with the text "null", and that prefix is swapped for a fixed base address.
            if (url.startsWith("null")) {
                parse = HttpUrl.parse(url.replace("null", "https://api.example"));
            } else {
                parse = HttpUrl.parse(url);
            }

            Logger.getInstance().writeLog("LimitUpSeizeManager", "parse is " + parse);
            // HttpUrl.parse returns null for a malformed URL; the caller then gets onError(-1,
            // ...) and no request is sent.
            if (parse == null) {
                if (resultCallback != null) {
                    resultCallback.onError(-1, "URL解析失败");
                }
                return;
            }
            HttpUrl.Builder urlBuilder = parse.newBuilder();
            // A null or empty date is still sent, as an empty dateTime parameter.
            urlBuilder.addQueryParameter("dateTime", TextUtils.isEmpty(dateTime) ? "" : dateTime);
            if (ListUtils.isNotEmpty(stockFilterIds)) {
                // Joins the ids with commas, e.g. [a, b] gives "a,b"; the list has at least one
                // element here, so there is always a trailing comma to delete.
                StringBuilder builder = new StringBuilder();
                for (String i : stockFilterIds) {
                    builder.append(i);
                    builder.append(",");
                }
                builder.deleteCharAt(builder.length() - 1);
                urlBuilder.addQueryParameter("stockFilterIds", String.valueOf(builder));
            }
            urlBuilder.addQueryParameter("functionId", String.valueOf(functionId));
            // Each topic id becomes an indexed parameter, e.g. [3, 7] yields topicIds[0]=3 and
            // topicIds[1]=7; a null or empty list sends topicIds=-1 instead.
            if (ListUtils.isNotEmpty(topicIds)) {
                for (int i = 0; i < topicIds.size(); i++) {
                    urlBuilder.addQueryParameter("topicIds[" + i + "]", String.valueOf(topicIds.get(i)));
                }
            } else {
                urlBuilder.addQueryParameter("topicIds", String.valueOf(-1));
            }
            urlBuilder.addQueryParameter("sortFieldId", String.valueOf(sortFieldId));
            urlBuilder.addQueryParameter("sortType", String.valueOf(sortType));
            // Paging is always switched on; currentPage and pageSize are passed through unchanged.
            urlBuilder.addQueryParameter("pageFlag", "true");
            urlBuilder.addQueryParameter("currentPage", String.valueOf(currentPage));
            urlBuilder.addQueryParameter("pageSize", String.valueOf(pageSize));

            // The session id is sent twice, once in the form body and once in the windsessionid
            // header.
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            bodyBuilder.add("sessionId", SkyProcessor.getInstance().getSessionId());

            // 构建请求
            Request request = new Request.Builder()
                    .url(urlBuilder.build())
                    .post(bodyBuilder.build())
                    .header("windsessionid", SkyProcessor.getInstance().getSessionId())
                    .build();

            // 发起请求
            HttpClient.getInstance().enqueue(request, new HttpCallback() {
                // Expects the response content as a String and passes it to handleResult; a cast
                // or handling exception is logged and no callback is called.
                @Override
                public void onResult(Object response) {
                    try {
                        String result = (String) response;
                        handleResult(result);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.until.LimitUpSeizeManager$1", e);
                    }
                }

                // Transport failure: the failure code is reported with the generic request-failed
                // message.
                @Override
                public void onFailure(int code) {
                    try {
                        if (resultCallback != null) {
                            resultCallback.onError(code, ErrorMessages.REQUEST_FAILED);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.until.LimitUpSeizeManager$1", e);
                    }
                }

                // Only HTTP 403 is intercepted; every other status goes to HttpCallback's own
                // onResponse.
                @Override
                public void onResponse(Response response) {
                    try {
                        int errorCode = response.code();
                        // A 403 is handled here and never reaches the base handling. errorCode
                        // 20012 triggers onSessionExpired and then onError, and any other
                        // errorCode triggers only onError. If the body cannot be read or parsed,
                        // only onError is reported.
                        if (errorCode == 403) {
                            ResponseBody body = response.body();
                            String errorCodeStr = null;
                            if (body != null) {
                                try {
                                    JSONObject errorObject = JSON.parseObject(body.string());
                                    if (errorObject != null) {
                                        errorCodeStr = errorObject.getString("errorCode");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (resultCallback != null) {
                                // The constant is non-null, so a missing errorCode or an
                                // unreadable body never counts as session expiry.
                                if (TextUtils.equals(errorCodeStr, "20012")) {
                                    resultCallback.onSessionExpired();
                                }
                                resultCallback.onError(errorCode, ErrorMessages.REQUEST_FAILED);
                            }
                            return;
                        }
                        super.onResponse(response);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.until.LimitUpSeizeManager$1", e);
                    }

                }

                // Every outcome without a usable model goes to onSuccess(null), never to onError:
                // empty content, JSON that parses to null, a resultCode other than "200", or any
                // parse exception, so callers must treat a null success as no data.
                public void handleResult(String content) {
                    try {
                        if (TextUtils.isEmpty(content)) {
                            resultCallback.onSuccess(null);
                            return;
                        }

                        try {
                            JSONObject object = JSON.parseObject(content);
                            if (object == null) {
                                resultCallback.onSuccess(null);
                                return;
                            }

                            String resultCode = object.getString("resultCode");
                            // resultCode is compared as a string, e.g. a resultCode of "500"
                            // yields onSuccess(null).
                            if (!"200".equals(resultCode)) {
                                resultCallback.onSuccess(null);
                                return;
                            }

                            // The resultObject field is taken as a JSON string and converted to
                            // LimitUpInfoModel by JsonUtils2.
                            String resultObject = object.getString("resultObject");
                            LimitUpInfoModel model = JsonUtils2.fromJson(resultObject, LimitUpInfoModel.class);
                            resultCallback.onSuccess(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                            resultCallback.onSuccess(null);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.until.LimitUpSeizeManager$1", e);
                    }
                }

            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.until.LimitUpSeizeManager", e);
        }
    }

    /**
     * 订阅股票
     */
    public void subscribe(String[] codes, int[] fieldIds, QuoteListener quoteListener) {
        // Registers one subscription per code not yet in subscribers, each with its own
        // SubscribeCallback forwarding to quoteListener; codes already present keep their earlier
        // listener and the new one is ignored for them. A null codes array throws inside the try
        // and is only logged.
        try {
            LogHelper.d("CosmosApi", "开始订阅" + JsonUtils2.toJson(codes));
            for (String code : codes) {
                if (subscribers.containsKey(code)) {
                    continue;
                }
                SubscribeCallback subscribeCallback = new SubscribeCallback();
                subscribeCallback.setListener(quoteListener);
                subscribers.put(code, subscribeCallback);
                LogHelper.d("CosmosApi", "开始订阅" + code);
                // Each code is subscribed on its own as a one-element array, matching the one
                // callback stored per key in subscribers.
                SubscriptionService.subscribe(0, "", new String[]{code}, fieldIds, subscribeCallback);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.until.LimitUpSeizeManager", e);
        }
    }

    /**
     * 取消所有订阅
     */
    public void unsubscribeAll() {
        // Unregisters every stored callback, then clears the map so later subscribe calls register
        // those codes again; if an unsubscribe throws, the loop stops and the map is not cleared.
        try {
            for (Map.Entry<String, SubscribeCallback> quoteListenerEntry : subscribers.entrySet()) {
                SubscribeCallback subscribeCallback = quoteListenerEntry.getValue();
                SubscriptionService.unsubscribe(subscribeCallback);
            }
            subscribers.clear();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.until.LimitUpSeizeManager", e);
        }
    }
}
