/*
 * Asks the server about the stock and time held in the input model and fills the output with the
 * date it reports. The request parameters are a five-string array: app id, device id and version
 * from ToolBarCache, a fixed code, and the input model serialized as JSON. The reply's outputParam
 * is parsed as a JSON object, and its date field is copied onto the output when present.
 */
package f5request.task;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.base.cache.ToolBarCache;
import com.selmetix.f5request.model.in.CheckDragonInModel;
import com.selmetix.f5request.model.out.CheckDragonOutModel;
import com.selmetix.f5request.response.CommonDataResponse;
import com.selmetix.sky.SkyLogInfo;

import app.config.JsonUtils2;
import f5request.base.BaseSkyRequest;

/**
 * 查询股票在指定时间是否上榜
 */
public class CheckDragonRequest extends BaseSkyRequest<CheckDragonInModel, CheckDragonOutModel, CommonDataResponse<CheckDragonOutModel>> {

    public CheckDragonRequest(@NonNull CheckDragonInModel inputModel) {
        super(inputModel);
    }

    @NonNull
    @Override
    public SkyLogInfo getLogInfo() {
        return new SkyLogInfo("查询股票在指定时间是否上榜");
    }

    @Override
    public int getAppClass() {
        return 1852;
    }

    @Override
    public int getCommandId() {
        return 5001;
    }

    @Override
    public Class<?> getOutputClass() {
        return CheckDragonOutModel.class;
    }

    @Override
    public Object buildRequestParams() {
        // The order of the entries is fixed, and the serialized input model always goes in the
        // last slot.
        String[] params = new String[]{ToolBarCache.getInstance().getAppId(),
                ToolBarCache.getInstance().getDeviceId(),
                ToolBarCache.getInstance().getVersion(),
                "0145001",
                getToken()};
        return params;
    }

    /**
     * Serializes the whole input model, so every field it exposes to JsonUtils2 is sent.
     */
    public final String getToken() {
        return JsonUtils2.toJsonString(inputModel);
    }

    @NonNull
    @Override
    public CommonDataResponse<CheckDragonOutModel> createResponse(@NonNull CheckDragonOutModel outputModel) {
        JSONObject jsonObject = JsonUtils2.parseJsonObject(outputModel.getOutputParam());
        // A missing or unparsable outputParam, or an absent date key, leaves dragonInDate
        // untouched; a non-string date is converted with String.valueOf.
        if (jsonObject != null && jsonObject.get("date") != null) {
            outputModel.setDragonInDate(String.valueOf(jsonObject.get("date")));
        }
        return new CommonDataResponse<>(outputModel);
    }
}
