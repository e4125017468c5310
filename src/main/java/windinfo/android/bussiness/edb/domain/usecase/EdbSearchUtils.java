package windinfo.android.bussiness.edb.domain.usecase;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.protocol.model.HugeString;
import com.selmetix.sky.protocol.processor.IRequestCall;
import com.selmetix.sky.protocol.processor.RequestBundle;

import java.util.ArrayList;
import java.util.List;

import app.config.JsonUtils2;
import skydata.SkyResult;
import windinfo.android.bussiness.edb.domain.model.EDBTreeItemEx;
import windinfo.android.bussiness.edb.domain.model.EdbResponse;

/**
 * Requests of the EDB (macro database) service, app class 1350: the directory search by code or
 * keyword, and the forecast / latest values of an indicator. Replies are JSON text.
 * The first commit names no command ids for these three requests; the ones below are this
 * build's.
 */
public final class EdbSearchUtils {
    static final int APP_CLASS = 1350;
    static final int CMD_SEARCH_ITEMS = 3811;
    static final int CMD_FORECAST_VALUE = 3817;
    static final int CMD_LATEST_VALUE = 3818;

    private EdbSearchUtils() {
    }

    /** Hears a directory search: the reply, or that it failed. */
    public interface EdbSearchCallback {
        void onSuccess(EdbResponse response);

        void onError();
    }

    /** The same as EdbSearchCallback under the name some callers use. */
    public interface SearchCallback {
        void onResult(EdbResponse response);

        void onError();
    }

    /**
     * Searches the EDB directory for keyword (an indicator code or name); page counts from 1.
     */
    public static int searchEdbItems(String keyword, int page, int pageSize, final EdbSearchCallback callback) {
        JSONObject param = new JSONObject();
        param.put("keyword", keyword);
        param.put("page", page);
        param.put("pageSize", pageSize);
        return post(CMD_SEARCH_ITEMS, param, "EDB指标搜索", new IRequestCall<HugeString>() {
            @Override
            public void call2(HugeString result, int tag) {
                EdbResponse response = parseResponse(result == null ? null : result.value);
                if (callback == null) {
                    return;
                }
                if (response == null) {
                    callback.onError();
                } else {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void error(int errorCode, int serialNum) {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /** Same as searchEdbItems, for a SearchCallback. */
    public static int searchIndicator(String keyword, int page, int pageSize, final SearchCallback callback) {
        return searchEdbItems(keyword, page, pageSize, new EdbSearchCallback() {
            @Override
            public void onSuccess(EdbResponse response) {
                callback.onResult(response);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * The forecast values of code between beginDate and endDate (yyyyMMdd). Each row of the
     * result is [code, name, period, date, value], all as text.
     */
    public static int requestForecastValue(String code, String beginDate, String endDate, ISkyDataListenerEx listener) {
        JSONObject param = new JSONObject();
        param.put("indexCode", code);
        param.put("BeginDate", beginDate);
        param.put("EndDate", endDate);
        return post(CMD_FORECAST_VALUE, param, "EDB预测值", rowsCall(listener));
    }

    /** The latest forecast value of code: one row [code, name, period, date, value]. */
    public static int queryLatestValue(String code, ISkyDataListenerEx listener) {
        JSONObject param = new JSONObject();
        param.put("indexCode", code);
        return post(CMD_LATEST_VALUE, param, "EDB最新预测值", rowsCall(listener));
    }

    private static IRequestCall<HugeString> rowsCall(final ISkyDataListenerEx listener) {
        return new IRequestCall<HugeString>() {
            @Override
            public void call2(HugeString result, int tag) {
                SkyResult skyResult = parseRows(result == null ? null : result.value);
                if (listener == null) {
                    return;
                }
                if (skyResult == null) {
                    listener.OnSkyError(CMD_FORECAST_VALUE, tag);
                } else {
                    skyResult.serialNum = tag;
                    listener.OnSkyCallback(skyResult);
                }
            }

            @Override
            public void error(int errorCode, int serialNum) {
                if (listener != null) {
                    listener.OnSkyError(errorCode, serialNum);
                }
            }
        };
    }

    private static int post(int commandId, JSONObject param, String description, IRequestCall<HugeString> call) {
        param.put("userId", SkyProcessor.getInstance().getUserId());
        return new RequestBundle<HugeString>().setAppClass(APP_CLASS).setCommandId(commandId)
                .setRequestData(param.toJSONString()).setSkyLog(new SkyLogInfo(description))
                .isListResponse(false).setListener(call).postRequest();
    }

    /**
     * Reads a search reply {"total":n,"limited":bool,"items":[{code,name,unit,...}]}; null when
     * it can't be read.
     */
    static EdbResponse parseResponse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONObject object = JsonUtils2.parseJsonObject(json);
            EdbResponse response = new EdbResponse();
            response.setTotal(object.getIntValue("total"));
            response.setLimited(object.getBooleanValue("limited"));
            JSONArray items = object.getJSONArray("items");
            List<EDBTreeItemEx> list = items == null ? new ArrayList<>() : items.toJavaList(EDBTreeItemEx.class);
            response.setTreeItemList(list);
            return response;
        } catch (RuntimeException e) {
            Logger.getInstance().saveThrowableLog(EdbSearchUtils.class.getName(), e);
            return null;
        }
    }

    /** Reads a reply that is a JSON array of rows (arrays of text) into a SkyResult's rows. */
    @SuppressWarnings("unchecked")
    static SkyResult parseRows(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONArray rows = JSONArray.parseArray(json);
            SkyResult result = new SkyResult();
            for (int i = 0; i < rows.size(); i++) {
                JSONArray row = rows.getJSONArray(i);
                ArrayList<String> values = new ArrayList<>();
                for (int j = 0; row != null && j < row.size(); j++) {
                    values.add(row.getString(j));
                }
                result.rows.add(values);
            }
            return result;
        } catch (RuntimeException e) {
            Logger.getInstance().saveThrowableLog(EdbSearchUtils.class.getName(), e);
            return null;
        }
    }
}
