/*
 * Defines one belong-plate request for the BaseSkyRequest pipeline by supplying a log label, fixed
 * app class and command numbers, and the output type. Before sending, the input model is
 * serialized to JSON, that text is stored back on the same model, and the model itself is sent. On
 * reply, the output's string payload is parsed into GetBelongPlateModel entries, which are
 * attached to the output before it is wrapped in a CommonDataResponse.
 */
package f5request.task;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selmetix.f5request.model.base.GetBelongPlateModel;
import com.selmetix.f5request.model.in.BelongPlateInModel;
import com.selmetix.f5request.model.out.BelongPlateOutModel;
import com.selmetix.f5request.response.CommonDataResponse;
import com.selmetix.sky.SkyLogInfo;

import java.util.List;

import app.config.JsonUtils2;
import f5request.base.BaseSkyRequest;

/**
 * 获取所属板块数据 request
 */
public class BelongPlateRequest extends BaseSkyRequest<BelongPlateInModel, BelongPlateOutModel, CommonDataResponse<BelongPlateOutModel>> {

    public BelongPlateRequest(@NonNull BelongPlateInModel inputModel) {
        super(inputModel);
    }

    @NonNull
    @Override
    public SkyLogInfo getLogInfo() {
        return new SkyLogInfo("获取所属板块数据");
    }

    @Override
    public int getAppClass() {
        return 1852;
    }

    @Override
    public int getCommandId() {
        return 5000;
    }

    @Override
    public Class<?> getOutputClass() {
        return BelongPlateOutModel.class;
    }

    @Override
    public Object buildRequestParams() {
        String jsonString = JsonUtils2.toJson(inputModel);
        // An empty or null serialization falls back to "{}", so the model never carries an empty
        // json field.
        inputModel.setJson(TextUtils.isEmpty(jsonString) ? "{}" : jsonString);
        return inputModel;
    }

    @NonNull
    @Override
    public CommonDataResponse<BelongPlateOutModel> createResponse(@NonNull BelongPlateOutModel outputModel) {
        // The parsed list is attached unchanged, so a payload that fails to parse leaves whatever
        // parseArray returns in the output.
        List<GetBelongPlateModel> ds = JsonUtils2.parseArray(outputModel.getStr(), GetBelongPlateModel.class);
        outputModel.setDataList(ds);
        return new CommonDataResponse<>(outputModel);
    }
}
