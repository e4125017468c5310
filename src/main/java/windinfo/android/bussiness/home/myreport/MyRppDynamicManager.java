/*
 * Requests one list of hot research reports from the smart report data endpoint and returns the
 * parsed rows through HotDataCallback, keyed by the openUpType the caller passed in.
 * requestHotData builds a JSON body and session headers from SkyProcessor and posts them with
 * HttpClient. The response handler then either turns the "data" array into RppDynamicBean rows or
 * calls onError with the same type. Both callbacks carry that type, so a caller that issues two
 * types at once tells the answers apart by that argument.
 */
package windinfo.android.bussiness.home.myreport;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ListUtils;
import app.config.JsonUtils2;

import model.RppDynamicBean;

import okhttp3.Call;

import app.http2.HttpCallbacks;
import app.http2.HttpClient;

public class MyRppDynamicManager {
    /**
     * Receives the outcome of requestHotData; type is the openUpType of the request, echoed back
     * on success and on error alike.
     */
    public interface HotDataCallback {
        void onDataLoaded(int type, List<RppDynamicBean> data);

        void onError(int type);
    }

    /**
     * 封装我关注的热门、同行热门研报数据的请求
     */
    public static final String smartReportDataUrl = ServerConfig.getInstance().getUrl(ServerConfig.BASE_URL_KEY) + "/smartreport/data/";

    /**
     * The lock covers building and posting the request, not code that runs after this method has
     * returned.
     */
    public static synchronized void requestHotData(int openUpType, final HotDataCallback callback) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("crmUserId", SkyProcessor.getInstance().getCrmUserId());
            params.put("sessionid", SkyProcessor.getInstance().getSessionId());
            params.put("dataType", 6);
            // openUpType goes into a small prebuilt JSON text stored as the dataSourceRequest
            // value; for openUpType 9 it reads {"openUpType":9}.
            String dataSourceRequest = "{\"openUpType\":" + openUpType + "}";
            params.put("dataSourceRequest", dataSourceRequest);
            String requestBody = JsonUtils2.toJson(params);

            Map<String, String> headParam = new HashMap<>();
            // The CRM user id is concatenated with an empty string because the header map holds
            // only String values; the session id is sent under two header names.
            headParam.put("wind.crmuserid", "" + SkyProcessor.getInstance().getCrmUserId());
            headParam.put("wind.sessionid", SkyProcessor.getInstance().getSessionId());
            headParam.put("windsessionid", SkyProcessor.getInstance().getSessionId());

            HttpClient.post(smartReportDataUrl, requestBody, headParam, new HttpCallbacks.ResponseCallback<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                    // An empty body, an unparsable body, a false result flag or an empty data
                    // field each end in onError with the request's type.
                    if (TextUtils.isEmpty(response)) {
                        if (callback != null) {
                            callback.onError(openUpType);
                        }
                        return;
                    }
                    LogHelper.d("MyResearchReportManager", "type:" + openUpType + " response:" + response);

                    JSONObject data = JsonUtils2.parseJsonObject(response);
                    if (data == null) {
                        if (callback != null) {
                            callback.onError(openUpType);
                        }
                        return;
                    }
                    String dataStr = data.getString("data");
                    boolean result = data.getBoolean("result");
                    if (!TextUtils.isEmpty(dataStr)&&result) {
                        ArrayList<RppDynamicBean> dataList = new ArrayList<>();
                        // Type 9 parses the array as IndustryHotRppJsonBean and type 10 as
                        // MyHotRppJsonBean; both become RppDynamicBean so one row shape serves
                        // both lists. Any other type skips both branches and delivers an empty
                        // list to onDataLoaded.
                        if (openUpType == 9) {//同行热门
                            List<IndustryHotRppJsonBean> values = JsonUtils2.parseList(dataStr, IndustryHotRppJsonBean.class);
                            if (values == null) {
                                if (callback != null) {
                                    callback.onError(openUpType);
                                }
                                return;
                            }
                            for (IndustryHotRppJsonBean bean : values) {
                                // Null array entries are skipped instead of failing the list, so 3
                                // entries with one null give 2 rows.
                                if (bean == null) {
                                    continue;
                                }
                                ListUtils.add(dataList, new RppDynamicBean(bean));
                            }
                        } else if (openUpType == 10) {//我关注的热门
                            List<MyHotRppJsonBean> values = JsonUtils2.parseList(dataStr, MyHotRppJsonBean.class);
                            if (values == null) {
                                if (callback != null) {
                                    callback.onError(openUpType);
                                }
                                return;
                            }
                            for (MyHotRppJsonBean bean : values) {
                                if (bean == null) {
                                    continue;
                                }
                                ListUtils.add(dataList, new RppDynamicBean(bean));
                            }
                        }
                        if (callback != null) {
                            callback.onDataLoaded(openUpType, dataList);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(openUpType);
                        }
                    }
                    }catch(Throwable e){
                        // Any exception while parsing or inside a callback is logged under the
                        // anonymous class name ($1) and turned into onError; that call has its own
                        // try, so a throwing onError is only logged.
                        Logger.getInstance().tryCatchLog(MyRppDynamicManager.class.getCanonicalName() + "$1", e);
                        try {
                            if (callback != null) {
                                callback.onError(openUpType);
                            }
                        }catch(Throwable ex){
                            Logger.getInstance().tryCatchLog(MyRppDynamicManager.class.getCanonicalName() + "$1", ex);
                        }
                    }
                }

                // A transport failure has no body to parse, so it is reported as onError for the
                // same type.
                @Override
                public void onFailure(Call call, Exception e) {
                    try {
                    if (callback != null) {
                        callback.onError(openUpType);
                    }
                    }catch(Throwable ex){
                        Logger.getInstance().tryCatchLog(MyRppDynamicManager.class.getCanonicalName() + "$1", ex);
                    }
                }
            });
        }catch(Throwable e){
            // If building or posting throws, the error is only logged and the callback hears
            // nothing.
            Logger.getInstance().tryCatchLog(MyRppDynamicManager.class.getCanonicalName(), e);
        }
    }
}
